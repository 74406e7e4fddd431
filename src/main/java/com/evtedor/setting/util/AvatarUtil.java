/*
 * Deletes a local file in the background on RxJava's io scheduler. A null file is ignored, and a
 * failed deletion is only logged.
 */
package com.evtedor.setting.util;

import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Log;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class AvatarUtil
{

    private static final String TAG = "AvatarUtil";
    
    /**
     * 清除读取的本地文件
     */
    public static void clearFile(final File file)
    {
        if (file != null)
        {
            // scheduleDirect returns at once, so the file may still exist when clearFile returns.
            Schedulers.io().scheduleDirect(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        FileUtil.deleteFile(file);
                    }
                    catch (IOException e)
                    {
                        // The IOException is logged and swallowed, so the caller never learns that
                        // the deletion failed.
                        Log.e(TAG, "clearFile()... error", e);
                    }
                }
            });
        }

    }
}
