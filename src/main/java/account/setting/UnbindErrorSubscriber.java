package account.setting;

import android.content.Context;

import app.error3.NetToastErrorConsumer;

class UnbindErrorSubscriber extends NetToastErrorConsumer {
    final AccountSettingPresenter presenter;

    UnbindErrorSubscriber(AccountSettingPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Ignores the error itself and always shows the same unbind-failure toast. The presenter's
     * view must be an AccountSettingView.
     */
    @Override
    public void handleError(Throwable throwable) {
        AccountSettingView view = (AccountSettingView) presenter.getMvpView();
        view.showErrorToast("解绑失败");
    }
}
