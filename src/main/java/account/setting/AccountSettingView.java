/*
 * Contract between the account-setting presenter and its screen, extending MvpView.
 * UnbindErrorSubscriber reaches it through the presenter's getView and calls showNoticeDialog on
 * unbind errors; the other methods carry account, avatar, logout, WeChat binding, student-status
 * and password outcomes to the screen.
 */
package account.setting;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.setting.account.model.StudentCertificateInfoResponse;

import mvp.MvpView;

/**
 * Screen operations the account-setting presenter drives. Progress shows are paired with a hide
 * or with the matching result callback.
 */
@SuppressWarnings({"UnusedDeclaration"})
public interface AccountSettingView extends MvpView {

    Context getContext();

    void updateAccountInfo(AccountService.Account account);

    void setUpdateRedDotVisible(boolean showRedDot);

    void showSuccessToast();

    void showNoPictureSelected();

    void showAvatarProgress();

    void hideAvatarProgress();

    void onLogoutSucceeded();

    void onLogoutFailed();

    void onAvatarUploaded();

    void onAvatarUploadFailed();

    void onAvatarPathSelected(String avatarPath);

    void onWechatBound(AccountService.Account wechatAccount);

    void onWechatUnbound();

    void showNoticeDialog(String message);

    // Receives the whole certificate response rather than preformatted text.
    void showStudentCertificate(StudentCertificateInfoResponse certificateInfo);

    void showStudentStatusText(String text);

    void hideStudentStatus();

    void onAnonymousFailed();

    void onPasswordChangeRequired();
}
