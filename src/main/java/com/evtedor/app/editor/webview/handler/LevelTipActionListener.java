package com.evtedor.app.editor.webview.handler;

import com.evtedor.app.contract.StatisticsService;

import java.util.HashMap;

import app.dialog2.ConfirmDialog;

class LevelTipActionListener implements ConfirmDialog.ConfirmListener {
    final LevelTipHandler handler;
    final String errorCode;
    final String message;

    @Override
    public void onConfirm() {
        LevelTipHandler.jumpToUpgrade(handler, errorCode, message);
        HashMap map = new HashMap();
        map.put("document_id", handler.activity.getPluginHost().getDocumentData().getDocumentId());
        map.put("from", "pro_limit");
        map.put("action", "confirm");
        handler.activity.getService(StatisticsService.class).trackPage("client_upgrade_page_show", map);
        handler.activity.getService(StatisticsService.class).trackPage("client_upgrade_confirm", map);
    }

    @Override
    public void onAlternate() {
        LevelTipHandler.requestLevelTip(handler);
    }

    @Override
    public void cancel() {
        // The cancel event carries no document id, unlike confirm.
        HashMap map = new HashMap();
        map.put("action", "cancel");
        handler.activity.getService(StatisticsService.class).trackPage("client_upgrade_page_show", map);
    }

    LevelTipActionListener(LevelTipHandler levelTipHandler, String errorCode, String message) {
        this.handler = levelTipHandler;
        this.errorCode = errorCode;
        this.message = message;
    }
}
