package passwordmodify;

import android.content.Context;

import com.evtedor.app.contract.AccountService;

import mvp.MvpView;

/**
 * What ModifyPasswordPresenter tells the password screen: the loaded account, a finished change,
 * or a failed request.
 */
public interface ModifyPasswordView extends MvpView {

    void onGetAccount2(AccountService.Account account);

    /**
     * Called once the change has finished; a failed request goes to onRequestError instead.
     */
    void onModifySuccess();

    void onRequestError();

    Context getContext();
}
