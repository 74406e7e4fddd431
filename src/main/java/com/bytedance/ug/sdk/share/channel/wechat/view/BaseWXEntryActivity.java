/*
 * Receives the WeChat SDK's callback intent, hands it to the SDK for parsing and closes itself at
 * once. The SDK reports the outcome through onResp. For send-message responses, that outcome
 * becomes a ShareResponse carrying the share parameters saved in ShareManager, which is delivered
 * to the registered result listener before the listener is cleared.
 */
package com.bytedance.ug.sdk.share.channel.wechat.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.ShareResultListener;
import com.bytedance.ug.sdk.share.api.entity.ShareResponse;
import com.bytedance.ug.sdk.share.api.model.ShareParams;
import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String wxAppId = ShareConfigManager.getInstance().getWxAppId();
        IWXAPI api = null;
        // Without a configured app id no API is created and the intent is ignored.
        if (!TextUtils.isEmpty(wxAppId)) {
            api = WXAPIFactory.createWXAPI(this, wxAppId, true);
        }
        if (api != null) {
            // Passing this makes the activity the handler for the parsed request or response.
            api.handleIntent(getIntent(), this);
        }
        // Called in every case, so the activity never stays open.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            return;
        }

        // Other response types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            ShareParams shareParams = ShareManager.getInstance().getShareParams();
            ShareResponse response = new ShareResponse(10014, shareParams);

            // errCode 0 maps to 10000, a user cancel to 10001 and any other code to 10002; the raw
            // code and message are kept as well.
            if (resp.errCode == 0) {
                response.resultCode = 10000;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                response.resultCode = 10001;
            } else {
                response.resultCode = 10002;
            }
            response.wxErrCode = resp.errCode;
            response.errMsg = resp.errStr;

            ShareResultListener listener = ShareManager.getInstance().getResultListener();
            if (listener != null) {
                listener.onShareResult(response);
                // Clearing the listener makes it fire at most once per registration.
                ShareManager.getInstance().clearResultListener();
            }
        }
    }
}
