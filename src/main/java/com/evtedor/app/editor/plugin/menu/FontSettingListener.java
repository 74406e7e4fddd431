/*
 * Applies each font-setting popup choice to the web editor through a bridge call, then stores it
 * in settingStore under its own key so the choice is kept.
 */
package com.evtedor.app.editor.plugin.menu;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

/**
 * FontSetting回调实现
 */
class FontSettingListener implements FontSettingPopup.SettingListener {

    final PopupMenuManager owner;

    FontSettingListener(PopupMenuManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFontSizeStyleChanged(int fontSizeStyle) {
        Log.d("editor->PopupMenuManager", "showSetting()... fontSizeStyle = " + fontSizeStyle);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fontSizeStyle", fontSizeStyle);
        // The editor is updated first and the value is stored afterwards; both use the same int
        // the popup reported.
        owner.webView.callBridge(jsonObject, "setFontSizeStyle");
        //将设置的字号大小缓存到本地
        owner.settingStore.put("key_editor_font_size_style", fontSizeStyle);
    }

    @Override
    public void onLineSpacingChanged(int lineSpaceStyle) {
        JsonObject jsonObject = new JsonObject();
        // The line spacing style int goes to the bridge under the property largeRowSpacing.
        jsonObject.addProperty("largeRowSpacing", lineSpaceStyle);
        owner.webView.callBridge(jsonObject, "setLargeRowSpacing");
        //将设置的行距样式缓存到本地
        owner.settingStore.put("key_editor_line_space_style", lineSpaceStyle);
    }

    @Override
    public void onRenderModeChanged(@NonNull String renderMode, boolean isInMind) {
        Log.d("editor->PopupMenuManager", "showSetting()... noteRenderMode = " + renderMode + ", isInMind = " + isInMind);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mode", renderMode);
        // isInMind selects both the bridge type and the storage key below, so mind-map and outline
        // each keep their own render mode.
        jsonObject.addProperty("type", isInMind ? "mindmap" : "outline");
        owner.webView.callBridge(jsonObject,
            "note-render-mode");
        //将设置的备注模式样式缓存到本地
        owner.settingStore.put(
            isInMind ? "mind_map_note_render_mode" : "outline_note_render_mode", renderMode);
    }
}
