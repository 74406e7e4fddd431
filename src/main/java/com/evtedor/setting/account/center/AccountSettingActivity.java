/*
 * Runs the account settings screen: it looks up each row, hides or shows rows by region mode and a
 * cloud config flag, and sends taps to the presenter, to routed screens or to web pages. The
 * presenter pushes data back through the view methods, chiefly updateAccountUI, which stores the
 * Account that later taps read. The avatar change runs from an action sheet to a gallery or camera
 * result, then to a square crop in onActivityResult, and then to an upload whose success or
 * failure callbacks delete the kept avatarFile. Logout shows a blocking loading dialog while the
 * presenter syncs, and the dialog is dismissed when the success or failure callback arrives.
 */
package com.evtedor.setting.account.center;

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
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.j;

import com.bumptech.glide.h;
import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.basewidgets.dialog.BaseDialog;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.permission.PermissionService;
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity;
import com.evtedor.app.facade.glide.InternalGlideUrl;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.storage.PreferenceStorage;
import com.evtedor.app.widgets.ActionSheetDialog;
import com.evtedor.app.widgets.CommonAlertDialog.AlertDialogBuilder;
import com.evtedor.app.widgets.InputDialog;
import com.evtedor.app.widgets.ToastUtil;
import com.evtedor.setting.R;
import com.evtedor.setting.account.bindphone.BindPhoneActivity;
import com.evtedor.setting.account.model.StudentCertificateConfigDesc;
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity;
import com.evtedor.setting.util.AvatarUtil;
import com.ss.android.lark.mediarecorder.model.TokenMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;

import skin.support.h.y;

/**
 * Acts as the presenter's view (AccountSettingView) and as the single click listener for every
 * row, so each row's id must be handled in onClick to respond.
 */
public class AccountSettingActivity extends BaseFragmentationMvpActivity<com.evtedor.setting.account.center.AccountSettingPresenter> implements
        View.OnClickListener, AccountSettingView, y {
    private TextView changeDocPasswordText;
    private View changeDocPasswordDivider;
    private TextView changeLoginPasswordText;
    private LinearLayout boundQqLayout;
    private LinearLayout boundWechatLayout;
    private TextView qqBoundText;
    private TextView wechatBoundText;
    private ImageView qqBoundIcon;
    private ImageView wechatBoundIcon;
    private LinearLayout avatarLayout;
    private LinearLayout nicknameLayout;
    private LinearLayout changeLoginPasswordLayout;
    private LinearLayout emailLayout;
    private LinearLayout changeDocPasswordLayout;
    private LinearLayout logoutLayout;
    private ProgressBar avatarProgress;
    private TextView nicknameText;
    private TextView emailText;
    private ImageView emailNavigationIcon;
    private TextView versionText;
    private TextView phoneText;
    private LinearLayout phoneLayout;
    private LinearLayout thirdPartySdkListLayout;
    private LinearLayout requestPermissionsListLayout;
    private View thirdPartySdkListDivider;
    private View requestPermissionsListDivider;
    private Dialog loadingDialog;
    /**
     * Keeps the file a camera capture returned so the upload callbacks can delete it; the gallery
     * path does not set it.
     */
    private File avatarFile;
    private ProgressBar studentProgress;
    private TextView studentText;
    private LinearLayout studentLayout;
    private View studentRedDot;
    /**
     * Holds the flag that shows the student red dot once; it defaults to true until the student
     * row is tapped.
     */
    private PreferenceStorage preferenceStorage;
    private AppCloudConfigService cloudConfigService;
    /**
     * Set to false in initActivity before initView, so configMode and initStudentCenter always see
     * the domestic layout here.
     */
    private boolean isOverseas;
    private LinearLayout termsLayout;
    private LinearLayout checkVersionLayout;
    private LinearLayout thirdPartyAccountLayout;
    private ImageView avatarImage;
    /**
     * Starts as an empty Account, so taps that read qqId, phone or name before the presenter's
     * first updateAccountUI see empty values rather than null.
     */
    private AccountService.Account account = new AccountService.Account();

    @NonNull
    @Override
    public final com.evtedor.setting.account.center.AccountSettingPresenter createPresenter() {
        return new com.evtedor.setting.account.center.AccountSettingPresenter(this);
    }

    /**
     * The order matters: the layout must be set before initView's lookups, and cloudConfigService
     * and preferenceStorage must exist before initView, because initStudentCenter reads both.
     */
    @Override
    public final void initActivity(@Nullable Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.setting_activity_account_setting);
        getService(InfoProvideService.class);
        isOverseas = false;
        cloudConfigService = getService(AppCloudConfigService.class);
        preferenceStorage = new PreferenceStorage();
        initTitleBar();
        initView();
        initListener();
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        titleBar.setTitlePadding(getResources().getInteger(R.integer.base_title_left_padding), 0, 0);
        titleBar.setTitle(getString(R.string.MubuNative_Setting_AccountSetting));
        titleBar.setBgColor(R.color.setting_title_bar_bg_color);
    }

    private void initView() {
        avatarLayout = findViewById(R.id.ll_avatar);
        nicknameLayout = findViewById(R.id.ll_nickname);
        emailLayout = findViewById(R.id.ll_email);
        changeLoginPasswordLayout = findViewById(R.id.ll_change_login_password);
        changeDocPasswordLayout = findViewById(R.id.ll_change_document_password);
        logoutLayout = findViewById(R.id.ll_logout);
        avatarProgress = findViewById(R.id.pgb_update_avatar);
        avatarImage = findViewById(R.id.iv_avatar);
        nicknameText = findViewById(R.id.tv_nickname);
        emailText = findViewById(R.id.tv_email);
        termsLayout = findViewById(R.id.ll_terms_of_service);
        checkVersionLayout = findViewById(R.id.ll_check_version);
        versionText = findViewById(R.id.tv_version);
        phoneLayout = findViewById(R.id.ll_phone);
        phoneText = findViewById(R.id.tv_phone);
        thirdPartyAccountLayout = findViewById(R.id.ll_third_party_account);
        boundQqLayout = findViewById(R.id.ll_bound_qq);
        boundWechatLayout = findViewById(R.id.ll_bound_wechat);
        changeLoginPasswordText = findViewById(R.id.tv_change_login_password);
        changeDocPasswordText = findViewById(R.id.tv_change_doc_password);
        changeDocPasswordDivider = findViewById(R.id.v_change_doc_password_divider);
        qqBoundIcon = findViewById(R.id.iv_qq_bound);
        wechatBoundIcon = findViewById(R.id.iv_wechat_bound);
        qqBoundText = findViewById(R.id.tv_qq_bound);
        wechatBoundText = findViewById(R.id.tv_wechat_bound);
        emailNavigationIcon = findViewById(R.id.iv_email_navigation);
        thirdPartySdkListLayout = findViewById(R.id.ll_third_party_sdk_list);
        requestPermissionsListLayout = findViewById(R.id.ll_request_permissions_list);
        thirdPartySdkListDivider = findViewById(R.id.divider_third_party_sdk_list);
        requestPermissionsListDivider = findViewById(R.id.divider_request_permissions_list);
        studentLayout = findViewById(R.id.ll_student);
        studentRedDot = findViewById(R.id.iv_student_red_dot);
        studentProgress = findViewById(R.id.pgb_load_student_status);
        studentText = findViewById(R.id.tv_student);
        initStudentCenter();
        configMode(isOverseas);
        // Runs last so the presenter only starts after every view field is bound and the mode
        // visibility is applied.
        getPresenter().onViewInitialized();
    }

    /**
     * The entrance shows only when the region is not overseas and the cloud config enables the
     * certificate feature. When it shows, the status area starts as a spinner until the presenter
     * answers through showStudentStatus or hideStudentStatus.
     */
    private void initStudentCenter() {
        View studentDivider = findViewById(R.id.divider_student);
        boolean needShowEntrance = !isOverseas && cloudConfigService
                .getConfig(new StudentCertificateConfigDesc()).student_certificate_enable;
        if (needShowEntrance) {
            studentLayout.setVisibility(View.VISIBLE);
            studentDivider.setVisibility(View.VISIBLE);
            boolean needShowRedDot = preferenceStorage
                    .get("setting_need_show_student_setting_red_dot", true);
            studentRedDot.setVisibility(needShowRedDot ? View.VISIBLE : View.GONE);
            studentProgress.setVisibility(View.VISIBLE);
            studentText.setVisibility(View.GONE);
            getPresenter().loadStudentStatus();
        } else {
            studentLayout.setVisibility(View.GONE);
            studentDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Overseas mode hides the document password, phone, third-party account, SDK list and
     * permission list rows with their dividers; domestic mode hides only the email row.
     */
    private void configMode(boolean isOverseas) {
        if (isOverseas) {
            changeDocPasswordLayout.setVisibility(View.GONE);
            changeDocPasswordDivider.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            thirdPartyAccountLayout.setVisibility(View.GONE);
            thirdPartySdkListLayout.setVisibility(View.GONE);
            thirdPartySdkListDivider.setVisibility(View.GONE);
            requestPermissionsListLayout.setVisibility(View.GONE);
            requestPermissionsListDivider.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        changeLoginPasswordLayout.setOnClickListener(this);
        changeDocPasswordLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        versionText.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        boundQqLayout.setOnClickListener(this);
        boundWechatLayout.setOnClickListener(this);
        thirdPartySdkListLayout.setOnClickListener(this);
        requestPermissionsListLayout.setOnClickListener(this);
        studentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The version text is checked apart from the rest: it opens engineering mode only on a
        // rapid run of taps (isMultiClick), while every other row is guarded by isThrottled
        // against repeated taps.
        if (v.getId() == R.id.tv_version) {
            if (FastClickChecker.isMultiClick()) {
                toEnginningActivity();
            }
        } else {
            if (FastClickChecker.isThrottled()) {
                if (v.getId() == R.id.ll_avatar) {
                    showAvatarActionSheet();
                } else if (v.getId() == R.id.ll_nickname) {
                    showInputDialog();
                } else if (v.getId() == R.id.ll_email) {
                    toBindEmailActivity();
                } else if (v.getId() == R.id.ll_phone) {
                    startActivity(BindPhoneActivity.createIntent(this));
                } else if (v.getId() == R.id.ll_change_login_password) {
                    toModifyPasswordActivity(1);
                } else if (v.getId() == R.id.ll_change_document_password) {
                    toModifyPasswordActivity(2);
                } else if (v.getId() == R.id.ll_logout) {
                    showLogoutDialog();
                } else if (v.getId() == R.id.ll_check_version) {
                    // The presenter's onCheckVersionClick runs only in domestic mode, while
                    // checkVersion runs in both modes with the mode passed along.
                    if (!isOverseas) {
                        getPresenter().onCheckVersionClick();
                    }
                    getPresenter().checkVersion(isOverseas);
                } else if (v.getId() == R.id.ll_terms_of_service) {
                    toTermsOfServiceActivity();
                } else if (v.getId() == R.id.ll_bound_qq) {
                    // A non-empty qqId counts as bound, so a bound account gets the dialog titled
                    // from the Unbind string and an unbound one gets the bind title.
                    showThirdPartyBindDialog(!TextUtils.isEmpty(account.qqId));
                } else if (v.getId() == R.id.ll_bound_wechat) {
                    showThirdPartyBindDialog(!TextUtils.isEmpty(account.wxId));
                } else if (v.getId() == R.id.ll_third_party_sdk_list) {
                    toThirdPartySdkListActivity();
                } else if (v.getId() == R.id.ll_request_permissions_list) {
                    toRequestPermissionsActivity();
                } else if (v.getId() == R.id.ll_student) {
                    // The dot is cleared and the false value is saved only while it is visible, so
                    // later taps skip the preference write.
                    if (studentRedDot.getVisibility() == View.VISIBLE) {
                        preferenceStorage.put("setting_need_show_student_setting_red_dot", false);
                        studentRedDot.setVisibility(View.GONE);
                    }
                    toStudentActivity();
                }
            }
        }
    }

    /**
     * The version text is set before the null check, so it updates even when no account arrives; a
     * null account leaves the stored field and the other rows as they were.
     */
    @Override
    public final void updateAccountUI(AccountService.Account account) {
        InfoProvideService infoProvideService = getService(InfoProvideService.class);
        String mubuName = getString(R.string.MubuNative_Common_Mubu);
        String name = String.format("%s %s", mubuName, infoProvideService.getVersionName());
        versionText.setText(name);
        if (account == null) {
            LogUtil.info("AccountSettingActivity", "updateUI()... account = null!");
            return;
        }
        this.account = account;
        changeLoginPasswordText.setText(this.account.passSecure ? R.string.MubuNative_Setting_ModifyLoginPwd
                : R.string.MubuNative_Setting_SetLoginPwd);
        // An empty photo makes a bitmap avatar from the name; otherwise the photo URL is loaded
        // through Glide, with a default image that depends on the mode.
        if (TextUtils.isEmpty(account.photo)) {
            Bitmap bitmap = AvatarUtil.createNameAvatar(this, this.account.name, false);
            avatarImage.setImageBitmap(bitmap);
        } else {
            int default_avatar = isOverseas ? R.drawable.setting_ic_default_avatar_overseas : R.drawable.setting_ic_default_avatar;
            ((h) com.bumptech.glide.b_2.b(this).d().b(new InternalGlideUrl(account.photo))
                    .a(default_avatar))
                    .a(avatarImage);
        }
        nicknameText.setText(this.account.name);
        emailText.setText(TextUtils.isEmpty(this.account.email) ? getString(R.string.MubuNative_Setting_Unbounded) : this.account.email);
        // The email row stays clickable only while no email is bound. For example, with an empty
        // email the text shows the unbound string, the row is enabled and the arrow is visible;
        // once an email exists the row is disabled and the arrow becomes INVISIBLE, so it still
        // takes its space.
        emailLayout.setEnabled(TextUtils.isEmpty(this.account.email));
        emailNavigationIcon.setVisibility(TextUtils.isEmpty(this.account.email) ? View.VISIBLE : View.INVISIBLE);
        phoneText.setText(TextUtils.isEmpty(this.account.phone) ? getString(R.string.MubuNative_Common_Unbound) : this.account.phone);
        changeDocPasswordText.setText(TextUtils.isEmpty(this.account.encryptPassword) ? getString(R.string.MubuNative_Setting_SetDocPwd) : getString(R.string.MubuNative_Setting_ModifyDocPwd));
        // For both third-party rows the display name is shown only when the matching id is
        // non-empty; a bound id with an empty name shows empty text.
        qqBoundText.setText(TextUtils.isEmpty(this.account.qqId) ? getString(R.string.MubuNative_Common_Unbound) : this.account.qqName);
        wechatBoundText.setText(TextUtils.isEmpty(this.account.wxId) ? getString(R.string.MubuNative_Common_Unbound) : this.account.wxName);
        qqBoundIcon.setImageResource(TextUtils.isEmpty(this.account.qqId) ? R.drawable.setting_ic_unbound :
                R.drawable.setting_ic_bound);
        wechatBoundIcon.setImageResource(TextUtils.isEmpty(this.account.wxId) ? R.drawable.setting_ic_unbound :
                R.drawable.setting_ic_bound);
    }

    private void toBindEmailActivity() {
        getService(RouteService.class)
                .build("/setting/account/bindemail/activity")
                .navigation();
    }

    private void showAvatarActionSheet() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
        builder.title = getString(R.string.MubuNative_Setting_ModifyAvatar);
        ActionSheetDialog.Builder actionSheetBuilder = builder
                .addItem(new ActionSheetDialog.Item(getString(R.string.MubuNative_Setting_SelectFromGallery), () -> selectFromGallery()))
                .addItem(new ActionSheetDialog.Item(getString(R.string.MubuNative_Setting_Capture), () -> capturePhoto()));
        actionSheetBuilder.showCancel = true;
        actionSheetBuilder.build().show();
    }

    private void showInputDialog() {
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.MubuNative_Setting_ModifyNickName))
                .setHint(account.name)
                .setText(account.name)
                .setNegativeButton(getString(R.string.MubuNative_Setting_Cancel), null)
                .setPositiveButton(getString(R.string.MubuNative_Setting_Confirm), text -> submitNickname(text))
                .autoShowKeyboard()
                .build()
                .show();
    }

    private void toEnginningActivity() {
        getService(EnginneringModeService.class).openElroLin();
    }

    /**
     * An empty entry, including one the user cleared, only shows a warning; only non-empty text
     * reaches the presenter.
     */
    private void submitNickname(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showWarning(this, getString(R.string.MubuNative_Setting_PleaseEnterNickname));
            return;
        }
        getPresenter().modifyNickname(text);
    }

    /**
     * The dialog only informs: it has a positive button and no click listener, so confirming just
     * closes it and no bind or unbind happens here.
     */
    private void showThirdPartyBindDialog(boolean isForBinding) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = isForBinding ? getString(R.string.MubuNative_Setting_Unbind) : getString(R.string
                .MubuNative_Setting_BindThirdPartyAccount);
        builder.message = getString(R.string.MubuNative_Setting_UCanLoginMubuSetting);
        builder.positiveText = getString(R.string.MubuNative_Common_Confirm);
        builder.build().show();
    }

    /**
     * Type 1 is the login password and type 2 the document password, as onClick passes them. Only
     * type 1 needs a bound phone or email, and without either it shows a tip and does not open the
     * password screen.
     */
    private void toModifyPasswordActivity(int type) {
        if (type == 1) {
            if (TextUtils.isEmpty(account.phone) &&
                    TextUtils.isEmpty(account.email)) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.title = getString(R.string.MubuNative_Setting_Tip);
                builder.message = getString(R.string.MubuNative_Setting_UHavenBindPhoneCantSetPwdPleaseSetPhoneFirst);
                builder.positiveText = getString(R.string.MubuNative_Setting_Confirm);
                builder.build().show();
                return;
            }
        }
        Intent intent = ModifyPasswordActivity.createIntent(this, type);
        startActivity(intent);
    }

    private void showLogoutDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = getString(R.string.MubuNative_Setting_Logout);
        builder.message = getString(R.string.MubuNative_Setting_LogoutWarning);
        builder.negativeText = getString(R.string.MubuNative_Setting_Cancel);
        builder.positiveText = getString(R.string.MubuNative_Setting_Confirm);
        // Logout starts only from the positive button; cancelling leaves the account untouched.
        builder.positiveClickListener = () -> syncAndLogout();
        builder.build().show();
    }

    private void toTermsOfServiceActivity() {
        getService(H5PageJumpService.class).jumpToPage(5);
    }

    private void toThirdPartySdkListActivity() {
        getService(H5PageJumpService.class).openUrl("file:///android_asset/MubuThirdPartySDKList.html");
    }

    private void toRequestPermissionsActivity() {
        getService(H5PageJumpService.class).openUrl("file:///android_asset/MubuRequestPermissionsList.html");
    }

    private void toStudentActivity() {
        // The student page URL is the service's base URL with the season activities path appended.
        getService(H5PageJumpService.class).openUrl(getService(H5PageJumpService.class).getBaseUrl() + "/go/schoolSeasonActivities");
    }

    private void selectFromGallery() {
        getPresenter().chooseFromGallery();
    }

    private void capturePhoto() {
        getPresenter().takePhoto();
    }

    /**
     * The loading dialog is shown before the sync starts, and only onLogoutSuccess or
     * onLogoutFailed dismiss it.
     */
    private void syncAndLogout() {
        showLoadingDialog();
        getPresenter().doSyncBeforeLogout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info("AccountSettingActivity", "onActivityResult()... requestCode = " + requestCode + " resultCode = " + resultCode);
        if (resultCode == RESULT_OK && data != null) {
            // 256: picked from the gallery, 257: taken with the camera
            switch (requestCode) {
                case 256:
                    // A gallery result without a URI breaks out of the switch and does nothing,
                    // with no tip.
                    if (data.getData() != null) {
                        cropAvatar2(data.getData());
                        return;
                    }
                    break;
                case 257:
                    TokenMedia token = data.getParcelableExtra("TOKEN_MEDIA");
                    // The camera result carries a TokenMedia whose path is kept in avatarFile so
                    // the upload callbacks can delete it after cropping.
                    avatarFile = new File(token.getPath());
                    cropAvatar2(Uri.fromFile(avatarFile));
                    return;
                case UCrop.REQUEST_CROP:
                    // UCrop's output URI goes straight to the presenter's upload, which reports
                    // back through the avatar loading, success and failure methods.
                    Uri resultUri = UCrop.getOutput(data);
                    getPresenter().uploadAvatar(resultUri);
                    return;
                default:
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled camera request whose extra RECORDER_PERMISSION equals 256 sends the user
            // to the permission settings dialog. Missing data or any other value falls back to 0,
            // so the "no picture selected" tip shows instead.
            if (requestCode == 257) {
                int permission = data != null ? data.getIntExtra("RECORDER_PERMISSION", 0) : 0;
                if (permission == 256) {
                    toAppSettingPermissions();
                } else {
                    showNotSelectPicTip();
                }
            } else {
                // Every other cancelled request, including a cancelled gallery pick or crop, shows
                // the same tip.
                showNotSelectPicTip();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showError(this, getString(R.string.MubuNative_Common_NotSupportedImageFormat));
        }
    }

    /**
     * Maps the camera and storage permission names to their shown labels for the go-to-settings
     * dialog; the map is sized 2 for these two entries.
     */
    private void toAppSettingPermissions() {
        HashMap<String, String> permissions = new HashMap<>(2);
        permissions.put("android.permission.CAMERA",
                getString(R.string.MubuNative_Common_PermissionCamera));
        permissions.put("android.permission.WRITE_EXTERNAL_STORAGE",
                getString(R.string.MubuNative_Common_PermissionStorage));
        getService(PermissionService.class).showGoSettingDialog(this, permissions);
    }

    /**
     * The dialog is built once and reused on later logouts; setCancelable(false) stops back
     * presses from closing it while the sync runs.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new BaseDialog(this, R.style.WidgetsLoadingDialogStyle);
            loadingDialog.setContentView(R.layout.setting_loading_dialog);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * The null check covers callbacks that arrive before any loading dialog was created.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void showNotSelectPicTip() {
        ToastUtil.showWarning(this, getString(R.string.MubuNative_Setting_HasNotSelectPic));
    }

    @Override
    public final void showAvatarLoading() {
        avatarProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAvatarUpdateSuccess() {
        ToastUtil.showSuccess(this, getString(R.string.MubuNative_Setting_ModifyAvatarSuccessfully));
        avatarProgress.setVisibility(View.GONE);
        // Deletes the captured file after a successful upload; for a gallery pick avatarFile holds
        // whatever the last camera path left, or null.
        AvatarUtil.deleteFile(avatarFile);
    }

    /**
     * The crop output goes to a new image file in the external cache; if the input URI is null or
     * that file could not be made, only an error is logged and no crop starts.
     */
    private void cropAvatar2(Uri uri) {
        LogUtil.info("AccountSettingActivity", "cropAvatar()...");
        File file = FileUtil.createImageFile(this, getExternalCacheDir());
        if (uri != null && file != null && file.exists()) {
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(getResources().getColor(R.color.colorAccent));
            options.setStatusBarColor(getResources().getColor(R.color.colorAccent));
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setActiveWidgetColor(getResources().getColor(R.color.colorTitle));
            options.setCompressionQuality(100);
            // Crops to a 1:1 square of at most 200 by 200 pixels, saved as JPEG at quality 100;
            // UCrop returns the result under UCrop.REQUEST_CROP.
            UCrop.of(uri, Uri.fromFile(file)).withMaxResultSize(200, 200).withAspectRatio(1.0F, 1.0F)
                    .withOptions(options).start(this);
            return;
        }
        LogUtil.error("AccountSettingActivity", "cropAvatar failed");
    }

    @Override
    public final void hideAvatarLoading() {
        avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public final void onAvatarUpdateFailed() {
        ToastUtil.showError(this, getString(R.string.MubuNative_Setting_UploadFailed));
        AvatarUtil.deleteFile(avatarFile);
    }

    @Override
    public final void onPasswordChanged() {
        ToastUtil.showSuccess(this, getString(R.string.MubuNative_Setting_SuccessfullyChanged));
    }

    @Override
    public final void onLogoutFailed() {
        dismissLoadingDialog();
        ToastUtil.showError(this, getString(R.string.MubuNative_Setting_LogoutFailed));
    }

    @Override
    public final void onLogoutSuccess() {
        dismissLoadingDialog();
        toLoginActivity();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the back stack, so back from the login screen
     * cannot return to this settings screen after logout.
     */
    private void toLoginActivity() {
        getService(RouteService.class)
                .build("/login/activity")
                .withInt("init_status", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter react each time the screen returns to the foreground, for example
        // after the bind phone or password screens close.
        getPresenter().onResume();
    }

    @Override
    public final void showStudentStatus(boolean hasStudentCertificate) {
        studentProgress.setVisibility(View.GONE);
        studentText.setVisibility(View.VISIBLE);
        studentText.setText(hasStudentCertificate ? R.string.MubuNative_Setting_Completed :
                R.string.MubuNative_Setting_Undone);
    }

    @Override
    public final void hideStudentStatus() {
        studentProgress.setVisibility(View.GONE);
        studentText.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        return j.b(this, this);
    }

    @Override
    public final void initData() {
        loadData();
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.setting_status_bar_color;
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
