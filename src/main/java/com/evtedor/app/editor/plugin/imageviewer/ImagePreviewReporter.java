/*
 * Sends image-preview analytics events. Each event is tagged MINDMAP or OUTLINE from the view
 * model's current style.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;

/**
 * 图片预览日志工具类
 *
 */

public class ImagePreviewReporter {
    private final StatisticsService analytics;
    private final EditorViewModel viewModel;

    /**
     * The action values for reportPreviewAction; PageChangeListener picks one by comparing the old
     * and new page indexes.
     */
    final static String LEFT_SWIPE = "swipe_left";
    final static String RIGHT_SWIPE = "swipe_right";

    public ImagePreviewReporter(StatisticsService analytics, EditorViewModel viewModel) {
        this.analytics = analytics;
        this.viewModel = viewModel;
    }

    /**
     * 客户端进入图片预览
     */
    void reportPreview() {
        HashMap param = new HashMap();
        // The mode is read again on every call, so a style change made while the preview is open
        // shows up in later events.
        param.put("mode", viewModel.isMindStyle() ? "MINDMAP" : "OUTLINE");
        analytics.trackPage("client_image_preview", param);
    }

    /**
     * 客户端图片预览点击
     * @param action ImagePreviewReporter.LEFT_SWIPE,ImagePreviewReporter.RIGHT_SWIPE
     */
    void reportPreviewAction(String action) {
        HashMap param = new HashMap();
        param.put("mode", viewModel.isMindStyle() ? "MINDMAP" : "OUTLINE");
        param.put("action", action);
        analytics.trackPage("client_image_preview_action", param);
    }

}
