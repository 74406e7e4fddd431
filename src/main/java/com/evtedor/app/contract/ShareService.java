/*
 * Declares sharing of links and image files to named channels, and sharing of text through the
 * system chooser, email or SMS. The link and image methods take a channel string, such as one of
 * the constants below. ShareListener reports a share target that is not installed.
 */
package com.evtedor.app.contract;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * 分享服务接口
 */

public interface ShareService {

    String SHARE_ICON_URL = "https://img.evtedor.com/static/wechat-share-icon.png";
    /**
     * Channel keys for the channel argument of the ByChannelType methods; each value is spelled
     * the same as its constant name.
     */
    String WX = "WX";
    String WX_TIMELINE = "WX_TIMELINE";
    String FACEBOOK = "FACEBOOK";
    String TWITTER = "TWITTER";
    String WHATSAPP = "WHATSAPP";
    String KAKAO = "KAKAO";
    String LINE = "LINE";
    String FLIPCHAT = "FLIPCHAT";
    String SNAPCHAT = "SNAPCHAT";
    String INSTAGRAM = "INSTAGRAM";
    String QZONE = "QZONE";
    String DINGDING = "DINGDING";
    String DUOSHAN = "DUOSHAN";
    String QQ = "QQ";
    String TIKTOK = "TIKTOK";
    String DOUYIN = "DOUYIN";
    String FEILIAO = "FEILIAO";
    String WEIBO = "WEIBO";

    /**
     * 分享链接。
     * 若出现回调 {@link ShareListener#onResolveActivityFailed} ，则进行气泡提示 tip_wechat_uninstalled（微信未安装，暂不支持分享）
     */
    void shareLinkByChannelType(final Activity activity , final String channel, final String title
            , final String desc, final String url);
    /**
     * 分享链接。
     * 若出现回调 {@link ShareListener#onResolveActivityFailed} ，则进行气泡提示 tip_wechat_uninstalled（微信未安装，暂不支持分享）
     */
    void shareLinkByChannelType(final Activity activity, final String channel, final String title
            , final String desc, final String url, final String imgURL);

    void shareImageByChannelType(final Activity activity, final String channel
            , final File imageFile);

    /**
     * 通过系统文字分享
     */
    void shareTextBySystem(Context context, String title, String content, String chooserTitle);

    /**
     * 通过email分享文字。
     * send_mail_fail:邮箱跳转失败，请稍后重试
     * wx_not_install:微信未安装，暂不支持分享
     */
    void shareTextByEmail(Context context, String title, String content, String chooserTitle,
            ShareListener listener);

    /**
     * 通过短信分享文字。
     * send_sms_fail:短信跳转失败，请稍后重试
     */
    void shareTextBySms(Context context, String title, String content, String chooserTitle
            , ShareListener listener);

    /**
     * 通过email分享文字。
     * send_mail_fail:邮箱跳转失败，请稍后重试
     * wx_not_install:微信未安装，暂不支持分享
     */
    void shareTextByEmail(Context context, String title, String content, String chooserTitle);

    /**
     * Forwards only, passing url into the chooserTitle position of shareTextBySystem.
     */
    default void shareText(Context context, String title, String content, String url) {
        shareTextBySystem(context, title, content, url);
    }

    /**
     * Forwards only, to the shareTextByEmail overload that takes a listener, again passing url as
     * chooserTitle.
     */
    default void shareSilently(Context context, String title, String content, String url,
            ShareListener listener) {
        shareTextByEmail(context, title, content, url, listener);
    }

    interface ShareListener {

        /**
         * 对应分享的渠道未安装
         */
        void onResolveActivityFailed();
    }
}
