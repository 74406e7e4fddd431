package com.evtedor.app.facade.web.handler;

import android.app.Activity;

import androidx.annotation.Keep;

import app.share2.ShareDialog;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.webview.NativeBridge;

/**
 * 根据指定渠道分享数据，包括系统和APP
 * {
 * title?：分享标题
 * icon： 分享icon
 * message?：分享文字
 * content：分享的代码块内容，或者思维笔记路径
 * contentType：分享内容的类型，示范为代码块、思维笔记
 * channel：分享的渠道，分为系统和APP
 * }
 */
public class ShareDataByChannelHandler extends NativeBridge.AsyncBridgeHandler<ShareDataByChannelHandler.ShareData> {

    private ShareService shareDispatcher;
    private StatisticsService channelShare;
    private Activity activity;

    public ShareDataByChannelHandler(Activity activity, ShareService shareDispatcher, StatisticsService channelShare) {
        this.activity = activity;
        this.shareDispatcher = shareDispatcher;
        this.channelShare = channelShare;
    }

    @Override
    public JsonElement buildResult(ShareDataByChannelHandler.ShareData data) {
        if (data.isAPPChannel()) {
            ShareDialog shareDialog = new ShareDialog(activity, shareDispatcher, channelShare);
            shareDialog.setShareData(data.title, data.message, data.content, data.icon, data.contentType);
            shareDialog.show();
        } else {
            shareDispatcher.shareText(activity, data.title, data.message, data.content);
        }
        return null;
    }

    @Keep
    public static class ShareData {
        private static final String APP_CHANNEL = "app";
        private static final String SYSTEM_CHANNEL = "system";
        public String title;
        public String message;
        public String icon;
        public String content;
        public String contentType;
        public String channel;

        public boolean isAPPChannel() {
            return APP_CHANNEL.equals(channel);
        }
    }
}
