/*
 * Drives a screen that either verifies the phone already bound to the account or binds a new one,
 * acting as the view side of an MVP pair with BindPhonePresenter. onDoCreate finds the views and
 * asks the presenter to load the account. onGetAccount then picks the mode from whether the
 * account has a phone. The presenter reports back through onCountDownStart/Stop,
 * onRequestFinished, resetLoadingState, showBindSuccessDialog and resetPage. The flags
 * hasBoundPhone and passwordVerifyMode are the shared state that onClick reads to choose which
 * presenter request to send, while ConnectionService updates toggle the submit button and the
 * send-code control.
 */
package com.evtedor.setting.account.bindphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.annotation.Nullable

import app.analytics2.TraceReporter
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity
import com.evtedor.app.util.FastClickChecker
import com.evtedor.app.widgets.LoadingBtnLayout
import com.evtedor.app.widgets.NoNetworkBanner
import com.evtedor.app.widgets.SendCodeTextView
import com.evtedor.setting.R
import com.evtedor.app.util.keyboard.KeyBoardUtils
import phonebinding.BindPhoneView
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import app.widgets.setupClearButton

@AppSkinService.Skinable
open class BindPhoneActivity: BaseFragmentationMvpActivity(), BindPhoneView, View.OnClickListener {

    /**
     * Assigned only in onGetAccount. The new-phone branch of onClick reads account.phone, so
     * reaching it before that callback would throw UninitializedPropertyAccessException.
     */
    private lateinit var account: AccountService.Account
    private lateinit var titleBar: CommonTitleBar
    private lateinit var networkBanner: NoNetworkBanner
    private lateinit var authCodeEdit: EditText
    private lateinit var phoneEdit: EditText
    private lateinit var passwordEdit: EditText
    private lateinit var authCodeContainer: View
    private lateinit var sendCodeView: SendCodeTextView
    private lateinit var loadingButton: LoadingBtnLayout
    private lateinit var hintView: TextView

    /**
     * True once the loaded account has a non-empty phone. In onClick it selects sendAuthCode type
     * 0 over 1, and validateCurrentPhone over changePhone; resetPage clears it.
     */
    private var hasBoundPhone = false
    /**
     * Set by showPasswordVerify and cleared by resetPage. While it is true, onClick submits
     * through identifyUser and skips both auth-code paths.
     */
    private var passwordVerifyMode = false

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, BindPhoneActivity::class.java)
        }
    }

    /**
     * Satisfies BindPhoneView by handing the presenter the activity itself as its Context.
     */
    override fun getContext(): Context {
        return this
    }

    override fun getDefaultStatusBarColor(): Int {
        return R.color.setting_status_bar_color
    }

    /**
     * Every view is found before loadAccount is called, because onGetAccount writes to titleBar,
     * phoneEdit and loadingButton.
     */
    override fun onDoCreate(@Nullable savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_bind_phone)
        titleBar = findViewById(R.id.common_title_bar)
        titleBar.setLeftIconPadding(resources.getInteger(R.integer.base_title_left_padding), 0, 0, 0)
        titleBar.setBgColor(R.color.setting_title_bar_bg_color)
        networkBanner = findViewById(R.id.no_network_banner)
        loadingButton = findViewById(R.id.loading_button_layout)
        authCodeEdit = findViewById(R.id.auth_code_edit_text)
        sendCodeView = findViewById(R.id.send_code_text_view)
        phoneEdit = findViewById(R.id.et_enter_phone)
        passwordEdit = findViewById(R.id.et_enter_password)
        authCodeContainer = findViewById(R.id.auth_code_container)
        hintView = findViewById(R.id.hint)
        sendCodeView.setTexts(getString(R.string.MubuNative_Setting_SendAuthCode), getString(R.string.MubuNative_Setting_HasSent))
        // The button starts in status 2 and leaves it when onGetAccount or a connected network
        // update sets status 0.
        loadingButton.setStatus(2)
        (presenter as BindPhonePresenter).loadAccount()
        authCodeEdit.setupClearButton()
        phoneEdit.setupClearButton()

        // The span offsets below are counted from the end of this literal, so rewording it changes
        // which characters are underlined and colored.
        val linkText = SpannableString("原手机号已停用？请通过登录密码验证")
        // the last six characters act as the link to password verification
        linkText.setSpan(UnderlineSpan(), linkText.length - 6, linkText.length, 0)
        linkText.setSpan(ForegroundColorSpan(resources.getColor(R.color.base_color_b700)), linkText.length - 6, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        hintView.text = linkText
        // The whole TextView is clickable, not only the spanned part, and the listener stays
        // attached after showPasswordVerify replaces the text.
        hintView.setOnClickListener { view -> showPasswordVerify(view) }

        // The password field starts hidden; only showPasswordVerify reveals it and resetPage hides
        // it again.
        passwordEdit.visibility = View.GONE
        sendCodeView.setOnClickListener(this)
        loadingButton.setOnClickListener(this)

        // Observing with this activity as the LifecycleOwner ties the subscription to its
        // lifecycle; each delivered state goes to onNetworkStateChanged.
        getService(ConnectionService::class.java).getNetworkStateLiveData().observe(this) { state -> onNetworkStateChanged(state) }
    }

    /**
     * A null state changes nothing. When connected, the banner is hidden, the button goes to state
     * 0 and sending codes is enabled. When disconnected, the banner shows, the button goes to
     * state 2 and sending is disabled. Both branches run on every delivery, whatever request is in
     * progress.
     */
    fun onNetworkStateChanged(state: ConnectionService.NetworkState?) {
        if (state != null) {
            if (state.isConnected) {
                networkBanner.visibility = View.GONE
                setLoadingState(0)
                sendCodeView.isEnabled = true
            } else {
                networkBanner.visibility = View.VISIBLE
                setLoadingState(2)
                sendCodeView.isEnabled = false
            }
        }
    }

    /**
     * Switches to password verification by swapping the auth-code row for the password field. It
     * also replaces the spanned hint with plain text and sets the flag that onClick checks first.
     */
    fun showPasswordVerify(view: View) {
        passwordEdit.visibility = View.VISIBLE
        authCodeContainer.visibility = View.GONE
        titleBar.setTitle("验证登录密码")
        hintView.text = "如未设置登录密码，请先返回设置密码"
        passwordVerifyMode = true
    }

    override fun onResume() {
        super.onResume()
        // Reports the page on every resume, so coming back from another screen reports it again.
        TraceReporter.instance.reportPage("bind_phone")
    }

    @NonNull
    override fun createPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }

    /**
     * A null account logs and closes the screen. A non-empty phone means verify mode: the number
     * is prefilled and locked, and focus goes to the code field. A null or empty phone means bind
     * mode, with focus on the phone field.
     */
    override fun onGetAccount(account: AccountService.Account?) {
        if (account == null) {
            Log.i("BindPhoneActivity", "onGetAccount()... account = null!")
            finish()
            return
        }
        this.account = account
        loadingButton.setStatus(0)
        hasBoundPhone = !TextUtils.isEmpty(this.account.phone)
        if (hasBoundPhone) {
            titleBar.setTitle(R.string.MubuNative_Setting_CheckOldPhone)
            phoneEdit.setText(this.account.phone)
            phoneEdit.isEnabled = false
            authCodeEdit.requestFocusFromTouch()
        } else {
            titleBar.setTitle(getString(R.string.MubuNative_Setting_BindPhone))
            phoneEdit.requestFocusFromTouch()
        }
    }

    override fun onCountDownStart() {
        sendCodeView.startCountDown()
    }

    override fun onCountDownStop() {
        sendCodeView.stopCountDown()
    }

    override fun onRequestFinished() {
        setLoadingState(0)
    }

    /**
     * Maps 0, 1 and 2 onto the button's status and label. States 0 and 2 both show Confirm and
     * differ only in status, and state 1 shows Upload; any other value does nothing. onClick sets
     * 1 before each presenter request, and losing the network sets 2.
     */
    fun setLoadingState(state: Int) {
        when (state) {
            0 -> {
                loadingButton.setStatus(0)
                loadingButton.setText(getString(R.string.MubuNative_Setting_Confirm))
            }
            1 -> {
                loadingButton.setStatus(1)
                loadingButton.setText(getString(R.string.MubuNative_Setting_Upload))
            }
            2 -> {
                loadingButton.setStatus(2)
                loadingButton.setText(getString(R.string.MubuNative_Setting_Confirm))
            }
        }
    }

    override fun resetLoadingState() {
        setLoadingState(0)
    }

    override fun showBindSuccessDialog() {
        setLoadingState(0)
        val builder = CommonAlertDialog.Builder(this)
        builder.setTitle(getString(R.string.MubuNative_Setting_BindSuccess))
        builder.setMessage(getString(R.string.MubuNative_Setting_BindNewPhoneSuccessfully))
        builder.setRightText(getString(R.string.MubuNative_Setting_Confirm))
        // Confirming the success dialog closes the activity.
        builder.setRightListener { finish() }
        builder.create().show()
    }

    /**
     * Returns the screen to bind-new-phone mode: fields empty and the phone editable, both flags
     * cleared, the auth-code row shown and the password field hidden.
     */
    override fun resetPage() {
        titleBar.setTitle(R.string.MubuNative_Setting_BindPhone)
        setLoadingState(0)
        sendCodeView.showNormalState()
        phoneEdit.setText("")
        authCodeEdit.setText("")
        phoneEdit.isEnabled = true
        phoneEdit.requestFocusFromTouch()

        hasBoundPhone = false
        passwordVerifyMode = false
        passwordEdit.visibility = View.GONE
        authCodeContainer.visibility = View.VISIBLE
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clicks go no further unless FastClickChecker.isThrottled() returns true; after that, the
     * view id picks the send-code or the submit path.
     */
    override fun onClick(v: View) {
        if (!FastClickChecker.isThrottled()) {
            return
        }
        if (v.id == R.id.send_code_text_view) {
            val phone = phoneEdit.text.toString().trim()
            // An empty number gets its own message before the format check runs.
            if (TextUtils.isEmpty(phone)) {
                CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterPhoneNum))
                return
            }
            // A number is valid only if it has exactly 11 characters and also matches
            // Patterns.PHONE. For example, 1381234567 has ten digits and fails on length, while an
            // 11-character string containing letters fails the pattern.
            val validPhone = !TextUtils.isEmpty(phone) && phone.length == 11 && Patterns.PHONE.matcher(phone).matches()
            if (!validPhone) {
                CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterCorrectPhoneNum))
                return
            }
            sendCodeView.showSendingState(getString(R.string.MubuNative_Setting_Sending))
            // Code type 0 is requested while verifying the bound phone, and type 1 while binding a
            // new number.
            if (hasBoundPhone) {
                (presenter as BindPhonePresenter).sendAuthCode(phone, 0)
            } else {
                (presenter as BindPhonePresenter).sendAuthCode(phone, 1)
            }
        } else if (v.id == R.id.loading_button_layout) {
            // All three inputs are trimmed, so surrounding spaces never reach the presenter.
            val phoneNum = phoneEdit.text.toString().trim()
            val authCode = authCodeEdit.text.toString().trim()
            val password = passwordEdit.text.toString().trim()
            if (TextUtils.isEmpty(phoneNum)) {
                CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterPhoneNum))
                return
            }
            val validPhone = !TextUtils.isEmpty(phoneNum) && phoneNum.length == 11 && Patterns.PHONE.matcher(phoneNum).matches()
            if (!validPhone) {
                CustomToast.showFailed(this@BindPhoneActivity, getString(R.string.MubuNative_Setting_PleaseEnterCorrectPhoneNum))
                return
            }
            // Password mode takes priority over both phone modes; the typed auth code is ignored
            // here.
            if (passwordVerifyMode) {
                if (TextUtils.isEmpty(password)) {
                    CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterCurrentPwd))
                    return
                }
                KeyBoardUtils.hideKeyboard(this@BindPhoneActivity)
                setLoadingState(1)
                (presenter as BindPhonePresenter).identifyUser(phoneNum, password)
                return
            }
            // Only the verify branch insists on a code. The bind branch passes the account's
            // current phone together with the new number and whatever code was typed.
            if (hasBoundPhone) {
                if (TextUtils.isEmpty(authCode)) {
                    CustomToast.showPlain(this, getString(R.string.MubuNative_Setting_PleaseEnterAuthCode))
                    return
                }
                KeyBoardUtils.hideKeyboard(this@BindPhoneActivity)
                setLoadingState(1)
                (presenter as BindPhonePresenter).validateCurrentPhone(phoneNum, authCode)
            } else {
                KeyBoardUtils.hideKeyboard(this@BindPhoneActivity)
                setLoadingState(1)
                (presenter as BindPhonePresenter).changePhone(account.phone, phoneNum, authCode)
            }
        }
    }

}
