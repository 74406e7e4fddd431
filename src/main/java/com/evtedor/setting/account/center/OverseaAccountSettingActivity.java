/*
 * Shows the account and settings screen and sends each tapped row to a dialog, a page or a call on
 * AccountSettingPresenter. initViews loads the layout, reads the region flag, binds views, hides
 * rows by region and asks the presenter for the account, and onResume reloads the account and the
 * student entry each time the screen returns. The presenter answers through the AccountSettingView
 * callbacks in the lower half (updateUI, upload and student results, navigateToLogin), which
 * redraw views or show toasts. The avatar flow goes from the action sheet to the presenter, then
 * onActivityResult, then cropAvatar and UCrop, and ends with uploadAvatar. Most methods first call
 * PatchProxy.proxy with their arguments and a method-specific number, and skip their body when the
 * result reports isSupported.
 */
package com.evtedor.setting.account.center;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.h;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.basewidgets.dialog.LoadingDialog;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AccountServiceProvider;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.permission.PermissionRequester;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Logger;
import com.evtedor.app.util.image.AvatarUrlModel;
import com.evtedor.app.util.storage.PreferenceStore;
import com.evtedor.app.widgets.ActionDialog;
import com.evtedor.app.widgets.CommonDialog;
import com.evtedor.app.widgets.InputDialog;
import com.evtedor.app.widgets.ToastUtil;
import com.evtedor.setting.R;
import com.evtedor.setting.account.bindphone.BindPhoneActivity;
import com.evtedor.setting.account.model.StudentCertificateConfigDesc;
import com.evtedor.setting.account.model.StudentCertificateInfoResponse;
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity;
import com.evtedor.setting.analytics.AccountEventTracker;
import com.evtedor.setting.util.AvatarFileHelper;
import com.ss.android.lark.mediarecorder.model.MediaRecordResult;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;

/**
 * desc   : 设置中心界面
 */

@AppSkinService.Skinable
public class OverseaAccountSettingActivity extends BaseFragmentationMvpActivity implements
        View.OnClickListener, AccountSettingView {

    public static ChangeQuickRedirect d;
    // view
    private LinearLayout avatarItem;
    private LinearLayout cellphoneItem;
    private LinearLayout changeFilePasswordItem;
    private TextView accountInfoText;
    private TextView emailText;
    private LinearLayout emailItem;
    private ImageView emailArrow;
    private ImageView avatarImage;
    private TextView nameText;
    private LinearLayout logoutItem;
    private LinearLayout loginMethodItem;
    private LinearLayout localeItem;
    private LinearLayout passwordItem;
    private TextView passwordText;
    private TextView passwordStatusText;
    private TextView phoneText;
    private LinearLayout qqItem;
    private LinearLayout termsItem;
    private TextView qqNameText;
    private LinearLayout thirdPartySdkItem;
    private LinearLayout permissionItem;
    private LinearLayout userNameItem;
    private LinearLayout wechatItem;
    private TextView wechatNameText;
    private View securityDivider;
    private View permissionDivider;
    private View sdkDivider;
    private LinearLayout studentItem;
    private View studentRedDot;
    private ProgressBar studentProgress;
    private TextView errorText;

    private ImageView qqIcon;
    private ImageView wechatIcon;
    /**
     * Starts as an empty Account, so click handlers can read qqId, wxId, phone, email, name and
     * token before the first updateUI. updateUI replaces it only when it receives a non-null
     * account.
     */
    private AccountService.Account account = new AccountService.Account();
    /**
     * Set only by the media-record result (request 257) in onActivityResult. Both upload callbacks
     * hand it to AvatarFileHelper.delete. The Uri-only path (request 256) never assigns it.
     */
    private File pendingAvatarFile;
    /**
     * Read once in initViews from InfoProvideService. It decides row visibility, the default
     * avatar drawable, whether the student entry appears and whether a login-method click is
     * reported.
     */
    private boolean isOversea;
    /**
     * Created lazily by showLoadingDialog and reused afterwards. It stays null until the first
     * logout attempt, which is why dismissLoadingDialog checks for null.
     */
    private Dialog loadingDialog;

    //sp
    private PreferenceStore preferenceStore;

    //service
    private AppCloudConfigService appCloudConfigService;
    /**
     * Both student dialogs are dismissed by releaseDialogs before a new one is built and again in
     * onDestroy, so at most one of them is shown by this class at a time.
     */
    private StudentCertificateDialog studentCertificateDialog;
    private CommonDialog commonDialog;
    /**
     * Inline progress bar that showLoading and hideLoading switch, and that onUploadSuccess hides.
     * It is separate from the blocking loadingDialog used for logout.
     */
    private ProgressBar loadingProgress;

    private AccountEventTracker accountTracker;

    /**
     * Returns the activity itself. Every dialog, toast and intent built here uses it as its
     * Context.
     */
    @Override
    public Context getContext() {
        return OverseaAccountSettingActivity.this;
    }

    /**
     * Order matters here. setContentView must run before initUserView calls findViewById.
     * isOversea must be set before initUserView, because updateVisibilityByRegion reads it.
     * appCloudConfigService and preferenceStore must exist before updateStudentEntry uses them.
     */
    @Override
    public final void initViews(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, d, false, 8050).isSupported) {
            return;
        }
        super.initViews(savedInstanceState);
        setContentView(2131493135);
        isOversea = getService(InfoProvideService.class).isOversea();
        appCloudConfigService = getService(AppCloudConfigService.class);
        preferenceStore = new PreferenceStore();
        accountTracker = new AccountEventTracker(this.getService(AccountServiceProvider.class));
        initUserView();
        initUIListener();
    }

    /**
     * Called first from initUserView. It sets the title bar's style from an integer resource, its
     * title text and its background colour.
     */
    private void initTitleView() {
        CommonTitleBar commonTitleBar = findViewById(R.id.title_bar);
        commonTitleBar.setStyle(getResources().getInteger(2131361801), 0, 0);
        commonTitleBar.setTitle(getString(2131821112));
        commonTitleBar.setBgColor(2131100502);
    }

    /**
     * Binds every view field. initUIListener runs right after and calls setOnClickListener on
     * these fields, so any row added to the layout must be bound here before it gets a listener.
     */
    private void initUserView() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8051).isSupported) {
            return;
        }
        initTitleView();
        avatarItem = findViewById(R.id.ll_account_center_avatar);//头像
        userNameItem = findViewById(R.id.ll_account_center_user_name);
        emailItem = findViewById(R.id.ll_account_center_email);
        passwordItem = findViewById(R.id.ll_account_center_password);
        changeFilePasswordItem = findViewById(R.id.ll_account_center_change_file_password);
        logoutItem = findViewById(R.id.ll_account_center_logout);
        loadingProgress = findViewById(R.id.loading_progress);
        avatarImage = findViewById(R.id.iv_avatar);
        nameText = findViewById(R.id.tv_name);
        emailText = findViewById(R.id.tv_email);
        termsItem = findViewById(R.id.ll_account_center_terms);
        loginMethodItem = findViewById(R.id.ll_account_center_login_method);
        accountInfoText = findViewById(R.id.account_info_text);
        cellphoneItem = findViewById(R.id.ll_account_center_cellphone);
        phoneText = findViewById(R.id.tv_phone);
        localeItem = findViewById(R.id.ll_locale);
        qqItem = findViewById(R.id.ll_account_setting_qq);
        wechatItem = findViewById(R.id.ll_account_setting_wechat);
        passwordStatusText = findViewById(R.id.tv_password_status);
        passwordText = findViewById(R.id.tv_password);
        securityDivider = findViewById(R.id.security_divider);

        qqIcon = findViewById(R.id.iv_account_setting_qq_icon);
        wechatIcon = findViewById(R.id.iv_account_setting_wechat_icon);
        qqNameText = findViewById(R.id.tv_qq);
        wechatNameText = findViewById(R.id.tv_wechat);
        emailArrow = findViewById(R.id.email_arrow);

        thirdPartySdkItem = findViewById(R.id.ll_third_party_sdk);
        permissionItem = findViewById(R.id.ll_apply_for_permission);
        permissionDivider = findViewById(R.id.permission_divider);
        sdkDivider = findViewById(R.id.third_sdk_divider);

        //学生认证
        studentItem = findViewById(R.id.ll_student_certification);
        studentRedDot = findViewById(R.id.student_red_dot);
        studentProgress = findViewById(R.id.student_setting_progress);
        errorText = findViewById(R.id.error_text);

        // Runs only after all rows are bound, because it changes their visibility. createPresenter
        // passes this activity to AccountSettingPresenter, so the requested account comes back
        // through updateUI.
        updateVisibilityByRegion(isOversea);

        ((AccountSettingPresenter) this.getPresenter()).loadAccount();
    }

    /**
     * 按海外/国内版本显示或隐藏条目
     */
    private void updateVisibilityByRegion(boolean isOversea) {
        // Booleans go into the PatchProxy argument array as byte 1 or 0. The oversea branch hides
        // eight views: the file-password, cellphone, locale, SDK-list and permission rows, plus
        // their dividers. The other branch hides only the email row.
        if (PatchProxy.proxy(new Object[]{isOversea ? (byte) 1 : (byte) 0}, this, d, false, 8056).isSupported) {
            return;
        }
        if (isOversea) {
            changeFilePasswordItem.setVisibility(View.GONE);
            securityDivider.setVisibility(View.GONE);
            cellphoneItem.setVisibility(View.GONE);
            localeItem.setVisibility(View.GONE);
            thirdPartySdkItem.setVisibility(View.GONE);
            permissionDivider.setVisibility(View.GONE);
            permissionItem.setVisibility(View.GONE);
            sdkDivider.setVisibility(View.GONE);
        } else {
            emailItem.setVisibility(View.GONE);
        }
    }

    private void initUIListener() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8053).isSupported) {
            return;
        }
        // All rows share this activity as their listener, so onClick tells them apart by view id.
        // A row left out here never reaches onClick.
        avatarItem.setOnClickListener(this);
        userNameItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        changeFilePasswordItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        accountInfoText.setOnClickListener(this);
        loginMethodItem.setOnClickListener(this);
        termsItem.setOnClickListener(this);
        cellphoneItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);
        wechatItem.setOnClickListener(this);
        thirdPartySdkItem.setOnClickListener(this);
        permissionItem.setOnClickListener(this);
        studentItem.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, for example after the bind-phone or modify-password
        // page closes. The account and the student entry are therefore reloaded, not cached from
        // initViews. ActivityAgent.onTrace brackets super.onResume with start (true) and end
        // (false) marks.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8087).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.evtedor.setting.account.center.OverseaAccountSettingActivity", "onResume", true);
        super.onResume();
        ((AccountSettingPresenter) this.getPresenter()).refreshAccount();
        updateStudentEntry();
        ActivityAgent.onTrace("com.evtedor.setting.account.center.OverseaAccountSettingActivity", "onResume", false);
    }

    /**
     * 刷新学生认证入口
     */
    private void updateStudentEntry() {
        // The entry is hidden when isOversea is true or when the cloud config's
        // student_certificate_enable is false. Otherwise the row is shown and a load starts with
        // false. The spinner made visible here is hidden again only by hideStudentProgress or
        // showStudentError.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8052).isSupported) {
            return;
        }
        View stuLine = findViewById(R.id.ll_stu_line);
        if (isOversea || !appCloudConfigService.getConfig(new StudentCertificateConfigDesc()).student_certificate_enable) {
            studentItem.setVisibility(View.GONE);
            stuLine.setVisibility(View.GONE);
        } else {
            studentItem.setVisibility(View.VISIBLE);
            stuLine.setVisibility(View.VISIBLE);

            // If the key has never been stored, the default TRUE shows the red dot. It stays
            // hidden for good once openStudentSettingPage stores FALSE.
            boolean showRedDot = preferenceStore.get("setting_need_show_student_setting_red_dot", Boolean.TRUE).booleanValue();
            studentRedDot.setVisibility(showRedDot ? View.VISIBLE : View.GONE);

            studentProgress.setVisibility(View.VISIBLE);
            ((AccountSettingPresenter) this.getPresenter()).loadStudentCertificate(false);
        }
    }

    @Override
    public void onClick(View v) {
        // ClickAgent.onClick records the tap before any filtering.
        if (PatchProxy.proxy(new Object[]{v}, this, d, false, 8054).isSupported) {
            return;
        }
        com.bytedance.apm.agent.v2.instrumentation.ClickAgent.onClick(v);
        // One view id, compared as a raw number, bypasses throttling. It opens engineering mode
        // only when FastClickChecker.isMultiClick() returns true, and any other tap on it is
        // dropped.
        if (v.getId() == 2131297548) {
            if (FastClickChecker.isMultiClick()) {
                openEnginneringModeActivity();
                return;
            }
            return;
        } else if (!FastClickChecker.isThrottled()) {
            return;
        }

        if (v.getId() == R.id.ll_account_center_avatar) {
            changeAvatar();
        } else if (v.getId() == R.id.ll_account_center_user_name) {
            changeUserName();
        } else if (v.getId() == R.id.ll_account_center_email) {
            openBindEmailPage();
        } else if (v.getId() == R.id.ll_account_center_cellphone) {
            openBindPhonePage();
        } else if (v.getId() == R.id.ll_account_center_password) {
            openModifyPasswordPage();
        } else if (v.getId() == R.id.ll_account_center_change_file_password) {
            openChangeFilePasswordPage();
        } else if (v.getId() == 2131296899) {
            showLogoutDialog();
        } else if (v.getId() == 2131296865) {
            // Only the non-oversea build reports the login-method click to the presenter first.
            // Both builds then open the page through the presenter with the region flag.
            if (!isOversea) {
                ((AccountSettingPresenter) this.getPresenter()).reportLoginMethodClick();
            }
            ((AccountSettingPresenter) this.getPresenter()).openLoginMethodPage(isOversea);
        } else if (v.getId() == R.id.ll_account_center_terms) {
            openTerms();
        } else if (v.getId() == R.id.ll_account_setting_qq) {
            accountTracker.reportSettingClick("qq_binding");
            // The flag is true when the tapped row's id is non-empty. For example, qqId "" gives
            // false and qqId "123" gives true. WeChat follows the same rule with wxId.
            showBindDialog(!TextUtils.isEmpty(account.qqId));
        } else if (v.getId() == R.id.ll_account_setting_wechat) {
            accountTracker.reportSettingClick("wechat_binding");
            showBindDialog(!TextUtils.isEmpty(account.wxId));
        } else if (v.getId() == R.id.ll_third_party_sdk) {
            openThirdPartySdkPage();
        } else if (v.getId() == R.id.ll_apply_for_permission) {
            openApplyForPermission();
        } else if (v.getId() == R.id.ll_student_certification) {
            openStudentSettingPage();
        }
    }


    /**
     * 打开工程模式
     */
    private void openEnginneringModeActivity() {
        // Delegates entirely to EnginneringModeService.openElroLin; this class does nothing
        // further.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8069).isSupported) {
            return;
        }
        EnginneringModeService enginneringModeService = this.getService(EnginneringModeService.class);
        enginneringModeService.openElroLin();
    }


    /**
     * 打开学生认证页面
     */
    private void openStudentSettingPage() {
        // Clears the red dot only when it is visible, and stores FALSE so updateStudentEntry keeps
        // it hidden on later resumes. The load is started with true, where updateStudentEntry
        // passes false. The result reaches showStudentCertificate, showStudentError or
        // hideStudentProgress.
        accountTracker.reportSettingClick("student_operation");
        if (studentRedDot.getVisibility() == View.VISIBLE) {
            preferenceStore.put("setting_need_show_student_setting_red_dot", Boolean.FALSE);
            studentRedDot.setVisibility(View.GONE);
        }
        studentProgress.setVisibility(View.VISIBLE);
        ((AccountSettingPresenter) this.getPresenter()).loadStudentCertificate(true);
    }

    /**
     * 我要反馈
     */
    private void openFeedback(View event) {
        // Used as the feedback listener of the student certificate dialog. The URL is the H5 base
        // URL plus a redirect path carrying account.token and next=/feedback_talk. With an empty
        // token the query reads "token=&next=/feedback_talk".
        if (PatchProxy.proxy(new Object[]{event}, this, d, false, 8090).isSupported) {
            return;
        }
        H5PageJumpService jumpService = this.getService(H5PageJumpService.class);
        String url = jumpService.getBaseUrl() + "/client_redirect/new?token=" + account.token + "&next=/feedback_talk";
        jumpService.openUrl(url);
    }

    /**
     * 校园季
     */
    private void openSchoolSeason() {
        // Opened from the positive button of the dialog that showStudentCertificate shows for
        // uncertified or failed students. The path is appended to the H5 base URL.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8063).isSupported) {
            return;
        }
        H5PageJumpService jumpService = this.getService(H5PageJumpService.class);
        String url = jumpService.getBaseUrl() + "/go/schoolSeasonActivities";
        jumpService.openUrl(url);
    }

    /**
     * 第三方 SDK 列表
     */
    private void openThirdPartySdkPage() {
        // Unlike openFeedback and openSchoolSeason, this uses a fixed absolute address rather than
        // the service's base URL.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8066).isSupported) {
            return;
        }
        accountTracker.reportSettingClick("third_party_list_of_sdk");
        H5PageJumpService jumpService = this.getService(H5PageJumpService.class);
        jumpService.openUrl("https://app.example/third-sdk");
    }

    /**
     * 跳转至申请权限列表
     */
    private void openApplyForPermission() {
        // Opens a bundled HTML page from the app's assets through the same H5 service, so it needs
        // no network base URL.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8065).isSupported) {
            return;
        }
        accountTracker.reportSettingClick("apply_for_permission");
        H5PageJumpService jumpService = this.getService(H5PageJumpService.class);
        jumpService.openUrl("file:///android_asset/MubuRequestPermissionsList.html");
    }

    /**
     * 打开条款页面
     */
    private void openTerms() {
        // Uses openPage with a numeric page code instead of a URL; the mapping from code to page
        // is inside H5PageJumpService.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8064).isSupported) {
            return;
        }
        accountTracker.reportSettingClick("terms_of_service");
        H5PageJumpService jumpService = this.getService(H5PageJumpService.class);
        jumpService.openPage(10);
    }

    /**
     * 换头像
     */
    private void changeAvatar() {
        // The sheet's first button calls pickAlbumPhoto and its second calls takePhoto, and both
        // only delegate to the presenter. The chosen image comes back through onActivityResult.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8057).isSupported) {
            return;
        }
        accountTracker.reportProfileClick("avatar");
        ActionDialog.ActionDialogBuilder dialogBuilder = new ActionDialog.ActionDialogBuilder(getContext())
                .setTitle(getString(2131821210))
                .addButton(new ActionDialog.ActionDialogButton(getString(2131821267), OverseaAccountSettingActivity.this::pickAlbumPhoto))
                .addButton(new ActionDialog.ActionDialogButton(getString(2131821133), OverseaAccountSettingActivity.this::takePhoto))
                .addCancelButton();
        dialogBuilder.build().show();
    }

    private void takePhoto() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8093).isSupported) {
            return;
        }
        ((AccountSettingPresenter) this.getPresenter()).takePhoto();
    }

    private void pickAlbumPhoto() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8094).isSupported) {
            return;
        }
        ((AccountSettingPresenter) this.getPresenter()).pickFromAlbum();
    }

    /**
     * 修改用户名
     */
    private void changeUserName() {
        // The current name is both the hint and the prefilled text. The negative button has a null
        // listener and only closes the dialog, while the positive button passes the typed text to
        // submitUserName.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8058).isSupported) {
            return;
        }
        accountTracker.reportProfileClick("user_name");
        InputDialog.InputDialogBuilder builder = new InputDialog.InputDialogBuilder(getContext())
                .setTitle(getString(2131821214))
                .setHint(account.name)
                .setText(account.name)
                .setNegativeButton(getContext().getString(2131821130), null)
                .setPositiveButton(getContext().getString(2131821152), s -> submitUserName(s));
        builder.build().show().showKeyboard();
    }

    /**
     * 提交新用户名
     */
    private void submitUserName(String s) {
        // TextUtils.isEmpty is true for null or zero length, so "" gets the warning toast and no
        // request is sent. A blank string such as "  " has length 2 and is passed on to
        // updateUserName.
        if (PatchProxy.proxy(new Object[]{s}, this, d, false, 8092).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showWarning(getContext(), getContext().getString(2131821246));
            return;
        }
        ((AccountSettingPresenter) this.getPresenter()).updateUserName(s);
    }

    /**
     * 打开绑定邮箱页面
     */
    private void openBindEmailPage() {
        // updateUI disables emailItem once an email is set, so in practice this route is reached
        // only while the account has no email.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8060).isSupported) {
            return;
        }
        accountTracker.reportProfileClick("email_bingding");
        this.getService(RouteService.class).build("/setting/account/bindemail/activity").navigation();
    }

    /**
     * 绑定/解绑第三方账号对话框
     */
    private void showBindDialog(boolean isUnBindQQ) {
        // Shows information only. The flag picks between two title strings, and the single
        // positive button has no listener, so nothing is bound or unbound from here.
        if (PatchProxy.proxy(new Object[]{new Byte(isUnBindQQ ? (byte) 1 : (byte) 0)}, this, d, false, 8067).isSupported) {
            return;
        }
        new CommonDialog.CommonDialogBuilder(getContext())
                .setTitle(isUnBindQQ ? getString(2131821294) : getString(2131821126))
                .setMessage(getString(2131821291))
                .setPositiveText(getString(2131820603))
                .build().show();
    }

    /**
     * 打开绑定电话页面
     */
    private void openBindPhonePage() {
        // Reports the click, then starts BindPhoneActivity from the intent its createIntent
        // builds. No precondition is checked.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8059).isSupported) {
            return;
        }
        accountTracker.reportProfileClick("cellphone_number");
        Intent intent = BindPhoneActivity.createIntent(getContext());
        startActivity(intent);
    }

    /**
     * 打开修改密码页面
     */
    private void openModifyPasswordPage() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8061).isSupported) {
            return;
        }
        accountTracker.reportSettingClick("setting_login_password");
        if (!TextUtils.isEmpty(account.phone) || !TextUtils.isEmpty(account.email)) {
            Intent intent = ModifyPasswordActivity.createIntent(getContext(), 1);
            startActivity(intent);
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext())
                    .setTitle(getString(2131821286))
                    .setMessage(getString(2131821292))
                    .setPositiveText(getString(2131821152));
            builder.build().show();
        }
    }

    /**
     * 打开修改文件密码页面
     */
    private void openChangeFilePasswordPage() {
        // Starts the same ModifyPasswordActivity but with mode 2. Unlike openModifyPasswordPage,
        // it does not require a phone or an email.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8062).isSupported) {
            return;
        }
        accountTracker.reportSettingClick("change_file_password");
        Intent intent = ModifyPasswordActivity.createIntent(getContext(), 2);
        startActivity(intent);
    }

    /**
     * 展示退出登录弹窗
     */
    private void showLogoutDialog() {
        // Logout runs only through the positive button. The negative button and closing the dialog
        // leave the session unchanged.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8070).isSupported) {
            return;
        }
        accountTracker.reportSettingClick("logout");
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(getContext())
                .setTitle(getContext().getString(2131821204))
                .setMessage(getContext().getString(2131821206))
                .setNegativeText(getContext().getString(2131821130))
                .setPositiveText(getContext().getString(2131821152))
                .setOnPositiveClickListener(OverseaAccountSettingActivity.this::logout)
                .build();
        dialog.show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The blocking dialog is shown before the presenter call. It is closed only by
        // onRequestFailed or navigateToLogin, so the presenter is expected to end logout with one
        // of them.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8091).isSupported) {
            return;
        }
        showLoadingDialog();
        ((AccountSettingPresenter) this.getPresenter()).logout();
    }

    /**
     * 展示loading弹窗
     */
    private void showLoadingDialog() {
        // Built once with a theme and a layout and then reused. setCancelable(false) stops the
        // back key from closing it while logout is running.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8072).isSupported) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), 2131886965);
            loadingDialog.setContentView(2131493159);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * 关闭loading
     */
    private void dismissLoadingDialog() {
        // Null-safe because the dialog exists only after a first showLoadingDialog.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8073).isSupported) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The int request code is autoboxed in the argument array, while the result code is boxed
        // explicitly with new Integer.
        if (PatchProxy.proxy(new Object[]{requestCode, new Integer(resultCode), data}, this, d, false, 8071).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("AccountSettingActivity", "onActivityResult()... requestCode = " + requestCode + " resultCode = " +
                resultCode);
        // Only RESULT_OK with non-null data reaches the switch. RESULT_OK with null data matches
        // neither later branch, so it is silently ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 256:
                    // Request 256 carries a content Uri in getData. A null Uri skips cropping
                    // without any message.
                    if (data.getData() != null) {
                        cropAvatar(data.getData());
                    }
                    break;
                case 257:
                    // Request 257 carries a MediaRecordResult under "TOKEN_MEDIA". Its path is
                    // kept in pendingAvatarFile so the upload callbacks can delete that file
                    // later.
                    MediaRecordResult result = data.getParcelableExtra("TOKEN_MEDIA");
                    pendingAvatarFile = new File(result.getPath());
                    cropAvatar(Uri.fromFile(pendingAvatarFile));
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped file's Uri from UCrop goes straight to the presenter. The
                    // outcome returns through onUploadSuccess or onUploadFailed.
                    Uri resultUri = UCrop.getOutput(data);
                    ((AccountSettingPresenter) this.getPresenter()).uploadAvatar(resultUri);
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled 257 whose "RECORDER_PERMISSION" extra is 256 asks for the camera and
            // storage permissions. Null data or any other extra value gives 0, which shows the
            // error toast. A cancel of any other request, a crop included, shows the same toast.
            if (requestCode == 257) {
                int permissionRequestCode = data != null ? data.getIntExtra("RECORDER_PERMISSION", 0) : 0;
                if (permissionRequestCode == 256) {
                    // This inline block has its own PatchProxy number, separate from
                    // onActivityResult's, and skipping it leaves no permission request.
                    if (!PatchProxy.proxy(new Object[0], this, d, false, 8083).isSupported) {
                        // Each key is a permission name and each value is the explanatory string
                        // passed to PermissionRequester. The capacity of 2 fits the two entries.
                        HashMap<String, String> permissionMap = new HashMap<>(2);
                        permissionMap.put(Manifest.permission.CAMERA, getString(2131820634));
                        permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(2131820635));
                        PermissionRequester requestService = getService(PermissionRequester.class);
                        requestService.requestPermissions(this, permissionMap);
                    }
                } else {
                    showErrorToast();
                }
            } else {
                showErrorToast();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showFailure(getContext(), getString(2131820632));
        }
    }

    /**
     * 裁剪头像
     */
    private void cropAvatar(Uri data) {
        // The destination file is created first. A null source Uri, a null file or a file that
        // does not exist ends with a log entry and no crop.
        if (PatchProxy.proxy(new Object[]{data}, this, d, false, 8077).isSupported) {
            return;
        }
        Logger.info("AccountSettingActivity", "cropAvatar()...");
        File cacheFilePath = FileUtil.createImageCacheFile(this, getExternalCacheDir());
        if (data == null || cacheFilePath == null || !cacheFilePath.exists()) {
            Logger.error("AccountSettingActivity", "cropAvatar failed");
            return;
        }
        // Output is JPEG at quality 100 and free-style cropping is enabled. The later
        // withAspectRatio(1, 1) and withMaxResultSize(200, 200) request a square result of at most
        // 200 by 200 pixels.
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(getResources().getColor(2131099787));
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setActiveControlsWidgetColor(getResources().getColor(2131100670));
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);

        Uri destinationUri = Uri.fromFile(cacheFilePath);
        // start(this) delivers the crop result to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(data, destinationUri)
                .withMaxResultSize(200, 200)
                .withAspectRatio(1, 1)
                .withOptions(options).start(OverseaAccountSettingActivity.this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8088).isSupported) {
            return;
        }
        // The student dialogs are dismissed after super.onDestroy. loadingDialog is not part of
        // releaseDialogs.
        super.onDestroy();
        releaseDialogs();
    }

    /**
     * The references are not cleared after dismiss, so a later call dismisses the same dialogs
     * again.
     */
    private void releaseDialogs() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8089).isSupported) {
            return;
        }
        if (studentCertificateDialog != null) {
            studentCertificateDialog.dismiss();
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    @Override
    public final void updateUI(AccountService.Account account) {
        // The version line is written before the null check, so even a null account refreshes it.
        // A null account then returns early and keeps the previous field values.
        if (PatchProxy.proxy(new Object[]{account}, this, d, false, 8055).isSupported) {
            return;
        }
        InfoProvideService infoProvideService = this.getService(InfoProvideService.class);
        String languageName = infoProvideService.isOversea() ? getString(2131820662) : getString(2131820623);
        accountInfoText.setText(String.format("%s %s", languageName, infoProvideService.getVersionName()));
        if (account == null) {
            Logger.info("AccountSettingActivity", "updateUI()... account = null!");
            return;
        }
        this.account = account;
        // passSecure selects one of two string resource ids for the password status label.
        passwordStatusText.setText(this.account.passSecure ? 2131821213 : 2131821272);

        // The default drawable differs by region. It is used directly when the account has no
        // photo, and is also passed into the Glide chain with the AvatarUrlModel when it has one.
        int defaultDrawableRes = isOversea ? 2131231407 : 2131231406;
        if (TextUtils.isEmpty(account.photo)) {
            com.bumptech.glide.b_2.b(getContext()).d().a(Integer.valueOf(defaultDrawableRes)).a(avatarImage);
        } else {
            ((h) com.bumptech.glide.b_2.b(getContext()).d().a((Object) new AvatarUrlModel(account.photo)).a(defaultDrawableRes)).a(avatarImage);
        }
        nameText.setText(this.account.name);
        emailText.setText(TextUtils.isEmpty(this.account.email) ? getString(2131821297) : this.account.email);
        emailItem.setEnabled(TextUtils.isEmpty(this.account.email));
        emailArrow.setVisibility(TextUtils.isEmpty(this.account.email) ? View.VISIBLE : View.INVISIBLE);

        phoneText.setText(TextUtils.isEmpty(this.account.phone) ? getString(2131820663) : this.account.phone);
        passwordText.setText(TextUtils.isEmpty(this.account.encryptPassword) ? getString(2131821271) :
                getString(2131821212));

        // The QQ and WeChat names are shown only when the matching id is non-empty. Otherwise a
        // placeholder string is used. The icon choice below follows the same emptiness test that
        // onClick uses for showBindDialog.
        qqNameText.setText(TextUtils.isEmpty(this.account.qqId) ? getString(2131820663) : this.account.qqName);
        wechatNameText.setText(TextUtils.isEmpty(this.account.wxId) ? getString(2131820663) : this.account.wxName);

        qqIcon.setImageResource(TextUtils.isEmpty(this.account.qqId) ? 2131231425 : 2131231401);
        wechatIcon.setImageResource(TextUtils.isEmpty(this.account.wxId) ? 2131231425 : 2131231401);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, d, false, 8095).isSupported) {
            return;
        }
        // The start (true) and end (false) trace marks surround super.onCreate only.
        ActivityAgent.onTrace("com.evtedor.setting.account.center.OverseaAccountSettingActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.evtedor.setting.account.center.OverseaAccountSettingActivity", "onCreate", false);
    }

    @Override
    @NonNull
    public final MvpPresenter createPresenter() {
        // When PatchProxy reports isSupported, its result object is cast and returned. Otherwise a
        // new presenter bound to this view is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, d, false, 8049);
        return result.isSupported ? (AccountSettingPresenter) result.result : new AccountSettingPresenter(this);
    }

    @Override
    public final void onSaveSuccess() {
    }

    @Override
    public final void onRequestFailed() {
        // Closes the logout dialog if one is showing, so a failed request does not leave the
        // screen blocked, then shows a failure toast.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8085).isSupported) {
            return;
        }
        dismissLoadingDialog();
        ToastUtil.showFailure(getContext(), getString(2131821205));
    }

    @Override
    public final void navigateToLogin() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8086).isSupported) {
            return;
        }
        // The loading dialog is dismissed before the new task starts, so it is closed ahead of
        // this activity's window.
        dismissLoadingDialog();
        openLoginPage();
    }

    /**
     * 跳转登录页并清空任务栈
     */
    private void openLoginPage() {
        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task, so
        // back from the login page cannot return here. init_status is sent as 1.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8068).isSupported) {
            return;
        }
        getService(RouteService.class).build("/login/activity")
                .withInt("init_status", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, d, false, 8096).isSupported) {
            return;
        }
        // Only the start trace mark is written here, followed by super.onWindowFocusChanged.
        ActivityAgent.onTrace("com.evtedor.setting.account.center.OverseaAccountSettingActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final int getThemeColorRes() {
        // Returns a fixed colour resource id that the base activity reads as its theme colour.
        return 2131100497;
    }

    @Override
    public final void onNetworkRetry() {
    }

    @Override
    public final void showErrorToast() {
        // Besides presenter use, onActivityResult calls this for cancelled results that do not
        // lead to a permission request.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8074).isSupported) {
            return;
        }
        ToastUtil.showWarning(getContext(), getString(2131821185));
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8075).isSupported) {
            return;
        }
        // Only the inline bar changes here, never the blocking loadingDialog.
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8078).isSupported) {
            return;
        }
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public final void onUploadSuccess() {
        // Hides the inline bar after the toast and deletes the file recorded from the media-record
        // result, if any.
        if (PatchProxy.proxy(new Object[0], this, d, false, 8076).isSupported) {
            return;
        }
        ToastUtil.show(getContext(), getString(2131821211));
        loadingProgress.setVisibility(View.GONE);
        AvatarFileHelper.delete(pendingAvatarFile);
    }

    @Override
    public final void onUploadFailed() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8082).isSupported) {
            return;
        }
        // Shows a toast and deletes the pending file; this callback leaves loadingProgress
        // unchanged.
        ToastUtil.showFailure(getContext(), getString(2131821304));
        AvatarFileHelper.delete(pendingAvatarFile);
    }

    @Override
    public final void showUpdateFailed() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8084).isSupported) {
            return;
        }
        // Uses the plain toast style, not the failure style that onUploadFailed uses.
        ToastUtil.show(getContext(), getString(2131821279));
    }

    @Override
    public final void showStudentCertificate(StudentCertificateInfoResponse infoResponse) {
        if (PatchProxy.proxy(new Object[]{infoResponse}, this, d, false, 8081).isSupported) {
            return;
        }
        // Existing student dialogs are closed first, so repeated loads do not stack them.
        releaseDialogs();
        // Uncertified and failed states get a simple dialog whose positive button opens
        // openSchoolSeason. Every other state continues to the detail dialog.
        if (infoResponse.isUnCertification() || infoResponse.isCertificateFailed()) {
            commonDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setCancelable(true)
                    .setMessage(getString(2131821136))
                    .setPositiveText(getString(2131821141))
                    .setOnPositiveClickListener(this::openSchoolSeason)
                    .build();
            commonDialog.show();
            return;
        }

        StudentCertificateDialog.StudentCertificateDialogBuilder dialogBuilder =
                new StudentCertificateDialog
                        .StudentCertificateDialogBuilder(this)
                        .setTitle(getString(2131821145))
                        .setName(infoResponse.getNameEnc())
                        .setEducation(infoResponse.getEducation())
                        .setSchool(infoResponse.getSchool())
                        .setStatus(infoResponse.getStatusString(this))
                        .setExpiredTime(infoResponse.getStudentExpiredTime())
                        .enableFeedback();

        // The status text uses one of two colours, chosen by isCertificated, and the detail
        // dialog's feedback button calls openFeedback.
        int statusColor = infoResponse.isCertificated() ?
                ContextCompat.getColor(this, 2131100499) :
                ContextCompat.getColor(this, 2131100498);
        studentCertificateDialog = dialogBuilder.setStatusColor(statusColor)
                .setOnFeedbackClickListener(this::openFeedback)
                .build();
        studentCertificateDialog.show();
    }

    @Override
    public final void showStudentError(String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorMsg}, this, d, false, 8079).isSupported) {
            return;
        }
        // Swaps the spinner for the error text, leaving the row's message visible until
        // hideStudentProgress runs.
        studentProgress.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorMsg);
    }

    @Override
    public final void hideStudentProgress() {
        if (PatchProxy.proxy(new Object[0], this, d, false, 8080).isSupported) {
            return;
        }
        // Hides the error text as well, so a later successful load removes a message left by
        // showStudentError.
        studentProgress.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }
}
