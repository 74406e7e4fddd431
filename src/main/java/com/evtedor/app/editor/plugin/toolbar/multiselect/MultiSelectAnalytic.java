/*
 * Sends a coach-mark display event for multi-select, tagged with the document id from the
 * DocumentInfo given at construction.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

public class MultiSelectAnalytic {
    private EditorViewModel.DocumentInfo mDoc;
    private AnalyticService mAnalyticService;
    private Map<String, Object> maps;

    public MultiSelectAnalytic(EditorViewModel.DocumentInfo doc, AnalyticService analyticService) {
        this.mDoc = doc;
        this.mAnalyticService = analyticService;
        this.maps = new HashMap<>();
    }

    public void reportMultiSelectShowCoachMarks() {
        addDocIdParam();
        maps.put("type", "multiSelect");
        mAnalyticService.trackEventExt("client_show_coach_marks", maps);
    }

    /**
     * The shared map is cleared before the id is added, so keys from an earlier report never carry
     * over. The id is read on each call, not at construction.
     */
    private void addDocIdParam() {
        maps.clear();
        maps.put("document_id", mDoc.getDocId());
    }
}
