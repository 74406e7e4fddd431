/*
 * Sends title-bar analytics events for one document, each carrying its document_id plus fields
 * specific to the event.
 */
package com.evtedor.app.editor.plugin.titlebar;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

public class TitleBarAnalytic {
    private EditorViewModel.DocumentInfo mDoc;
    private AnalyticService mAnalyticService;
    /**
     * One map is reused for every event, and addDocIdParam clears it first, so action and trigger
     * from a back event never carry over into a mindmap event.
     */
    private Map<String, Object> maps;

    public TitleBarAnalytic(EditorViewModel.DocumentInfo doc, AnalyticService analyticService) {
        mDoc = doc;
        mAnalyticService = analyticService;
        maps = new HashMap<>();
    }

    public void reportTabMindmap() {
        addDocIdParam();
        mAnalyticService.trackEventExt("client_click_bottom_tab_mindmap", maps);
    }

    /**
     * Both values are sent exactly as given, alongside document_id.
     */
    public void reportEditorTopbarBack(String action, String trigger) {
        addDocIdParam();
        maps.put("action", action);
        maps.put("trigger", trigger);
        mAnalyticService.trackEventExt("client_click_topbar_back", maps);
    }

    private void addDocIdParam() {
        maps.clear();
        maps.put("document_id", mDoc.getDocId());
    }

    public EditorViewModel.DocumentInfo getDoc() {
        return mDoc;
    }
}
