package com.evtedor.app.editor.ui.history;

import com.evtedor.app.contract.webview.WebSettingParams;

import reflect.TypeCapture;

/**
 * Subclassing captures the WebSettingParams type argument at runtime; the activity argument is not
 * stored.
 */
class HistoryWebSettingsProvider extends TypeCapture<WebSettingParams> {

    HistoryWebSettingsProvider(HistoryPreviewDocumentActivity activity) {
    }
}
