/*
 * Compresses images for upload with Luban and returns one output file for each input, in order.
 * Each result is reported as one StatisticsService event. The Boolean in each pair picks the
 * policy: true passes through files up to 50 * 1024 KB and compresses larger ones to that limit,
 * while false always compresses to 5 * 1024 KB with the longest side capped at 2048.
 */
package upload2;

import android.content.Context;
import android.os.SystemClock;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Luban;

import functional.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class ImageCompressFun implements
        Function2<List<Pair<File, Boolean>>, List<File>> {

    /**
     * This map is reused for every event and cleared before each fill, so a single instance should
     * not run apply from two threads at once.
     */
    private Map<String, Object> eventParams = new HashMap<>();
    private Context context;
    private StatisticsService tracker;

    public ImageCompressFun(Context context, StatisticsService tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public List<File> apply(List<Pair<File, Boolean>> files) throws Exception {
        List<File> compressFiles = new ArrayList<>(files.size());
        for (Pair<File, Boolean> pair : files) {
            File imgFile = pair.getFirst();
            if (pair.getSecond()) {
                long s = SystemClock.elapsedRealtime();
                int limitSize = 1024 * 50;
                File outFile;
                // length is in bytes, so dividing by 1024 compares kilobytes with the limit; for
                // example, a 40 MB file is 40960 KB and passes through unchanged.
                if (imgFile.length() / 1024 <= limitSize) {
                    outFile = imgFile;
                } else {
                    Luban luban = Luban.load(context, imgFile);
                    luban.setLimitSize(limitSize);
                    luban.setMode(4);
                    outFile = luban.compress().get();
                }
                compressFiles.add(outFile);
                // The reported limit is in bytes, while Luban's limit is set in kilobytes. Elapsed
                // time is still recorded for pass-through files.
                reportCompressResult(
                        imgFile,
                        outFile,
                        1024 * 1024 * 50, //50M
                        SystemClock.elapsedRealtime() - s);
            } else {
                long s = SystemClock.elapsedRealtime();
                Luban luban = Luban.load(context, imgFile);
                luban.setLimitSize(5 * 1024); //5 * 1024k
                luban.setMode(4);
                luban.setMaxSide(2048);
                File outFile = luban.compress().get();
                compressFiles.add(outFile);
                reportCompressResult(
                        imgFile,
                        outFile,
                        1024 * 1024 * 5, //5M
                        SystemClock.elapsedRealtime() - s);
            }
        }
        return compressFiles;
    }

    /**
     * file_size：原始文件大小，compress_size：压缩后大小，limit_size：压缩限制大小
     */
    private void reportCompressResult(File imgFile, File outFile, int limit, long costTime) {
        long originSize = FileUtil.getFileSize(imgFile);
        long compressSize = FileUtil.getFileSize(outFile);
        eventParams.clear();
        eventParams.put("file_size", originSize);
        eventParams.put("compress_size", compressSize);
        eventParams.put("limit_size", limit);
        // This flag compares byte sizes, so a pass-through file, or a compressed file of identical
        // size, reports false.
        eventParams.put("isCompressed", originSize != compressSize);
        eventParams.put("cost_time", costTime);
        tracker.trackPage(
                "dev_performance_editor_upload_images_compress",
                eventParams);
    }
}
