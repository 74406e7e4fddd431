package account.setting;

import android.content.Context;

import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;

class UnbindErrorSubscriber extends NetToastErrorConsumer {
    final AccountSettingPresenter presenter;

    UnbindErrorSubscriber(AccountSettingPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Ignores the error itself and always shows the same unbind-failure notice. The presenter's
     * view must be an AccountSettingView.
     */
    @Override
    public void acceptError(Throwable throwable) {
        AccountSettingView view = presenter.getView();
        view.showNoticeDialog("解绑失败");
    }
}
