/*
 * Error consumer for the confirmResetDocPasswordCaptcha request that resetPasswordWithToken sends
 * for any type other than 1.
 */
package com.evtedor.setting.account.forgotpsw;

import android.content.Context;

import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;

/**
 * 重置密码请求的错误处理
 *
 */
class ResetErrorHandler extends NetToastErrorConsumer {
    final ForgetPswPresenter presenter;

    ResetErrorHandler(ForgetPswPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void acceptError(Throwable throwable) {
        // On any failure, puts the presenter's view back into its send-code state through
        // onSendCodeReset.
        presenter.getView().onSendCodeReset();
    }
}
