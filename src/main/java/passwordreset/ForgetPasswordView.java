package passwordreset;

import android.content.Context;

import com.evtedor.app.contract.AccountService;

import mvp.MvpView;

/**
 * What ForgetPswPresenter tells the reset-password screen: the loaded account, the code sent, and
 * the reset done or failed.
 */
public interface ForgetPasswordView extends MvpView {

    void onAccountLoaded(AccountService.Account account);

    /**
     * onCountDownStart follows a sent code, and onCountDownStop ends that countdown.
     */
    void onCountDownStart();

    void onCountDownStop();

    void onSendCodeReset();

    void onResetSuccess();

    Context getContext();
}
