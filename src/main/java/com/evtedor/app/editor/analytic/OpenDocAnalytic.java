/*
 * Times the stages of opening a document and reports them as analytics events. Each stage method
 * is called first with START, which records a start time and adds the stage name to activeStages.
 * It is then called with END, which removes the name and tracks a dev_performance_stage event
 * carrying the shared params plus cost_time. The create_ui START also schedules a timeout report.
 * reportOpenDocFinish, or reportOpenDocCancel, sends the overall result, cancels that timeout and
 * clears every start time, so later END calls log an error instead of reporting.
 */
package com.evtedor.app.editor.analytic;

import android.text.TextUtils;
import android.util.Log;

import app.database2.DatabaseManager;
import analytics.OpenDocResultLogger;
import analytics.OpenDocTimeoutLogger;
import app.document2.DocumentTask;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.editor.bean.OpenDocCloudConfigBean;
import com.evtedor.app.util.AbiUtil;
import com.evtedor.app.util.ThreadUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 打开文档时上报各阶段耗时及超时、完成事件
 */
public class OpenDocAnalytic {

    private StatisticsService analytics;
    private AppCloudConfigService cloudConfigService;
    private OpenEditorService pageProvider;
    /**
     * Common fields copied into every event; load_data and web_render END also store their values
     * here, so those values appear in all later events.
     */
    private Map<String, Object> params;
    /**
     * Stages started but not yet ended, joined into current_stage or end_stage; as a HashSet its
     * iteration order is not fixed.
     */
    private Set<String> activeStages = new HashSet<>();
    /**
     * Start time in milliseconds per stage name; a missing create_ui entry means no open is being
     * timed.
     */
    private Map<String, Long> stageStartTimes;
    /**
     * Created on the first create_ui START and reused afterwards, so ThreadUtils.cancel can be
     * given the same object that was posted.
     */
    private Runnable timeoutTask;
    /**
     * While false, reportLoadWebStage ignores both START and END.
     */
    private boolean waitPreload = false;

    public OpenDocAnalytic(StatisticsService analytics,
                                 AppCloudConfigService cloudConfigService,
                                 OpenEditorService pageProvider) {
        this.analytics = analytics;
        this.cloudConfigService = cloudConfigService;
        this.pageProvider = pageProvider;
        params = new HashMap<>();
        stageStartTimes = new HashMap<>();
    }

    /**
     * 页面打开超时上报
     */
    public static void reportOpenDocTimeOut(OpenDocAnalytic openDocAnalytic) {
        // Reports only if create_ui started and no finish has cleared it; for example, a start at
        // 1000 and the timeout firing at 9000 give cost_time 8000.
        if (openDocAnalytic.stageStartTimes.get("create_ui") != null) {
            Map<String, Object> eventParams = new HashMap<>(openDocAnalytic.params);
            eventParams.put("cost_time",
                    System.currentTimeMillis() - openDocAnalytic.stageStartTimes.get("create_ui"));
            eventParams.put("current_stage", openDocAnalytic.joinActiveStages());
            openDocAnalytic.analytics.trackPage("dev_performance_open_timeout", eventParams);
            // document_id comes from params, so it is null if addDocumentParams was never called;
            // the document is then queried on the database thread, with OpenDocResultLogger and
            // OpenDocTimeoutLogger subscribed to the query.
            String documentId = (String) eventParams.get("document_id");
            DatabaseManager.queryOnDatabaseThread(new DocumentTask(documentId, 0))
                    .subscribe(OpenDocResultLogger.INSTANCE, OpenDocTimeoutLogger.INSTANCE);
        } else {
            Log.e("OpenDocAnalytic", "reportOpenDocTimeOut err ", null);
        }
    }

    /**
     * 阶段状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StageStatus {
        /**
         * The report methods treat any value other than START as END.
         */
        int START = 0;
        int END = 1;
    }

    /**
     * Joins the names with commas and drops the trailing comma, e.g. {create_ui, load_data} gives
     * "create_ui,load_data" in set order; the empty check avoids substring(0, -1).
     */
    private String joinActiveStages() {
        if (activeStages.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : activeStages) {
            stringBuilder.append(str).append(",");
        }
        String prepareStages = stringBuilder.substring(0, stringBuilder.length() - 1);
        return prepareStages;
    }

    /**
     * Overwrites earlier values; page_count is sampled from pageProvider at this call, not when
     * events are sent.
     */
    public void addDocumentParams(String id, String rnVersion, String type,
                                        String openSource, String webViewType) {
        params.put("document_id", id);
        params.put("rn_version", rnVersion);
        params.put("edit_version", type);
        params.put("open_source", openSource);
        params.put("webview_type", webViewType);
        params.put("page_count", pageProvider.getOpenedPageNum());
        params.put("current_abi", AbiUtil.getAbi());
    }


    /**
     * 主动取消
     */
    public void reportOpenDocCancel() {
        //阶段未开始时，即文档已经打开，则无需取消
        if (stageStartTimes.get("create_ui") != null) {
            // Cancel is a finish with result "cancel" and failed_reason "client-1-cancel", so it
            // also cancels the timeout and clears the start times.
            reportOpenDocFinish(System.currentTimeMillis(), "client-1-cancel",
                    "cancel");
        }
    }

    public void reportCreateUIStage(@StageStatus int status) {
        if (status == StageStatus.START) {
            Log.d("OpenDocAnalytic", "reportCreateUIStage start ");
            // A repeated START cancels the earlier posting of the same task before posting it
            // again.
            if (timeoutTask == null) {
                timeoutTask = () -> reportOpenDocTimeOut(this);
            } else {
                ThreadUtils.cancel(timeoutTask);
            }
            //开启延时任务
            OpenDocCloudConfigBean editorConfig = cloudConfigService.getConfigValue("open_doc_config",
                    new OpenDocCloudConfigBean());
            // The delay comes from the open_doc_config cloud entry, with a new
            // OpenDocCloudConfigBean passed as the default.
            ThreadUtils.postDelayed(timeoutTask, editorConfig.getOpenDocTimeoutMs());
            activeStages.add("create_ui");
            // A repeated START overwrites the start time, so cost_time counts from the latest
            // START.
            stageStartTimes.put("create_ui", System.currentTimeMillis());
        } else {
            // END without a START, or after a finish, logs an error and sends nothing; ending
            // create_ui does not cancel the timeout, only a finish does.
            if (stageStartTimes.get("create_ui") != null) {
                activeStages.remove("create_ui");
                HashMap<String, Object> detail = new HashMap<>(this.params);
                detail.put("stage", "create_ui");
                detail.put("cost_time",
                        System.currentTimeMillis() - stageStartTimes.get("create_ui"));
                Log.d("OpenDocAnalytic", "reportCreateUIStage end " + detail);
                analytics.trackPage("dev_performance_stage", detail);
            } else {
                Log.e("OpenDocAnalytic", "reportCreateUIStage err ", null);
            }
        }
    }

    public void reportLoadDataStage(@StageStatus int status, long fileSize, String dataSource) {
        if (status == StageStatus.START) {
            Log.d("OpenDocAnalytic", "reportLoadDataStage start ");
            activeStages.add("load_data");
            stageStartTimes.put("load_data", System.currentTimeMillis());
        } else {
            if (stageStartTimes.get("load_data") != null) {
                activeStages.remove("load_data");
                // file_size and data_source go into params rather than only this event, so the
                // finish and timeout events carry them too.
                params.put("file_size", fileSize);
                params.put("data_source", dataSource);
                HashMap<String, Object> detail = new HashMap<>(this.params);
                detail.put("stage", "load_data");
                detail.put("cost_time", System.currentTimeMillis() - stageStartTimes.get("load_data"));
                analytics.trackPage("dev_performance_stage", detail);
                Log.d("OpenDocAnalytic", "reportLoadDataStage end " + detail);
            } else {
                Log.e("OpenDocAnalytic", "reportLoadDataStage err ", null);
            }
        }
    }

    /**
     * The flag is read on both START and END of reportLoadWebStage, so changing it between them
     * drops that stage's report.
     */
    public void setWaitPreload(boolean isWait) {
        params.put("is_wait_preload", isWait);
        waitPreload = isWait;
    }

    public void reportOpenDocFinish(long endTime, String error, String result) {
        // endTime comes from the caller and must be positive; e.g. create_ui started at 2000 and
        // endTime 6500 give cost_time 4500, and end_stage lists the stages still open.
        if (stageStartTimes.get("create_ui") != null && endTime > 0) {
            HashMap<String, Object> detail = new HashMap<>(params);
            detail.put("cost_time",
                    endTime - stageStartTimes.get("create_ui"));
            detail.put("end_stage", joinActiveStages());
            detail.put("open_result", result);
            if (!TextUtils.isEmpty(error)) {
                detail.put("failed_reason", error);
            }
            analytics.trackPage("dev_performance_open_finish", detail);
            Log.d("OpenDocAnalytic", "reportOpenDocFinish end " + detail);
        } else {
            Log.e("OpenDocAnalytic", "reportOpenDocFinish err ", null);
        }
        // Runs whether or not the event was sent, so a finish call also stops a pending timeout.
        if (timeoutTask != null) {
            ThreadUtils.cancel(timeoutTask);
        }
        // Afterwards, END calls for any stage and a late timeout both take their error branch.
        stageStartTimes.clear();  //清除各阶段的 start值
    }

    public void reportLoadWebStage(@StageStatus int status) {
        if (!waitPreload) {
            return;
        }
        if (status == StageStatus.START) {
            Log.d("OpenDocAnalytic", "reportLoadWebStage start ");
            activeStages.add("wait_preload");
            stageStartTimes.put("wait_preload", System.currentTimeMillis());
        } else {
            if (stageStartTimes.get("wait_preload") != null) {
                activeStages.remove("wait_preload");
                HashMap<String, Object> detail = new HashMap<>(params);
                detail.put("stage", "wait_preload");
                detail.put("cost_time", System.currentTimeMillis() - stageStartTimes.get("wait_preload"));
                analytics.trackPage("dev_performance_stage", detail);
                Log.d("OpenDocAnalytic", "reportWaitLoadWebStage end " + detail);
            } else {
                Log.e("OpenDocAnalytic", "reportLoadWebStage err ", null);
            }
        }
    }

    public void reportWebRenderStage(@StageStatus int status, long nodeSize, long endTime) {
        if (status == StageStatus.START) {
            Log.d("OpenDocAnalytic", "reportWebRenderStage start ");
            activeStages.add("web_render");
            stageStartTimes.put("web_render", System.currentTimeMillis());
        } else {
            // cost_time here ends at the caller's endTime rather than now; an END with endTime 0
            // or less logs an error and leaves web_render in activeStages.
            if (stageStartTimes.get("web_render") != null && endTime > 0) {
                activeStages.remove("web_render");
                // node_size stays in params, so later events carry it too.
                params.put("node_size", nodeSize);
                HashMap<String, Object> detail = new HashMap<>(params);
                detail.put("stage", "web_render");
                detail.put("cost_time", endTime - stageStartTimes.get("web_render"));
                analytics.trackPage("dev_performance_stage", detail);
                Log.d("OpenDocAnalytic", "reportWebRenderStage end " + detail);
            } else {
                Log.e("OpenDocAnalytic", "reportWebRenderStage err ", null);
            }
        }
    }
}
