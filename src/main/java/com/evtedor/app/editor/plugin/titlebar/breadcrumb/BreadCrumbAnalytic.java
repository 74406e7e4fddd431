/*
 * Sends breadcrumb analytics events for one document, each with document_id plus either a status
 * or a level field.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

public class BreadCrumbAnalytic {
    private EditorViewModel.DocumentInfo mDoc;
    private AnalyticService mAnalyticService;
    /**
     * Reused across events and cleared before each one, so a switch event carries no stale level
     * and an enter event no stale status.
     */
    private Map<String, String> maps;

    public BreadCrumbAnalytic(EditorViewModel.DocumentInfo doc, AnalyticService analyticService) {
        mDoc = doc;
        mAnalyticService = analyticService;
        maps = new HashMap<>();
    }

    public void reportClickBreadSwitch(String status) {
        addDocIdParam();
        maps.put("status", status);
        mAnalyticService.trackEventExt("client_click_bread_switch", maps);
    }

    public void reportClickBreadEnter(String level) {
        addDocIdParam();
        maps.put("level", level);
        mAnalyticService.trackEventExt("client_click_bread_enter", maps);
    }

    private void addDocIdParam() {
        maps.clear();
        maps.put("document_id", mDoc.getDocId());
    }
}
