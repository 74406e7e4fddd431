/*
 * Gathers timing and outcome data for one document's export and sends each measurement as a named
 * event through StatisticsService.trackPage. Start times live in a map: markBeginning and each
 * stage's START call record one, and the matching END call or reportExportFinish turns it into
 * elapsed milliseconds, so the start must come first or nothing is sent. Wait times and the
 * segmented flag are set beforehand and shape later durations and file types. Every report first
 * resets one shared parameter map to only document_id and then adds its own keys, so values from
 * one event are not added to the next.
 */
package com.evtedor.app.editor.plugin.export;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.evtedor.app.contract.StatisticsService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class ExportAnalytic {

    /**
     * Sent as document_id with every event through fillCommonParams.
     */
    private String           documentId;
    private StatisticsService reporter;
    /**
     * A single map reused by every report; it is cleared and refilled each time, and the same
     * object is handed to trackPage on each call.
     */
    private Map<String, Object> params;
    /**
     * Start times keyed by Stage constants; a later put for the same stage replaces the earlier
     * time.
     */
    private Map<String, Long> timestamps;
    /**
     * Only decides between the two mind-map file types in getFileType; outline exports ignore it.
     */
    private boolean          segmented = false;
    /**
     * Milliseconds taken off the web stage duration; stays 0 unless setWebWaitTime is called.
     */
    private long             webWaitTime = 0;
    /**
     * Same role for the client stage, also 0 until set.
     */
    private long             clientWaitTime;

    public ExportAnalytic(String documentId, StatisticsService reporter) {
        this.documentId = documentId;
        this.reporter = reporter;
        this.params = new HashMap<>();
        this.timestamps = new HashMap<>();
    }

    /**
     * Start point for reportExportFinish; calling it again moves the start to the new time.
     */
    public void markBeginning() {
        timestamps.put(Stage.BEGINNING, System.currentTimeMillis());
    }

    /**
     * START records the current time. END reports now minus that start minus clientWaitTime, with
     * file_type, stage and screen_count. An END with no earlier START sends nothing, and any other
     * status only logs an error. exportType and screenCount are read only on END.
     */
    public void reportClientExportStage(@StageStatus int status, String exportType, int screenCount) {
        if (status == StageStatus.START) {
            this.timestamps.put(Stage.CLIENT_EXPORT, System.currentTimeMillis());
        } else if (status == StageStatus.END) {
            long endTime = System.currentTimeMillis();
            Long startTime = this.timestamps.get(Stage.CLIENT_EXPORT);
            if (startTime != null) {
                // Example: start at 1000, end at 4500 and clientWaitTime 500 give cost_time 3000.
                // The wait must be set before END to be taken off, and a wait longer than the
                // elapsed time gives a negative cost, since nothing clamps it.
                long costTime = endTime - startTime - clientWaitTime;
                // Must come before the puts below, because it clears the map.
                fillCommonParams();
                String fileType = getFileType(exportType);
                params.put("file_type", fileType);
                params.put("stage", Stage.CLIENT_EXPORT);
                params.put("screen_count", screenCount);
                params.put("cost_time", costTime);
                Log.i(ExportAnalytic.class.getSimpleName(), "mClientWaitTime= " + clientWaitTime + " reportClientExportStage" + params.toString());
                reporter.trackPage("dev_performance_editor_export_stage", params);
            }
        } else {
            Log.e(ExportAnalytic.class.getSimpleName(), "reportClientExportStage error");
        }
    }

    /**
     * Works like reportClientExportStage but on the WEB_EXPORT timestamp, taking off webWaitTime
     * instead of clientWaitTime.
     */
    public void reportWebExportStage(@StageStatus int status, String exportType, int screenCount) {
        if (status == StageStatus.START) {
            this.timestamps.put(Stage.WEB_EXPORT, System.currentTimeMillis());
        } else if (status == StageStatus.END) {
            long endTime = System.currentTimeMillis();
            Long startTime = this.timestamps.get(Stage.WEB_EXPORT);
            if (startTime != null) {
                // Example: start at 2000, end at 2600 and webWaitTime 100 give cost_time 500.
                long costTime = endTime - startTime - webWaitTime;
                fillCommonParams();
                String fileType = getFileType(exportType);
                params.put("file_type", fileType);
                params.put("stage", Stage.WEB_EXPORT);
                params.put("screen_count", screenCount);
                params.put("cost_time", costTime);
                Log.i(ExportAnalytic.class.getSimpleName(), "mWebWaitTime= " + webWaitTime + " reportWebExportStage" + params.toString());
                reporter.trackPage("dev_performance_editor_export_stage", params);
            }
        } else {
            Log.e(ExportAnalytic.class.getSimpleName(), "reportWebExportStage error");
        }
    }

    /**
     * Measures from markBeginning to now with no wait time taken off, and sends it with the file,
     * image and result details as passed. If markBeginning was never called, nothing is sent. The
     * BEGINNING time is not removed, so a second call measures again from the same start.
     */
    public void reportExportFinish(String exportType, long fileSize, int screenCount, int imageWidth, int imageHeight, float imageScale, String result, String errorCode, String errorMessage) {
        Long startTime = this.timestamps.get(Stage.BEGINNING);
        if (startTime != null) {
            long costTime = System.currentTimeMillis() - startTime;
            fillCommonParams();
            String fileType = getFileType(exportType);
            params.put("file_type", fileType);
            params.put("file_size", fileSize);
            params.put("screen_count", screenCount);
            params.put("image_width", imageWidth);
            params.put("image_height", imageHeight);
            params.put("image_scale", imageScale);
            params.put("cost_time", costTime);
            params.put("result", result);
            params.put("error_code", errorCode);
            params.put("error_message", errorMessage);
            Log.i(ExportAnalytic.class.getSimpleName(), " reportExportFinish" + params.toString());
            reporter.trackPage("dev_performance_editor_export_finish", params);
        }
    }

    /**
     * Sends both counts as given, with no timing and no check that occurTimes is at most
     * checkTimes.
     */
    public void reportCheckBlackRow(int occurTimes, int checkTimes) {
        fillCommonParams();
        params.put("occur_times", occurTimes);
        params.put("check_times", checkTimes);
        reporter.trackPage("dev_performance_editor_export_check_black_row", params);
    }

    /**
     * Maps both outline export types to OUTLINE_IMAGE. mind_map_image becomes
     * MINDMAP_SEGMENTED_IMAGE or MINDMAP_IMAGE, by the segmented flag at the time of the call. Any
     * other value, null included since TextUtils.equals accepts null, yields an empty string.
     */
    private String getFileType(String exportType) {
        String fileType = "";
        if (TextUtils.equals(exportType, "outline_long_image") || TextUtils.equals(exportType, "outline_segmented_image")) {
            fileType = FileType.OUTLINE_IMAGE;
        } else if (TextUtils.equals(exportType, "mind_map_image")) {
            if (segmented) {
                fileType = FileType.MINDMAP_SEGMENTED_IMAGE;
            } else {
                fileType = FileType.MINDMAP_IMAGE;
            }
        }
        return fileType;
    }

    /**
     * 上报大纲、导图预览点击事件
     */
    public void reportPreviewClick(String targetName, String order, String exportType) {
        fillCommonParams();

        // An unknown export type leaves component empty, and the click is still reported.
        String component = "";
        if (TextUtils.equals(exportType, "outline_long_image")) {
            component = "outline_preview";
        } else if (TextUtils.equals(exportType, "outline_segmented_image")) {
            component = "split_outline_preview";
        } else if (TextUtils.equals(exportType, "mind_map_image")) {
            component = "mindmap_preview";
        }
        // reportClick clears the map again and puts document_id back, so the map holds only the
        // click keys when it is sent.
        reportClick(targetName, order, component);
    }

    /**
     * 上报页面点击事件 {@link #reportPreviewClick(String, String, String)}
     */
    public void reportClick(String targetName, String order, String component) {
        fillCommonParams();
        params.put("target_name", targetName);
        params.put("order", order);
        params.put("component", component);
        reporter.trackPage("client_click_editor_export", params);
    }

    /**
     * result is meant to be a Result constant. fileType is sent as passed and does not go through
     * getFileType.
     */
    public void reportFileExport(@Result String result, String fileType) {
        fillCommonParams();
        params.put("result", result);
        params.put("file_type", fileType);
        reporter.trackPage("client_exec_file_export", params);
    }

    /**
     * Takes effect only for a web END reported after this call.
     */
    public void setWebWaitTime(long webWaitTime) {
        this.webWaitTime = webWaitTime;
    }

    public void setClientWaitTime(long clientWaitTime) {
        this.clientWaitTime = clientWaitTime;
    }

    /**
     * Clearing first keeps keys such as error_code from a finish event out of a later click or
     * stage event.
     */
    private void fillCommonParams() {
        params.clear();
        params.put("document_id", documentId);
    }

    /**
     * Read when getFileType runs, so set it before the END or finish call whose file_type should
     * reflect it.
     */
    public void setSegmented(boolean segmented) {
        this.segmented = segmented;
    }

    /**
     * Keys into timestamps and also the stage value sent with stage events.
     */
    @StringDef({
            Stage.BEGINNING,
            Stage.WEB_EXPORT,
            Stage.CLIENT_EXPORT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Stage {
        String BEGINNING = "beginning";
        String WEB_EXPORT = "web_export";
        String CLIENT_EXPORT = "client_export";
    }

    /**
     * The values getFileType can return, besides the empty string for unknown types.
     */
    @StringDef({
            FileType.OUTLINE_IMAGE,
            FileType.MINDMAP_IMAGE,
            FileType.MINDMAP_SEGMENTED_IMAGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
        String OUTLINE_IMAGE = "outline_image";
        String MINDMAP_IMAGE = "mindmap_image";
        String MINDMAP_SEGMENTED_IMAGE = "mindmap_segmented_image";
    }

    /**
     * Source-only, so the stage methods still take any int and log an error for values other than
     * these two.
     */
    @IntDef({
            StageStatus.START,
            StageStatus.END
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface StageStatus {
        int START = 0;
        int END = 1;
    }

    /**
     * Limits reportFileExport's result argument at build time only.
     */
    @StringDef({
            Result.SUCCESS,
            Result.CANCEL,
            Result.FAILED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Result {
        String SUCCESS = "success";
        String CANCEL = "cancel";
        String FAILED = "failed";
    }

    /**
     * Each code has an ErrorMessage constant of the same name. reportExportFinish takes both as
     * plain strings, so nothing at run time ties a code to its message.
     */
    @StringDef({
            ErrorCode.DEFAULT,
            ErrorCode.WEB_ERROR,
            ErrorCode.PREPARE_SCREEN_SHOT_ERROR,
            ErrorCode.WEB_VIEW_NULL_ERROR,
            ErrorCode.WEB_VIEW_SIZE_ZERO_ERROR,
            ErrorCode.SCREEN_SHOT_ERROR,
            ErrorCode.APPEND_BITMAP_ERROR,
            ErrorCode.SCREEN_SHOT_END_ERROR,
            ErrorCode.SPLIT_BITMAP_ERROR,
            ErrorCode.SAVE_FILE_ERROR,
            ErrorCode.TURBO_PNG_INIT_ERROR,
            ErrorCode.GET_SCREEN_BITMAP_ERROR,
            ErrorCode.TURBO_PNG_WRITE_ERROR,
            ErrorCode.GET_SCREEN_BITMAP_NULL,
            ErrorCode.UNKNOWN_ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        String DEFAULT = "0";
        String WEB_ERROR = "200";
        String PREPARE_SCREEN_SHOT_ERROR = "302";
        String WEB_VIEW_NULL_ERROR = "301";
        String WEB_VIEW_SIZE_ZERO_ERROR = "300";
        String SCREEN_SHOT_ERROR = "303";
        String APPEND_BITMAP_ERROR = "304";
        String SCREEN_SHOT_END_ERROR = "306";
        String SPLIT_BITMAP_ERROR = "305";
        String SAVE_FILE_ERROR = "307";
        String TURBO_PNG_INIT_ERROR = "308";
        String GET_SCREEN_BITMAP_ERROR = "309";
        String TURBO_PNG_WRITE_ERROR = "310";
        String GET_SCREEN_BITMAP_NULL = "311";
        String UNKNOWN_ERROR = "1000";
    }

    /**
     * Paired by constant name with ErrorCode and, like it, checked only at build time.
     */
    @StringDef({
            ErrorMessage.DEFAULT,
            ErrorMessage.WEB_ERROR,
            ErrorMessage.PREPARE_SCREEN_SHOT_ERROR,
            ErrorMessage.WEB_VIEW_NULL_ERROR,
            ErrorMessage.WEB_VIEW_SIZE_ZERO_ERROR,
            ErrorMessage.SCREEN_SHOT_ERROR,
            ErrorMessage.APPEND_BITMAP_ERROR,
            ErrorMessage.SCREEN_SHOT_END_ERROR,
            ErrorMessage.SPLIT_BITMAP_ERROR,
            ErrorMessage.SAVE_FILE_ERROR,
            ErrorMessage.TURBO_PNG_INIT_ERROR,
            ErrorMessage.GET_SCREEN_BITMAP_ERROR,
            ErrorMessage.TURBO_PNG_WRITE_ERROR,
            ErrorMessage.GET_SCREEN_BITMAP_NULL,
            ErrorMessage.UNKNOWN_ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorMessage {
        String DEFAULT = "";
        String WEB_ERROR = "web error";
        String PREPARE_SCREEN_SHOT_ERROR = "prepare screen shot error";
        String WEB_VIEW_NULL_ERROR = "webView null error";
        String WEB_VIEW_SIZE_ZERO_ERROR = "webView size zero error";
        String SCREEN_SHOT_ERROR = "screen shot error";
        String APPEND_BITMAP_ERROR = "append bitmap error";
        String SCREEN_SHOT_END_ERROR = "screen shot end error";
        String SPLIT_BITMAP_ERROR = "split bitmap error";
        String SAVE_FILE_ERROR = "save file error";
        String TURBO_PNG_INIT_ERROR = "turbo png init error";
        String GET_SCREEN_BITMAP_ERROR = "get screen bitmap error";
        String TURBO_PNG_WRITE_ERROR = "turbo png write error";
        String GET_SCREEN_BITMAP_NULL = "get screen bitmap null";
        String UNKNOWN_ERROR = "unknown error";
    }
}
