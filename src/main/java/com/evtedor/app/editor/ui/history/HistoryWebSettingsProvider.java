/*
 * Gson TypeToken subclass that captures the WebSettingParams type, so the full generic type is
 * available to Gson at runtime.
 */
package com.evtedor.app.editor.ui.history;

import com.evtedor.app.contract.webview.WebSettingParams;

import com.google.gson.reflect.TypeToken;

class HistoryWebSettingsProvider extends TypeToken<WebSettingParams> {

    HistoryWebSettingsProvider(HistoryPreviewDocumentActivity activity) {
    }
}
