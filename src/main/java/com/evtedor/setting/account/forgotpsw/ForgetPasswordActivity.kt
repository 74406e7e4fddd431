/*
 * Runs a password-reset screen that sends an auth code to the phone stored on the current account,
 * then submits a new password through ForgetPswPresenter. pageType, read from the KEY_PAGE_TYPE
 * extra, chooses the title and which success dialog appears. onCreate finds the views, asks the
 * presenter to load the account and installs both click handlers. onAccountLoaded stores the
 * account that the send-code handler later reads, and the presenter reports progress through
 * onCountDownStart/Stop, onSendCodeReset and onResetSuccess. Network updates from
 * ConnectionService toggle the submit button and the send-code control.
 */
package com.evtedor.setting.account.forgotpsw

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity
import com.evtedor.app.widgets.LoadingBtnLayout
import com.evtedor.app.widgets.NoNetworkBanner
import com.evtedor.app.widgets.SendCodeTextView
import com.evtedor.setting.R
import passwordreset.ForgetPasswordView
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import app.widgets.setupClearButton

@AppSkinService.Skinable
class ForgetPasswordActivity : BaseFragmentationMvpActivity(), ForgetPasswordView {

    /**
     * The views are nullable and every use is a safe call, so work done while a field is still
     * null is silently skipped.
     */
    private var titleBar: CommonTitleBar? = null
    private var networkBanner: NoNetworkBanner? = null
    private var authCodeEdit: EditText? = null
    private var newPwdEdit: EditText? = null
    private var confirmPwdEdit: EditText? = null
    private var phoneEdit: EditText? = null
    private var sendCodeView: SendCodeTextView? = null
    private var loadingButton: LoadingBtnLayout? = null
    private var noPhoneHint: TextView? = null

    /**
     * Null until onAccountLoaded; while it is null, the send-code handler shows the no-phone toast
     * instead of sending.
     */
    private var account: AccountService.Account? = null
    /**
     * Replaced in onCreate whenever an intent is present, with 1 as the fallback when the extra is
     * missing. Value 1 selects login-password wording and behavior; any other value selects the
     * document-password path.
     */
    private var pageType = 2

    companion object {

        const val DEFAULT_PAGE_TYPE = 0
    }

    override fun getContext(): Context {
        return this
    }

    override fun getDefaultStatusBarColor(): Int {
        return R.color.setting_status_bar_color
    }

    /**
     * Views are looked up before loadAccount, because onAccountLoaded writes to phoneEdit,
     * authCodeEdit, loadingButton and noPhoneHint.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_forgot_password)

        if (intent != null) {
            pageType = intent.getIntExtra("KEY_PAGE_TYPE", 1)
        }
        titleBar = findViewById(R.id.common_title_bar)
        if (pageType == 1) {
            titleBar?.setTitle(R.string.MubuNative_Setting_ForgotLoginPwd)
        } else {
            titleBar?.setTitle(R.string.MubuNative_Setting_ForgotDocPwd)
        }
        titleBar?.setLeftIconPadding(resources.getInteger(R.integer.base_title_left_padding), 0, 0, 0)
        titleBar?.setBgColor(R.color.setting_title_bar_bg_color)
        networkBanner = findViewById(R.id.no_network_banner)
        loadingButton = findViewById(R.id.loading_button_layout)
        authCodeEdit = findViewById(R.id.auth_code_edit_text)
        sendCodeView = findViewById(R.id.send_code_text_view)
        phoneEdit = findViewById(R.id.et_enter_phone)
        newPwdEdit = findViewById(R.id.et_enter_password)
        confirmPwdEdit = findViewById(R.id.et_confirm_password)
        noPhoneHint = findViewById(R.id.noPhoneTv)
        sendCodeView?.setTexts(getString(R.string.MubuNative_Setting_SendAuthCode), getString(R.string.MubuNative_Setting_HasSent))
        (presenter as ForgetPswPresenter).loadAccount()
        authCodeEdit?.let { it.setupClearButton() }
        phoneEdit?.let { it.setupClearButton() }

        // The code goes to the account's stored phone, not to the text in phoneEdit. A null or
        // empty phone stops here with a toast.
        sendCodeView?.setOnClickListener {
            val phone = account?.phone
            if (phone.isNullOrEmpty()) {
                CustomToast.showFailed(this, "未绑定手机号，请先返回绑定手机号")
            } else {
                sendCodeView?.showSendingState(getString(R.string.MubuNative_Setting_Sending))
                (presenter as ForgetPswPresenter).sendAuthCode(account?.phone)
            }
        }
        // Checks run in a fixed order, and only the first failure is reported: code, new password,
        // confirmation, then equality. For example, abc1 against abc2 passes the first three
        // checks and fails on equality. Trimming happens before the comparison, so entries that
        // differ only by surrounding spaces count as equal.
        loadingButton?.setOnClickListener {
            val type = pageType
            val phone = phoneEdit?.text.toString().trim()
            val authCode = authCodeEdit?.text.toString().trim()
            val newPwd = newPwdEdit?.text.toString().trim()
            val confirmPwd = confirmPwdEdit?.text.toString().trim()
            if (TextUtils.isEmpty(authCode)) {
                CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterAuthCode))
            } else if (TextUtils.isEmpty(newPwd)) {
                CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterNewPwd))
            } else if (TextUtils.isEmpty(confirmPwd)) {
                CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterConfirmPwd))
            } else if (!TextUtils.equals(newPwd, confirmPwd)) {
                CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseConfirmPwdIsTheSame))
            } else {
                (presenter as ForgetPswPresenter).submitResetPassword(type, phone, authCode, newPwd)
            }
        }

        getService(ConnectionService::class.java).getNetworkStateLiveData().observe(this) { state -> onNetworkStateChanged(state) }
    }

    public override fun createPresenter(): ForgetPswPresenter {
        return ForgetPswPresenter()
    }

    /**
     * A null account closes the screen. Otherwise the phone field is filled, and the no-phone hint
     * is visible exactly when the account's phone is null or empty.
     */
    override fun onAccountLoaded(account: AccountService.Account?) {
        if (account == null) {
            finish()
            return
        }
        this.account = account
        loadingButton?.setStatus(0)
        phoneEdit?.setText(account.phone)
        authCodeEdit?.requestFocusFromTouch()

        noPhoneHint?.apply {
            visibility = if (account.phone.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onCountDownStart() {
        sendCodeView?.startCountDown()
    }

    override fun onCountDownStop() {
        sendCodeView?.stopCountDown()
    }

    /**
     * Returns the button to status 0 and the send-code control to its normal state, so the user
     * can request a new code.
     */
    override fun onSendCodeReset() {
        loadingButton?.setStatus(0)
        sendCodeView?.showNormalState()
    }

    /**
     * Page type 1 shows a non-cancelable dialog whose confirm asks the presenter to refresh the
     * account, leaving the screen open. Any other type first calls clearAccount on AccountService,
     * and the dialog's confirm then finishes the activity.
     */
    override fun onResetSuccess() {
        loadingButton?.setStatus(0)
        if (pageType == 1) {
            val builder = CommonAlertDialog.Builder(this)
            builder.setTitle(getString(R.string.MubuNative_Setting_SettingSuccessfully))
            builder.setMessage(getString(R.string.MubuNative_Setting_PwdConfigSuccessfullyUCanUseNewPwdNextTime))
            builder.setCancelable(false)
            builder.setRightText(getString(R.string.MubuNative_Setting_Confirm))
            builder.setRightListener { (presenter as ForgetPswPresenter).refreshAccount() }
            builder.create().show()
        } else {
            getService(AccountService::class.java).clearAccount()
            val builder = CommonAlertDialog.Builder(this)
            builder.setTitle(getString(R.string.MubuNative_Setting_SettingSuccessfully))
            builder.setMessage(getString(R.string.MubuNative_Setting_YourPwdSetSuccessEnterPwdWhenBrowseEncryptedDoc))
            builder.setCancelable(false)
            builder.setRightText(getString(R.string.MubuNative_Setting_Confirm))
            builder.setRightListener { finish() }
            builder.create().show()
        }
    }

    /**
     * Mirrors the bind-phone screen: a null state changes nothing, connected hides the banner and
     * enables sending with button state 0, and disconnected shows the banner and disables sending
     * with button state 2.
     */
    fun onNetworkStateChanged(state: ConnectionService.NetworkState?) {
        if (state != null) {
            if (state.isConnected) {
                networkBanner?.visibility = View.GONE
                setLoadingState(0)
                sendCodeView?.isEnabled = true
            } else {
                networkBanner?.visibility = View.VISIBLE
                setLoadingState(2)
                sendCodeView?.isEnabled = false
            }
        }
    }

    /**
     * States 0 and 2 both show Confirm and differ only in button status, state 1 shows Upload, and
     * any other value does nothing. Within this class it is called only from
     * onNetworkStateChanged.
     */
    private fun setLoadingState(state: Int) {
        when (state) {
            0 -> {
                loadingButton?.setStatus(0)
                loadingButton?.setText(getString(R.string.MubuNative_Setting_Confirm))
            }
            1 -> {
                loadingButton?.setStatus(1)
                loadingButton?.setText(getString(R.string.MubuNative_Setting_Upload))
            }
            2 -> {
                loadingButton?.setStatus(2)
                loadingButton?.setText(getString(R.string.MubuNative_Setting_Confirm))
            }
        }
    }
}
