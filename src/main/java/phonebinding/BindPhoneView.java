package phonebinding;

import android.content.Context;

import com.evtedor.app.contract.AccountService;

import mvp.MvpView;

/**
 * What BindPhonePresenter tells the bind-phone screen at each step: the account, the code sent or
 * not, the old phone checked, the new phone bound.
 */
public interface BindPhoneView extends MvpView {

    void onGetAccount(AccountService.Account account);

    /**
     * Start and stop of the countdown that follows a code being sent or not.
     */
    void onCountDownStart();

    void onCountDownStop();

    void onRequestFinished();

    void resetLoadingState();

    /**
     * Called once the new phone has been bound.
     */
    void showBindSuccessDialog();

    void resetPage();

    Context getContext();
}
