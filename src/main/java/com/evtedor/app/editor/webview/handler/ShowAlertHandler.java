/*
 * Async bridge handler that shows a cancelable CommonAlertDialog built from the title, message and
 * action title sent by the web editor. It returns no result to the web side.
 */
package com.evtedor.app.editor.webview.handler;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.R;

import app.widgets.CommonAlertDialog;

public class ShowAlertHandler extends NativeBridge.AsyncBridgeHandler<ShowAlertHandler.AlertData> {

    private Activity activity;

    public ShowAlertHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public JsonObject buildResult(AlertData data) {
        AlertData msg = data;
        Log.d("editor->ShowAlertHandler", "show alert dialog: ");

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.setTitle(msg.title);
        builder.setMessage(msg.message);
        // An empty or null action title falls back to the localized Confirm string, so the right
        // button always has text.
        builder.setRightText(TextUtils.isEmpty(msg.actionTitle)
                ? activity.getString(R.string.MubuNative_Common_Confirm)
                : msg.actionTitle);
        builder.setCancelable(true);
        builder.create().show();

        return null;
    }

    @Keep
    class AlertData {
        String title;
        String message;
        String actionTitle;
    }
}
