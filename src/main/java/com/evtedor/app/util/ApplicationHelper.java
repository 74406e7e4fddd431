/*
 * Deletes old images from the app's internal files directory, guarded by a persisted flag. The
 * flag is checked on the caller's thread, while the scan and deletion run later on the RxJava io
 * scheduler; completion or any error is only logged. The flag is cleared only when a scan finds
 * nothing to delete, so a run that deletes files leaves it set and the next call scans again.
 */
package com.evtedor.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;

public class ApplicationHelper {


    /**
     * 清理老的图片
     */
    public static void clearOldPictures(Context context) {
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        // A missing setting counts as true, so the first call on a fresh install still scans.
        if (!appSettingsManager.get("key_need_delete_old_pic", Boolean.TRUE).booleanValue()) {
            Log.d("DiskOptimizationUtil", "optOldPicturesDueToUpdateNotDelete needDelete is " +
                "false");
            return;
        }
        Action optTask = new Action() {
            @Override
            public void run() throws Exception {
                File filesDir = context.getFilesDir();
                if (filesDir == null) {
                    return;
                }
                Log.d("DiskOptimizationUtil", "filesDirAbsolutePath:" + filesDir.getAbsolutePath());
                Calendar c = Calendar.getInstance();
                // Only the top level of the files directory is listed; subdirectories are skipped,
                // not searched.
                File[] fileList = filesDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if (file == null || file.isDirectory() || TextUtils.isEmpty(file.getName())) {
                            return false;
                        }
                        String fileName = file.getName();
                        // 只清理2021年以前修改的导出图片和jpg图片
                        if (fileName.equals("paper-export.png") ||
                            fileName.endsWith(".jpg")) {
                            // The year comes from the device's default time zone; for example a
                            // .jpg last modified in 2020 is selected and deleted, while a
                            // paper-export.png modified in 2022 is kept.
                            c.setTimeInMillis(file.lastModified());
                            return c.get(Calendar.YEAR) < 2021;
                        }
                        return false;
                    }
                });
                Log.d("DiskOptimizationUtil", "listFiles:" + fileList.length);
                if (fileList.length == 0) {
                    // 没有需要清理的图片时标记为false，下次不再清理
                    appSettingsManager.put("key_need_delete_old_pic",
                        Boolean.FALSE);
                    return;
                }
                for (File tmpFile : fileList) {
                    if (tmpFile == null) {
                        continue;
                    }
                    if (tmpFile.exists()) {
                        // The result of delete is ignored; a file that cannot be removed is
                        // matched again on the next call, which keeps the flag set.
                        tmpFile.delete();
                    }
                }
            }
        };
        Completable.fromAction(optTask)
            .subscribeOn(Schedulers.io())
            .subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onComplete() {
                    Log.d("DiskOptimizationUtil", "optOldPicturesDueToUpdateNotDelete...onComplete");
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Log.e("DiskOptimizationUtil", "optOldPicturesDueToUpdateNotDelete...error", e);
                }
            });
    }
}
