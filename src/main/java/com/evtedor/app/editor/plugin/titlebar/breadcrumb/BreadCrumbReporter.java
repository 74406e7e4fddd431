/*
 * Sends breadcrumb analytics events through the given StatisticsService: entering a level, and
 * switching the breadcrumb between collapsed and expanded. Each event carries the document name as
 * document_id plus one event-specific key.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 面包屑进入层级和收起/展开面包屑埋点上报
 */
public class BreadCrumbReporter {

    // 需要打点的文档
    private EditorViewModel.DocumentInfo viewModel;

    private StatisticsService tracker;

    // 存放打点参数
    private Map<String, String> params;

    public BreadCrumbReporter(EditorViewModel.DocumentInfo viewModel, StatisticsService tracker) {
        this.viewModel = viewModel;
        this.tracker = tracker;
        this.params = new HashMap<>();
    }

    /**
     * 进入层级
     * @param level 进入层级名字
     */
    public void reportEnterLevel(String level) {
        // One map is reused, so it is cleared first to keep the other event's key out of this
        // payload.
        params.clear();
        params.put("document_id", viewModel.getName());
        params.put("level", level);
        tracker.trackPage("client_click_bread_enter", params);
    }

    /**
     * 展开折叠面包屑
     * @param status 状态
     */
    public void reportSwitchStatus(String status) {
        params.clear();
        params.put("document_id", viewModel.getName());
        params.put("status", status);
        tracker.trackPage("client_click_bread_switch", params);
    }
}
