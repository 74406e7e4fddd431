/*
 * Lets the user set a new password for an email and token received as intent extras. It checks the
 * two typed passwords locally, then passes them with the email and token to ResetPwdPresenter. The
 * presenter reports back through the ResetPwdView callbacks: onResetSuccess or showResetError. The
 * submit button is locked and relabelled while a request is pending, and only the error callback
 * restores it.
 */
package com.evtedor.app.reset.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.mvp.BaseMvpActivity
import com.evtedor.app.facade.mvp.BasePresenter
import com.evtedor.app.login.R
import com.evtedor.app.reset.presenter.ResetPwdPresenter
import com.evtedor.app.util.Logger
import com.evtedor.app.util.ValidateUtil
import com.evtedor.app.widgets.EditTextHelper
import com.evtedor.app.widgets.PasswordToggleHelper
import com.evtedor.app.widgets.ToastUtil

/**
 * 重置密码页面
 */
class SubmitPwdActivity : BaseMvpActivity(), ResetPwdView {

    /**
     * Intent extra keys that initView reads, so the starting screen must supply both values under
     * these names.
     */
    companion object {
        const val KEY_EMAIL = "EMAIL"
        const val KEY_TOKEN = "TOKEN"
    }

    private var email: String = ""
    private var token: String = ""

    override fun getContext(): Context = this

    /**
     * The click handler later casts getPresenter() to ResetPwdPresenter, which only holds because
     * this method returns that type.
     */
    override fun createPresenter(): BasePresenter {
        val netService = getService(NetService::class.java)
        return ResetPwdPresenter(netService)
    }

    /**
     * On success the user sees a toast and the screen closes, so the button is never unlocked on
     * this path.
     */
    override fun onResetSuccess() {
        Logger.i("SubmitPwdActivity", "onResetSuccess (line 19): ")
        ToastUtil.showSuccess(this, getString(R.string.MubuNative_Login_ResetSuccess))
        finish()
    }

    /**
     * An empty message shows no toast but still re-enables the button, so the user can retry.
     */
    override fun showResetError(msg: String) {
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showError(this, msg)
        }
        findViewById<Button>(R.id.mBtnSubmitPwd).text = getString(R.string.MubuNative_Login_Submit)
        findViewById<Button>(R.id.mBtnSubmitPwd).isClickable = true
    }

    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.login_activity_pwd_submit)
        initListener()
        // Read after initListener runs, which is fine because the handler reads these fields only
        // when the button is tapped.
        email = intent.getStringExtra(KEY_EMAIL)
        token = intent.getStringExtra(KEY_TOKEN)
        EditTextHelper.setup(findViewById(R.id.mEtPwd))
        EditTextHelper.setup(findViewById(R.id.mEtPwdConfirm))
        PasswordToggleHelper.attach(findViewById(R.id.mEtPwd))
        PasswordToggleHelper.attach(findViewById(R.id.mEtPwdConfirm))

        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setTitle(
            getString(R.string.MubuNative_Login_ResetPwd))
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftVisible(true)
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftIconVisibility(View.VISIBLE)
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).updateLeftIconLayout(18, 20, 10)
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).setLeftClickListener {
            onBackPressed()
        }
        findViewById<CommonTitleBar>(R.id.mCommonTitleBar).applyChanges()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        //提交新密码
        findViewById<Button>(R.id.mBtnSubmitPwd).setOnClickListener {
            Logger.d("SubmitPwdActivity", "initListener (line 19): ")
            // Trimming means the padded input "  abc  " is validated and submitted as "abc", and
            // the confirmation is trimmed the same way before comparison.
            val password = findViewById<EditText>(R.id.mEtPwd).text.toString().trim()
            val confirmPwd = findViewById<EditText>(R.id.mEtPwdConfirm).text.toString().trim()
            // 0: valid, 1: empty password, 2: wrong length, 3: confirmation differs
            when (ValidateUtil.checkTwoPwdFormat(password, confirmPwd)) {
                1 -> ToastUtil.showError(this,
                    getString(R.string.MubuNative_Login_PleaseEnterPwd))
                3 -> ToastUtil.showError(this,
                    getString(R.string.MubuNative_Login_PleaseConfirmPwdIsTheSame))
                2 -> {
                    ToastUtil.showError(this, getString(R.string.MubuNative_Setting_PwdShoudBe6To32Characters))
                }
                0 -> {
                    // Turning off clicking stops repeat submissions until showResetError runs; any
                    // result code not listed leaves the button unchanged.
                    findViewById<Button>(R.id.mBtnSubmitPwd).text = getString(R.string.MubuNative_Login_Submitting)
                    findViewById<Button>(R.id.mBtnSubmitPwd).isClickable = false
                    (getPresenter() as ResetPwdPresenter).submitPwd(email, password, confirmPwd, token)
                }
            }
        }
    }
}
