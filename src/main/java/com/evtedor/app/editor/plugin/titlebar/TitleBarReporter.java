/*
 * Sends title-bar analytics events through StatisticsService, each tagged with the document name
 * as document_id. One parameter map is reused: every report clears and refills it before tracking,
 * so keys from an earlier event never carry into the next one.
 */
package com.evtedor.app.editor.plugin.titlebar;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

public class TitleBarReporter {

    private EditorViewModel.DocumentInfo viewModel;
    private StatisticsService reporter;
    private Map<String, Object> params;

    public TitleBarReporter(
            EditorViewModel.DocumentInfo viewModel,
            StatisticsService reporter) {
        this.viewModel = viewModel;
        this.reporter = reporter;
        params = new HashMap<>();
    }

    /**
     * Clearing first keeps, for example, the trigger key from reportTopBarBack out of a later
     * reportMindMapTab event, which sends only document_id.
     */
    private void resetParams() {
        params.clear();
        params.put("document_id", viewModel.getName());
    }

    /**
     * 点击返回按钮上报
     */
    public void reportTopBarBack(String action, String trigger) {
        resetParams();
        params.put("action", action);
        params.put("trigger", trigger);
        reporter.trackPage("client_click_topbar_back", params);
    }

    public void reportOptClick(String action) {
        resetParams();
        params.put("action", action);
        reporter.trackPage("client_exec_m_editor_opt", params);
    }

    public void reportMindMapTab() {
        resetParams();
        reporter.trackPage("client_click_bottom_tab_mindmap", params);
    }

}
