package account.setting;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.setting.account.model.StudentCertificateInfoResponse;

import mvp.MvpView;

/**
 * Screen operations the account-setting presenter drives. Each loading state has a show and hide
 * pair, and hides should match shows.
 */
@SuppressWarnings({"UnusedDeclaration"})
public interface AccountSettingView extends MvpView {

    void showAccountInfo(AccountService.Account account);

    void showPhotoUrl(String photoUrl);

    void showAvatar(String photoUri);

    Context getContext();

    void updateAccount(AccountService.Account account);

    void showSyncing();

    void hideSyncing();

    void showUnbindLoading();

    void hideUnbindLoading();

    void showLoggingOut();

    void hideLoggingOut();

    void showErrorToast(String message);

    void showCertificateLoading();

    void hideCertificateLoading();

    void showStudentCertificate(StudentCertificateInfoResponse certificateInfo);

    void showPictureSwitch();

    void setSwitchChecked(boolean enable);

    void onAccountUnbound();

    void onSettingSaved();

    void dismissDialogs();
}
