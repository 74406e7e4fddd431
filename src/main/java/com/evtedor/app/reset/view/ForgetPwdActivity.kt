/*
 * Collects an email and a verification code as the first step of a password reset, then hands off
 * to SubmitPwdActivity with a token. Clicks are validated here and passed to a ForgetPwdPresenter
 * built from the NetService. The presenter answers through the ForgetPwdView callbacks, which
 * reset or count down the send-code view, re-enable the submit button, or navigate onward. The
 * submit button is made unclickable while a request is pending, and only resetSubmitButton
 * restores it; navigating onward finishes this activity.
 */
package com.evtedor.app.reset.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.mvp.BaseMvpActivity
import com.evtedor.app.facade.mvp.BasePresenter
import com.evtedor.app.login.R
import com.evtedor.app.reset.presenter.ForgetPwdPresenter
import com.evtedor.app.util.ValidateUtil
import com.evtedor.app.widgets.PasswordToggleHelper
import com.evtedor.app.widgets.SendCodeTextView
import com.evtedor.app.widgets.ToastUtil

/**
 * Description: 找回密码
 */

class ForgetPwdActivity : BaseMvpActivity(), ForgetPwdView {

    companion object {
        /**
         * Intent extra whose value prefills the email field. When the extra is missing it returns
         * null, which leaves the field empty.
         */
        private const val KEY_EMAIL = "EMAIL"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setContentView(R.layout.login_activity_forget_pwd)

        val etEmail: EditText = findViewById(R.id.mEtEmail)
        PasswordToggleHelper.attach(etEmail)

        val etAuthCode: EditText = findViewById(R.id.mEtAuthCode)
        PasswordToggleHelper.attach(etAuthCode)


        // Both labels are given before any countdown can start; the sending label is set
        // separately on each send in sendAuthCode.
        findViewById<SendCodeTextView>(R.id.mTvSendCode).setTexts(
            getString(R.string.MubuNative_Login_SendAuthCode),
            getString(R.string.MubuNative_Login_HasSent)
        )

        findViewById<SendCodeTextView>(R.id.mTvSendCode).setOnClickListener(SendCodeClickListener())
        findViewById<Button>(R.id.mBtnSubmitAuthCode).setOnClickListener(SubmitClickListener())

        val stringExtra = intent.getStringExtra(KEY_EMAIL)
        findViewById<EditText>(R.id.mEtEmail).setText(stringExtra)


        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setTitle(
            getString(R.string.MubuNative_Login_ResetPwd)
        )
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftVisible(true)
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftIconVisibility(View.VISIBLE)
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).apply {
            setLeftIconPadding(18, 20, 10)
        }

        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftClickListener(BackClickListener())

        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).refresh()
    }

    /**
     * Returns the activity itself, so callers that use the view interface get an Activity context.
     */
    override fun getContext(): Context {
        return this
    }

    private fun getInputEmail(): String {
        val etEmail: EditText = findViewById(R.id.mEtEmail)
        return etEmail.text.toString().trim()
    }

    /**
     * Presenter callback; the SendCodeTextView keeps its own countdown state, so this and
     * startCountdown only forward to it.
     */
    override fun resetSendCodeButton() {
        findViewById<SendCodeTextView>(R.id.mTvSendCode).reset()
    }

    override fun startCountdown() {
        findViewById<SendCodeTextView>(R.id.mTvSendCode).startCountdown()
    }

    /**
     * Undoes the two changes submitAuthCode makes before its request: the label returns to the
     * reset-password text and clicks are accepted again.
     */
    override fun resetSubmitButton() {
        findViewById<Button>(R.id.mBtnSubmitAuthCode).isClickable = true
        findViewById<Button>(R.id.mBtnSubmitAuthCode)
            .text = getString(R.string.MubuNative_Login_ResetPwd)
    }

    /**
     * The email is read from the field at navigation time, not taken from the request, so an edit
     * made while the request was pending would be passed on. finish() removes this screen, so
     * going back from the next screen does not return here.
     */
    override fun navigateToSubmitPwd(token: String) {
        SubmitPwdActivity.start(this, getInputEmail(), token)
        finish()
    }

    private inner class BackClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            onBackPressed()
        }
    }

    private inner class SendCodeClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            sendAuthCode()
        }
    }

    private inner class SubmitClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            submitAuthCode()
        }
    }

    /**
     * The value sent is the trimmed email; an empty one or one flagged by ValidateUtil.isNotEmail
     * stops with a toast and sends nothing.
     */
    private fun sendAuthCode() {
        val authCode = getInputEmail()
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.show(
                this, getString(R.string.MubuNative_Login_PleaseEnterEmail)
            )
            return
        }

        if (ValidateUtil.isNotEmail(authCode)) {
            ToastUtil.show(
                this, getString(R.string.MubuNative_Login_PleaseEnterCorrectEmail)
            )
            return
        }

        // The sending label is set just before the presenter call so the view shows it for this
        // request.
        findViewById<SendCodeTextView>(R.id.mTvSendCode).sendingText =
            getString(R.string.MubuNative_Login_Sending)

        (presenter as ForgetPwdPresenter).sendAuthCode(authCode)
    }

    private fun submitAuthCode() {
        val email = getInputEmail()

        val authCode = findViewById<EditText>(R.id.mEtAuthCode).text.toString().trim()

        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(
                this, getString(R.string.MubuNative_Login_PleaseEnterEmail)
            )
            return
        }

        if (ValidateUtil.isNotEmail(email)) {
            ToastUtil.show(
                this, getString(R.string.MubuNative_Login_PleaseEnterCorrectEmail)
            )
            return
        }

        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.show(
                this, getString(R.string.MubuNative_Login_PleaseEnterAuthCode)
            )
            return
        }

        findViewById<Button>(R.id.mBtnSubmitAuthCode)
            .text = getString(R.string.MubuNative_Login_Requesting)

        // Clicks stay blocked until the presenter calls resetSubmitButton or navigates, which
        // stops duplicate submits while the request is pending.
        findViewById<Button>(R.id.mBtnSubmitAuthCode).isClickable = false

        (presenter as ForgetPwdPresenter).submitAuthCode(email, authCode)
    }

    /**
     * The casts to ForgetPwdPresenter in sendAuthCode and submitAuthCode depend on this returning
     * that type; any other presenter type would make them throw ClassCastException.
     */
    override fun createPresenter(): BasePresenter =
        ForgetPwdPresenter(getService(NetService::class.java))

    override fun onResume() {
        // Trace markers open with true before super.onResume and close with false after it, the
        // same pattern as onCreate below.
        ActivityAgent.onTrace("com.evtedor.app.reset.view.ForgetPwdActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.evtedor.app.reset.view.ForgetPwdActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(z: Boolean) {
        ActivityAgent.onTrace("com.evtedor.app.reset.view.ForgetPwdActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(z)
    }

    override fun onCreate(bundle: Bundle?) {
        ActivityAgent.onTrace("com.evtedor.app.reset.view.ForgetPwdActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.evtedor.app.reset.view.ForgetPwdActivity", "onCreate", false)
    }
}
