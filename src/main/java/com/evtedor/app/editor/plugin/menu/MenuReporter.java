/*
 * Builds and sends top-menu analytics events. Each report rebuilds one shared parameter map that
 * always starts with the document name under document_id.
 */
package com.evtedor.app.editor.plugin.menu;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 顶部快捷菜单埋点
 */
public class MenuReporter {

    private EditorViewModel.DocumentInfo documentInfo;
    private StatisticsService analytics;
    /**
     * The same map instance is passed to every trackPage call and refilled by the next report.
     */
    private Map<String, Object> params;

    MenuReporter(EditorViewModel.DocumentInfo documentInfo, StatisticsService analytics) {
        this.documentInfo = documentInfo;
        this.analytics = analytics;
        this.params = new HashMap<>();
    }

    private void putDocumentId() {
        // Clearing first keeps keys from an earlier event out of this one; for example, an action
        // left by reportSettings would otherwise go out with reportShare.
        params.clear();
        params.put("document_id", documentInfo.getName());
    }

    /**
     * Adds target_name and mode to the document id before sending client_click_view_settings.
     */
    void reportViewSettings(final String target_name, final String mode) {
        putDocumentId();
        params.put("target_name", target_name);
        params.put("mode", mode);
        analytics.trackPage("client_click_view_settings", params);
    }

    void reportSharePageShow() {
        putDocumentId();
        analytics.trackPage("client_share_page_show", params);
    }

    void reportExportImage() {
        putDocumentId();
        analytics.trackPage("client_click_menu_export_image", params);
    }

    void reportRedo() {
        putDocumentId();
        analytics.trackPage("client_click_menu_redo", params);
    }

    /**
     * The action key is added after putDocumentId, because putDocumentId clears the map.
     */
    void reportSettings(final String action) {
        putDocumentId();
        params.put("action", action);
        analytics.trackPage("client_click_menu_settings", params);
    }

    void reportShare() {
        putDocumentId();
        analytics.trackPage("client_click_menu_share", params);
    }

    void reportShortcutKey() {
        putDocumentId();
        analytics.trackPage("client_click_menu_shortcutKey", params);
    }

    void reportUndo() {
        putDocumentId();
        analytics.trackPage("client_click_menu_undo", params);
    }

    /**
     * 顶部菜单点击记录
     */
    void reportTopbarMenu(final String action) {
        putDocumentId();
        params.put("action", action);
        analytics.trackPage("client_click_topbar_menu", params);
    }
}
