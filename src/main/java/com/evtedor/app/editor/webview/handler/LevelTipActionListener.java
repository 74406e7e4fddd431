/*
 * ConfirmDialog listener for a level-limit tip. Confirming jumps to the upgrade page and records
 * statistics, the alternate action asks LevelTipHandler for the tip again, and cancelling records
 * a cancel event.
 */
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
        handler.jumpToUpgrade(errorCode, message);
        // One map, carrying the document id, the source and the action, is sent with two events:
        // the upgrade page show and the confirm.
        HashMap map = new HashMap();
        map.put("document_id", handler.webPluginHost.getEditorViewModel().getDocumentInfo().getDocumentId());
        map.put("from", "pro_limit");
        map.put("action", "confirm");
        handler.webPluginHost.getService(StatisticsService.class).trackPage("client_upgrade_page_show", map);
        handler.webPluginHost.getService(StatisticsService.class).trackPage("client_upgrade_confirm", map);
    }

    @Override
    public void onAlternate() {
        handler.requestLevelTip();
    }

    @Override
    public void cancel() {
        // The cancel event carries only the action key, with no document id or source.
        HashMap map = new HashMap();
        map.put("action", "cancel");
        handler.webPluginHost.getService(StatisticsService.class).trackPage("client_upgrade_page_show", map);
    }

    LevelTipActionListener(LevelTipHandler levelTipHandler, String errorCode, String message) {
        this.handler = levelTipHandler;
        this.errorCode = errorCode;
        this.message = message;
    }
}
