package com.evtedor.common_app_lib.config;

import android.content.Context;

import java.io.File;

/**
 * Where the app writes its log files: the "log" folder in the app's files directory (the folder
 * DataBaseSizeControlServiceImpl measures).
 */
public class AppLogConfig {

    private static final String LOG_FOLDER = "log";

    private final Context context;

    public AppLogConfig(Context context) {
        this.context = context;
    }

    public String folderPath() {
        // Only the path is built; the folder itself is not created here.
        return new File(context.getFilesDir(), LOG_FOLDER).getPath();
    }
}
