/*
 * Turns a failed request into a toast. The parent's accept passes each error's code and message
 * here, and this override picks the text from the kind of throwable or from the code.
 */
package com.evtedor.app.facade.net.consumer;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evtedor.app.facade.R;
import com.evtedor.app.facade.net.ServerErrorCodeKt;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.NetErrorCode;
import com.evtedor.app.widgets.Toast;

/**
 * 网络请求的错误回调，并以 toast 提示错误
 */
public abstract class NetToastErrorConsumer extends NetErrorConsumer {

    private final Context mContext;

    public NetToastErrorConsumer(@Nullable Context context) {
        mContext = context;
    }

    @Override
    protected void showError(int errorCode, Throwable throwable, String message) {
        // Without a context no toast can be shown, so the error is only logged.
        if (mContext == null) {
            Log.e("NetToastErrorConsumer", "context is null", throwable);
            return;
        }
        // No network or a broken link: the request-failed text; otherwise the text of the code.
        if (NetErrorCode.isNetError(throwable)) {
            // Posted through MainLooper so the toast is made on the main thread, whatever thread
            // this callback runs on.
            MainLooper.runOnMainThread(() -> Toast.showFailureText(mContext,
                    mContext.getText(R.string.MubuNative_Common_RequestFailedPleaseCheckNetOrTryLater)));
        } else {
            ServerErrorCodeKt.showErrorTips(mContext, errorCode, message);
        }
    }
}
