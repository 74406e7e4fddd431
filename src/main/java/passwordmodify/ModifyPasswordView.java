package passwordmodify;

import android.content.Context;

import com.evtedor.app.contract.AccountService;

import mvp.MvpView;

/**
 * The screen that changes the login or document password, as its presenter sees it.
 */
public interface ModifyPasswordView extends MvpView {

    Context getContext();

    void onGetAccount2(AccountService.Account account);

    void onModifySuccess();

    void onRequestError();
}
