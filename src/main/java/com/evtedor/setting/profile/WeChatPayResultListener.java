/*
 * Receives WeChatModule's payment response callback and hands the PayResp to
 * ProActivity.onPayResp, together with the activity given at construction.
 */
package com.evtedor.setting.profile;

import cn.reactnative.modules.wx.WeChatModule;

import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WeChatPayResultListener implements WeChatModule.c_2 {
    public final ProActivity activity;

    public WeChatPayResultListener(ProActivity proActivity, int id) {
        this.activity = proActivity;
    }

    @Override // cn.reactnative.modules.wx.WeChatModule.c_2
    public void d(PayResp payResp) {
        ProActivity.onPayResp(this.activity, payResp);
    }
}
