/*
 * Reports image download and upload results to StatisticsService.trackPage, one event per call.
 * Each method builds a new HashMap, so unlike a shared map nothing carries over between reports.
 * cost_time and file_size are added only when greater than zero, and optional strings only when
 * non-empty. The document id fixed at construction is checked on every call and is left out when
 * null or empty.
 */
package analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.StatisticsService;

import java.util.HashMap;

public class MediaTransferReporter {

    private StatisticsService analytics;
    private String documentId;

    public MediaTransferReporter(@NonNull StatisticsService analytics, String docId) {
        this.analytics = analytics;
        this.documentId = docId;
    }

    public void reportDownloadImagesResult(String result, String from, @Nullable String failedReason,
                                           @Nullable String errorMessage, @NonNull String requestUrl, String networkType,
                                           long fileSize, long costTime) {
        // Raw map holding mixed values: strings, plus cost and size autoboxed to Long.
        HashMap m = new HashMap();
        m.put("result", result);
        // A zero or negative value is treated as unknown; costTime 0 leaves the key out rather
        // than sending 0.
        if (costTime > 0) {
            m.put("cost_time", costTime);
        }
        if (fileSize > 0) {
            m.put("file_size", fileSize);
        }
        if (!TextUtils.isEmpty(from)) {
            m.put("from", from);
        }
        if (!TextUtils.isEmpty(documentId)) {
            m.put("document_id", documentId);
        }
        // request_url and net_type are put unconditionally, so a null value is sent as a null
        // entry, which HashMap allows.
        m.put("request_url", requestUrl);
        m.put("net_type", networkType);
        if (!TextUtils.isEmpty(failedReason)) {
            m.put("failed_reason", failedReason);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            m.put("error_message", errorMessage);
        }
        analytics.trackPage("dev_performance_editor_download_images_result", m);
    }

    public void reportUploadImagesResult(String result, @Nullable String failedReason, @Nullable String errorMessage,
                                         @Nullable String fileId, String networkType, long fileSize,
                                         long costTime) {
        HashMap m = new HashMap();
        m.put("result", result);
        if (costTime > 0) {
            m.put("cost_time", costTime);
        }
        if (fileSize > 0) {
            m.put("file_size", fileSize);
        }
        if (!TextUtils.isEmpty(documentId)) {
            m.put("document_id", documentId);
        }
        m.put("net_type", networkType);
        if (!TextUtils.isEmpty(failedReason)) {
            m.put("failed_reason", failedReason);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            m.put("error_message", errorMessage);
        }
        // Upload adds file_id when present, and unlike download it sends neither request_url nor
        // from.
        if (!TextUtils.isEmpty(fileId)) {
            m.put("file_id", fileId);
        }
        analytics.trackPage("dev_performance_editor_upload_images_result", m);
    }
}
