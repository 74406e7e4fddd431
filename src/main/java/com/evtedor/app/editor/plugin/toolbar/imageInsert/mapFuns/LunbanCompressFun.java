/*
 * Compresses each image with Luban, blocking the calling thread until each result arrives, and
 * returns the compressed files in input order. The Boolean in each pair selects the limits. GIFs
 * get a 15360 KB cap; other images get a 2048 KB cap and a maximum width of 1600. Both use gear 4.
 * After each file an analytic event records original size, compressed size, limit and time taken.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert.mapFuns;

import android.content.Context;
import android.os.SystemClock;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Luban;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 图片压缩
 */
public class LunbanCompressFun implements Function<List<Pair<File, Boolean>>, List<File>> {

    private static final String TAG = "editor->LunbanCompressFun";
    private Context mContext;
    private AnalyticService mAnalyticService;

    public LunbanCompressFun(Context context, AnalyticService analyticService) {
        this.mContext = context;
        this.mAnalyticService = analyticService;
    }

    /**
     * This one map is reused and cleared for every event, so a single instance must not run apply
     * on two threads at once.
     */
    private Map<String, Object> mMap = new HashMap<>();

    @Override
    public List<File> apply(List<Pair<File, Boolean>> files) throws Exception {
        List<File> resultFiles = new ArrayList<>(files.size());
        for (Pair<File, Boolean> filePair : files) {
            File srcFile = filePair.getFirst();
            // Unboxing here means a null second value throws NullPointerException.
            boolean isGif = filePair.getSecond();
            if (isGif) {
                long gifStartTime = SystemClock.elapsedRealtime();
                File compressGif = Luban
                        .compress(mContext, srcFile)
                        .setMaxSize(15360)    // 限定大小 15M
                        .putGear(4)
                        .asObservable()
                        .blockingSingle();
                resultFiles.add(compressGif);
                // The limit is reported in bytes: 15360 KB × 1024 = 15728640. The non-GIF branch
                // below uses 2048 × 1024 = 2097152.
                uploadImageCompress(srcFile, compressGif, 15728640, SystemClock.elapsedRealtime() - gifStartTime);
            } else {
                long notGifStartTime = SystemClock.elapsedRealtime();
                File compressFile = Luban.compress(mContext, srcFile)
                        .setMaxSize(2048)    // 限定大小 2M
                        .putGear(4)
                        .setMaxWidth(1600)
                        .asObservable()
                        .blockingSingle();
                resultFiles.add(compressFile);
                uploadImageCompress(srcFile, compressFile, 2097152, SystemClock.elapsedRealtime() - notGifStartTime);
            }
        }
        return resultFiles;
    }

    private void uploadImageCompress(File srcFile, File compressFile, int limitFileSize, long costTime) {
        long originFileSize = FileUtil.getFileSize(srcFile);
        long compressSize = FileUtil.getFileSize(compressFile);
        mMap.clear();
        mMap.put("file_size", originFileSize);
        mMap.put("compress_size", compressSize);
        mMap.put("limit_size", limitFileSize);
        // Only byte sizes are compared, so output that happens to equal the original size reports
        // false.
        mMap.put("isCompressed", originFileSize != compressSize); // 是否进行过压缩
        mMap.put("cost_time", costTime); //耗时
        mAnalyticService.trackEventExt(
                "dev_performance_editor_upload_images_compress", mMap);
    }
}
