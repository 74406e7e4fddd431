/*
 * Sends editor menu analytics events through the analytic service, each tagged with the current
 * document's id. Every report method first calls addDocIdParam, which empties the one shared
 * parameter map and puts the document id into it. The method then adds its own keys and tracks a
 * fixed event name, so keys from an earlier event never carry into a later one.
 */
package com.evtedor.app.editor.plugin.menu;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

public class MenuAnalytic {

    private EditorViewModel.DocumentInfo mDoc;
    private AnalyticService     mAnalyticService;
    /**
     * One map is reused for every event instead of being allocated per call, so its contents hold
     * only until the next report method runs.
     */
    private Map<String, Object> maps;

    MenuAnalytic(EditorViewModel.DocumentInfo doc, AnalyticService analyticService) {
        this.mDoc = doc;
        this.mAnalyticService = analyticService;
        this.maps = new HashMap<>();
    }

    void reportClientSharePageShow() {
        this.addDocIdParam();
        this.mAnalyticService.trackEventExt("client_share_page_show", this.maps);
    }

    void reportEditorTopbarMenu(final String action) {

        this.addDocIdParam();
        this.maps.put("action", action);
        this.mAnalyticService.trackEventExt("client_click_topbar_menu", this.maps);
    }

    void reportEditorMenuShare() {

        this.addDocIdParam();
        this.mAnalyticService.trackEventExt("client_click_menu_share", this.maps);

    }

    void reportEditorMenuExportImage() {

        this.addDocIdParam();
        this.mAnalyticService.trackEventExt("client_click_menu_export_image", this.maps);
    }

    void reportEditorMenuUndo() {

        this.addDocIdParam();
        this.mAnalyticService.trackEventExt("client_click_menu_undo", this.maps);
    }

    void reportEditorMenuRedo() {

        this.addDocIdParam();
        this.mAnalyticService.trackEventExt("client_click_menu_redo", this.maps);
    }

    void reportEditorMenuSettings() {

        this.addDocIdParam();
        this.mAnalyticService.trackEventExt("client_click_menu_settings", this.maps);
    }

    void reportClickViewSettings(final String target_name, final String mode) {

        this.addDocIdParam();
        this.maps.put("target_name", target_name);
        this.maps.put("mode", mode);
        this.mAnalyticService.trackEventExt("client_click_view_settings", this.maps);
    }

    /**
     * Clearing first matters: without it, the action key from reportEditorTopbarMenu, or
     * target_name and mode from reportClickViewSettings, would still be in the map when a later
     * event such as reportEditorMenuUndo fires.
     */
    private void addDocIdParam() {
        this.maps.clear();
        this.maps.put("document_id", this.mDoc.getDocId());
    }

    public EditorViewModel.DocumentInfo getDoc() {
        return this.mDoc;
    }
}
