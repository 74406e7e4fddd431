/*
 * Sends one file-import result event, named client_exec_file_import, to the injected
 * StatisticsService, with the result, file type, size and source as parameters.
 */
package com.evtedor.app.main.fileimport;

import androidx.annotation.StringDef;

import com.evtedor.app.contract.StatisticsService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：文件导入统计上报
 */
public class ImportAnalytic {

    /**
     * One map is reused for every event rather than being built anew per call.
     */
    private Map<String, Object> params;

    private StatisticsService reporter;

    public ImportAnalytic(StatisticsService reporter) {
        this.reporter = reporter;
        params = new HashMap<>();
    }

    /**
     * Limits result to the three strings below at compile time only; with SOURCE retention nothing
     * is checked at run time.
     */
    @StringDef({Result.SUCCESS, Result.CANCEL, Result.FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Result {
        String SUCCESS = "success";
        String CANCEL = "cancel";
        String FAILED = "failed";
    }

    public void trackImportResult(@Result String result, String fileType, long fileSize,
            String source) {
        // Clearing first stops values from an earlier event being sent again; fileSize is stored
        // boxed as a Long.
        params.clear();
        params.put("result", result);
        params.put("file_type", fileType);
        params.put("file_size", fileSize);
        params.put("source", source);
        reporter.trackPage("client_exec_file_import", params);
    }
}
