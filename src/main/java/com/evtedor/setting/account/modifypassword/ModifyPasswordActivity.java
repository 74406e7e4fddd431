/*
 * Lets the user change or set a password: it reads the page type from the launching intent, asks
 * ModifyPasswordPresenter for the account, and once the account arrives builds a ShareUi strategy
 * through PasswordStrategyFactory from the page type and the account's encryption flag. A confirm
 * click hands the three trimmed field values to that strategy. The presenter later reports back
 * through onModifySuccess or onRequestError, while ConnectionService network states toggle the
 * banner and the button. presenter2 stays null until onGetAccount2 runs, so the button is held in
 * status 2 until then.
 */
package com.evtedor.setting.account.modifypassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.setting.PageType;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.widgets.LoadingBtnLayout;
import com.evtedor.app.widgets.NoNetworkBanner;
import com.evtedor.setting.R;

import com.evtedor.app.util.keyboard.KeyBoardUtils;
import mvp.Presenter;
import app.password.ModifyLoginPwdStrategy;
import app.password.PasswordStrategyFactory;
import app.password.ShareUi;
import passwordmodify.ModifyPasswordView;
import app.widgets.ClearButtonKt;
import app.widgets.CommonAlertDialog;

@AppSkinService.Skinable
public class ModifyPasswordActivity extends BaseFragmentationMvpActivity implements
        ModifyPasswordView, View.OnClickListener {

    /**
     * Built in onDoCreate right after setContentView, because all of its view lookups happen in
     * its field initializers.
     */
    private ViewHolder views;
    /**
     * Set only from a non-null account in onGetAccount2; isEncrypt reads it, so isEncrypt must not
     * run before that.
     */
    private AccountService.Account account;
    /**
     * Strategy chosen in onGetAccount2 and null before it; onNetworkStateChanged and
     * onModifySuccess both test it.
     */
    private ShareUi presenter2;
    /**
     * The default 2 is kept when the intent lacks the extra; the value picks the strategy and
     * which account field isEncrypt reads.
     */
    @PageType
    private int pageType = 2;

    /**
     * The extra key must match the one onDoCreate reads, otherwise the screen falls back to page
     * type 2.
     */
    public static Intent newIntent(Context context, int pageType) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("KEY_PAGE_TYPE", pageType);
        return intent;
    }
    /**
     * Status that makes setButtonStatus show the idle Confirm button; the other statuses are
     * passed as bare 1 and 2.
     */
    public static final int STATUS_IDLE = 0;

    /**
     * Disconnected puts the button in status 2 and shows the banner; reconnecting returns it to
     * idle once the account has picked the strategy. A null state leaves the screen unchanged.
     */
    public static void onNetworkStateChanged(ModifyPasswordActivity modifyPasswordActivity, ConnectionService.NetworkState networkState) {
        if (networkState != null) {
            if (networkState.isConnected()) {
                modifyPasswordActivity.views.noNetworkBanner.setVisibility(View.GONE);
                modifyPasswordActivity.views.setButtonStatus(modifyPasswordActivity.presenter2 != null ? STATUS_IDLE : 2);
            } else {
                modifyPasswordActivity.views.noNetworkBanner.setVisibility(View.VISIBLE);
                modifyPasswordActivity.views.setButtonStatus(2);
            }
        }
    }

    /**
     * Called from each presenter request's error hook, returning the button to idle after a failed
     * request.
     */
    @Override
    public void onRequestError() {
        views.setButtonStatus(STATUS_IDLE);
    }

    @NonNull
    @Override
    protected Presenter createPresenter() {
        // The base class keeps this instance, and the casts to ModifyPasswordPresenter in this
        // class rely on its type.
        return new ModifyPasswordPresenter();
    }

    /**
     * A null account closes the screen, since no strategy can be chosen without it.
     */
    @Override
    public void onGetAccount2(AccountService.Account account) {
        if (account == null) {
            Log.i("ModifyPasswordActivity", "onGetAccount()... account = null!");
            finish();
            return;
        }
        this.account = account;
        // The strategy is built with this activity, the view holder and the presenter; pageType
        // and isEncrypt() decide which strategy comes back.
        PasswordStrategyFactory factory = new PasswordStrategyFactory(this, views,
                (ModifyPasswordPresenter)getPresenter());
        presenter2 = factory.create(pageType, isEncrypt());
        presenter2.dismiss();
        // The title resource comes from the chosen strategy rather than from the layout.
        views.titleBar.setTitle(presenter2.getTitleRes());
        // Only now does the button leave status 2, because a click needs presenter2.
        views.setButtonStatus(STATUS_IDLE);
    }

    /**
     * Example: pageType 2 with an empty encryptPassword gives false and with any text gives true;
     * pageType 1 copies passSecure; any other page type gives false.
     */
    private boolean isEncrypt() {
        boolean encrypt = false;
        if (pageType == 2) {
            encrypt = !TextUtils.isEmpty(account.encryptPassword);
        } else if (pageType == 1) {
            encrypt = account.passSecure;
        }
        return encrypt;
    }

    @Override
    protected int getDefaultStatusBarColor() {
        return R.color.setting_status_bar_color;
    }

    @Override public void onClick(View view) {
        if (!FastClickChecker.isThrottled()) {
            return;
        }

        // Only the loading button registers this listener in onDoCreate; the id check keeps any
        // other view out.
        if (view.getId() == R.id.loading_button_layout) {
            // The keyboard is hidden before the request so it does not cover the result dialog or
            // the button.
            KeyBoardUtils.hideKeyboard(this);

            // Values are trimmed, so leading or trailing spaces never reach the strategy.
            String currentPassword = views.currentPasswordEdit.getText().toString().trim();
            String newPassword = views.newPasswordEdit.getText().toString().trim();
            String confirmPassword = views.confirmPasswordEdit.getText().toString().trim();

            // Requires presenter2, which onGetAccount2 sets; the strategy decides how the three
            // values are used.
            presenter2.share(currentPassword, newPassword, confirmPassword);
        }
    }

    @Override protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        // Must precede new ViewHolder(), whose field initializers look up views in this layout.
        setContentView(R.layout.setting_activity_modify_password);

        Intent intent = getIntent();
        if (intent != null) {
            // Read before loadAccount so that isEncrypt sees the requested page type when the
            // account arrives.
            pageType = intent.getIntExtra("KEY_PAGE_TYPE", 2);
        }

        views = new ViewHolder();
        views.titleBar.setTitlePadding(getResources()
                .getInteger(R.integer.base_title_left_padding), 0, 0, 0);
        views.titleBar.setBgColor(R.color.setting_title_bar_bg_color);

        ClearButtonKt.setupClearButton(views.currentPasswordEdit);
        ClearButtonKt.setupClearButton(views.newPasswordEdit);
        ClearButtonKt.setupClearButton(views.confirmPasswordEdit);

        // Held at status 2 until onGetAccount2 has set the strategy and switches the button to
        // idle.
        views.setButtonStatus(2);
        ((ModifyPasswordPresenter)getPresenter()).loadAccount();

        views.loadingButton.setOnClickListener(this);
        // LiveData delivers the current state once the activity is active, which can happen before
        // the account loads; onNetworkStateChanged then keeps status 2 because presenter2 is still
        // null.
        getService(ConnectionService.class).getNetworkStateLiveData()
                .observe(this, state -> onNetworkStateChanged(this, state));
    }

    @Override
    public void onModifySuccess() {
        // Every strategy except ModifyLoginPwdStrategy clears the stored account here; that one
        // instead logs out through loadEncryptStatus when the dialog is confirmed.
        if (!(presenter2 instanceof ModifyLoginPwdStrategy)) {
            getService(AccountService.class).clearAccount();
        }
        views.setButtonStatus(STATUS_IDLE);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setTitle(getString(R.string.MubuNative_Setting_SettingSuccessfully));
        builder.setMessage(getString(presenter2.getMessageRes()));
        // Not cancelable, so closing the dialog is left to the confirm button, which runs
        // onSuccessConfirmed.
        builder.setCancelable(false);
        builder.setRightText(getString(R.string.MubuNative_Setting_Confirm));
        builder.setRightListener(() -> onSuccessConfirmed(this));
        builder.create().show();
    }

    /**
     * After the login-password strategy the presenter logs out and routes to login; every other
     * strategy just leaves the screen.
     */
    public static void onSuccessConfirmed(ModifyPasswordActivity modifyPasswordActivity) {
        if (modifyPasswordActivity.presenter2 instanceof ModifyLoginPwdStrategy) {
            ((ModifyPasswordPresenter)modifyPasswordActivity.getPresenter()).loadEncryptStatus();
        } else {
            modifyPasswordActivity.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * An inner class, so its initializers can call the activity's findViewById; it must be created
     * after setContentView, or every field is null.
     */
    public class ViewHolder {
        public final CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        public final EditText currentPasswordEdit = findViewById(R.id.current_password_edit_text);
        public final EditText newPasswordEdit = findViewById(R.id.new_password_edit_text);
        public final EditText confirmPasswordEdit = findViewById(R.id.confirm_password_edit_text);
        public final NoNetworkBanner noNetworkBanner = findViewById(R.id.no_network_banner);

        public final LoadingBtnLayout loadingButton = findViewById(R.id.loading_button_layout);
        public final TextView forgetPwdView = findViewById(R.id.mTvForgetPwd);

        ViewHolder() {}

        /**
         * Maps a status to the button's own status and its label: 0 and 2 show Confirm and 1 shows
         * Upload; any other value leaves the button unchanged.
         */
        public void setButtonStatus(int status) {
            switch (status) {
                case STATUS_IDLE:
                    loadingButton.setStatus(0);
                    loadingButton.setText(getString(R.string.MubuNative_Setting_Confirm));
                    break;
                case 1:
                    loadingButton.setStatus(1);
                    loadingButton.setText(getString(R.string.MubuNative_Setting_Upload));
                    break;
                case 2:
                    loadingButton.setStatus(2);
                    loadingButton.setText(getString(R.string.MubuNative_Setting_Confirm));
                    break;
                default:
                    break;
            }
        }
    }
}
