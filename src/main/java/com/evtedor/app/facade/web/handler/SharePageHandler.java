/*
 * Shares a page as plain text: the title and message, plus a link built by putting a string
 * resource in front of the given url path.
 */
package com.evtedor.app.facade.web.handler;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.facade.R;

/**
 * 页面分享
 *
 * <pre>{@code
 * {
 * title: 标题,
 * message: 内容,
 * url: 地址/docs/421414_421414
 * }
 * }</pre>
 */
@Deprecated
public class SharePageHandler extends NativeBridge.AsyncBridgeHandler<SharePageHandler.ShareData> {

    private ShareService shareService;
    private Context context;

    public SharePageHandler(Context context, ShareService shareService) {
        // Keeps the application context so this handler does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.shareService = shareService;
    }

    @Override
    public JsonElement buildResult(ShareData data) {
        // Example: url "/docs/a" is sent as the resource text followed directly by "/docs/a", with
        // no separator added.
        shareService.shareText(context, data.title, data.message,
                               context.getString(R.string.MubuNative_Common_Address) + data.url);
        return null;
    }

    // 页面分享接口已经废弃
    @Deprecated
    @Keep
    public static class ShareData {

        public String title;

        public String message;

        public String url;
    }
}
