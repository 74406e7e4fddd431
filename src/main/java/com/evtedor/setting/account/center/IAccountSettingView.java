/*
 * Callbacks that the account settings presenter calls to report each action's outcome. For
 * example, an avatar upload calls onUploadAvatarStart and then either onUploadAvatarSuccess or
 * onUploadAvatarFailed. The view also supplies services and a Context to the presenter.
 */
package com.evtedor.setting.account.center;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.mvp.MvpView;
import com.evtedor.setting.account.model.StudentCertificateInfoResponse;

public interface IAccountSettingView extends MvpView {

    /**
     * 相机拍摄图片的本地文件路径
     */
    void onCaptureImage(String path);

    /**
     * 修改用户信息成功
     */
    void onChangeSuccess();

    /**
     * setting 更新UI
     */
    void updateUI(AccountService.Account account);

    /**
     * 退出登录失败
     */
    void onLogoutFailed();

    /**
     * 退出登录成功
     */
    void onLogoutSuccess();

    /**
     * 上传头像中
     */
    void onUploadAvatarStart();

    /**
     * 上传头像成功
     */
    void onUploadAvatarSuccess();

    /**
     * 上传头像失败
     */
    void onUploadAvatarFailed();

    /**
     * 取消选择图片
     */
    void onSelectImageCancel();

    /**
     * 头像图片不是有效文件，无法上传
     */
    void onUploadFailed();

    /**
     * Used by the presenter to resolve image Uris to file paths and to build error consumers.
     */
    Context getContext();

    /**
     * 退出登录疾速模式失败
     */
    void onLogoutToAnonymousFailed();

    /**
     * 退出登录疾速模式成功
     */
    void onLogoutToAnonymousSuccess();

    /**
     * 展示服务器返回的学生认证信息
     */
    void showStudentCertificateInfo(StudentCertificateInfoResponse info);

    /**
     * Receives the certification status text, or the certified label when the user is certified.
     */
    void showStudentCertificateResult(String resultMessage);
    /**
     * Called when the certification request fails.
     */
    void loadStudentCertificateResultFailed();
}
