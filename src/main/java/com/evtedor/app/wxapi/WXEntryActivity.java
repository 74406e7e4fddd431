package com.evtedor.app.wxapi;

import com.bytedance.ug.sdk.share.channel.wechat.view.BaseWXEntryActivity;

/**
 * The WeChat SDK answers into {applicationId}.wxapi.WXEntryActivity; the handling is the base's.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
