/*
 * Reports image upload and download outcomes for an editor document as performance events through
 * an AnalyticService. Each call builds a new map and always puts the result and the network type,
 * plus the request URL for downloads. Cost, size, document id, failure details, source and file id
 * are added only when they carry a value.
 */
package com.evtedor.app.editor.analytic;

import android.text.TextUtils;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.facade.web.resource.IWebResourceAnalytic;

import java.util.HashMap;
import java.util.Map;

public class ImageServiceAnalytic implements IWebResourceAnalytic {

    private AnalyticService mAnalyticService;
    private String mDocId;

    public ImageServiceAnalytic(AnalyticService analyticService, String docId) {
        mAnalyticService = analyticService;
        mDocId = docId;
    }

    @Override
    public void reportUpLoadNetImages(String result, String failedReason, String errorMessage,
            String fileId, String netType, long fileSize, long costTime) {
        // A new map for each call keeps the keys of one report out of any other.
        Map<String, Object> maps = new HashMap<>();
        maps.put("result", result);
        // Zero or negative numbers count as not measured and are left out, so a costTime of 0
        // sends no cost_time key.
        if (costTime > 0) {
            maps.put("cost_time", costTime);
        }
        if (fileSize > 0) {
            maps.put("file_size", fileSize);
        }
        if (!TextUtils.isEmpty(mDocId)) {
            maps.put("document_id", mDocId);
        }
        // net_type is put even when it is null or empty, unlike the optional string fields below.
        maps.put("net_type", netType);
        if (!TextUtils.isEmpty(failedReason)) {
            maps.put("failed_reason", failedReason);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            maps.put("error_message", errorMessage);
        }
        if (!TextUtils.isEmpty(fileId)) {
            maps.put("file_id", fileId);
        }
        mAnalyticService.trackEventExt("dev_performance_editor_upload_images_result", maps);
    }

    @Override
    public void reportDownLoadImages(String result, String from, String failedReason,
            String errorMessage, String url, String netType, long fileSize, long costTime) {
        Map<String, Object> maps = new HashMap<>();
        // Same rules as the upload report; the from source is the extra optional key.
        maps.put("result", result);
        if (costTime > 0) {
            maps.put("cost_time", costTime);
        }
        if (fileSize > 0) {
            maps.put("file_size", fileSize);
        }
        if (!TextUtils.isEmpty(from)) {
            maps.put("from", from);
        }
        if (!TextUtils.isEmpty(mDocId)) {
            maps.put("document_id", mDocId);
        }
        // request_url and net_type are put as given, even when empty.
        maps.put("request_url", url);
        maps.put("net_type", netType);
        if (!TextUtils.isEmpty(failedReason)) {
            maps.put("failed_reason", failedReason);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            maps.put("error_message", errorMessage);
        }
        mAnalyticService.trackEventExt("dev_performance_editor_download_images_result", maps);
    }
}
