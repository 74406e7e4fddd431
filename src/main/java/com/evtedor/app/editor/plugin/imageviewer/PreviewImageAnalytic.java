/*
 * Sends image-preview analytics events, tagging each with whether the editor view model is in
 * mind-map or outline mode.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;

public class PreviewImageAnalytic {

    private final AnalyticService mAnalyticService;
    private final EditorViewModel mViewModel;

    public PreviewImageAnalytic(
            AnalyticService analyticService,
            EditorViewModel viewModel) {
        mAnalyticService = analyticService;
        mViewModel = viewModel;
    }

    /**
     * Mode is read at call time, so later events reflect a switch between views.
     */
    void openImagePreview() {
        HashMap<String, String> categoryParams = new HashMap<>();
        categoryParams.put("mode", mViewModel.isInMind() ? "MINDMAP" : "OUTLINE");
        mAnalyticService.trackEventExt("client_image_preview", categoryParams);
    }

    /**
     * The action string is sent unchanged as the action parameter beside the mode.
     */
    void reportPreviewAction(final String action) {
        HashMap<String, String> categoryParams = new HashMap<>();
        categoryParams.put("mode", mViewModel.isInMind() ? "MINDMAP" : "OUTLINE");
        categoryParams.put("action", action);
        mAnalyticService.trackEventExt("client_image_preview_action", categoryParams);
    }

}
