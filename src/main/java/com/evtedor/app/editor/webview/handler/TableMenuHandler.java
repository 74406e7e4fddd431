/*
 * Async bridge handler that turns a web table selection into a MoreMenu for the table node. It
 * picks the operation key and index from whether a column or a row is selected, then builds a
 * WebViewListItemBean bound to the WebView. The activity window is dimmed while the menu is open
 * and returns to full opacity on dismiss.
 */
package com.evtedor.app.editor.webview.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.list.more.MoreMenu;
import com.evtedor.app.util.WindowAlphaUtil;

import app.list3.WebViewListItemBean;

public class TableMenuHandler extends NativeBridge.AsyncBridgeHandler<TableMenuHandler.TableData> {

    private Activity activity;
    private BaseWebView bridge;

    public TableMenuHandler(Activity activity, BaseWebView bridge) {
        this.activity = activity;
        this.bridge = bridge;
    }

    @Override
    public JsonObject buildResult(TableData data) {
        TableData msg = data;
        String jsonData = new Gson().toJson(msg);
        Log.e("####TableData", jsonData, null);
        // A null message or an empty nodeId shows no menu.
        if (msg != null && !TextUtils.isEmpty(msg.nodeId)) {
            boolean isRow = msg.isSelectedRow;
            boolean isCol = msg.isSelectedCol;

            // Column selection wins over row. isSelectedCol gives key 13 and the column index;
            // otherwise the key is 12, with the row index if a row is selected, or 0. For example,
            // row=3 and col=5 with both flags set gives key 13 and index 5.
            int opKey = isCol ? 13 : 12;
            String opName = msg.nodeId;
            int index = isCol ? msg.col : isRow ? msg.row : 0;

            WebViewListItemBean bean = new WebViewListItemBean(bridge);
            bean.setName("操作");
            bean.setType(index);
            bean.setTitle(opName);
            // The cast requires the handler's activity to be a FragmentActivity.
            MoreMenu.Builder builder = new MoreMenu.Builder(
                    (FragmentActivity) activity);
            builder.setItemBean(bean);
            builder.setOnShowListener(dialog -> dimWindowForMenu(this, dialog));
            builder.setOnDismissListener(dialog -> restoreWindowAlpha(this, dialog));
            builder.setOpKey(opKey);
            builder.build().show();
        }
        return null;
    }

    public static void dimWindowForMenu(TableMenuHandler handler, DialogInterface dialog) {
        WindowAlphaUtil.setWindowAlpha(handler.activity, 0.85f);
    }

    public static void restoreWindowAlpha(TableMenuHandler handler, DialogInterface dialog) {
        WindowAlphaUtil.setWindowAlpha(handler.activity, 1.0f);
    }

    @Keep
    class TableData {

        boolean isSelectedRow;

        boolean isSelectedCol;

        int row;

        int col;

        String nodeId;
    }
}
