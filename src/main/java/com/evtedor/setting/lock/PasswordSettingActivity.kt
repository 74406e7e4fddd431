/*
 * Screen for setting or changing the four-digit app lock PIN, with a logout path for a forgotten
 * PIN. onCreate reads the stored password into currentPassword and sets hasExistingPassword, the
 * prompt text and the title. Digit input goes to PasswordSettingListener, which receives this
 * activity; the internal fields are left open to it. The forgot-password dialog leads through
 * PasswordDialogClickListener to startLogout. startLogout syncs document metadata, force-pushes
 * any local changes and logs out, then clears the lock settings and opens a fresh login task.
 */
package com.evtedor.setting.lock

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.andrognito.pinlockview.PinLockView
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.setting.R
import account.setting.AccountSettingPresenter
import com.evtedor.app.util.ScreenUtil
import io.reactivex.disposables.Disposable
import dialog.BaseDialog
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast

@AppSkinService.Skinable
class PasswordSettingActivity : BaseActivity() {
    private var forgetPasswordDialog: CommonAlertDialog? = null
    private var loadingDialog: Dialog? = null
    private var logoutPresenter: AccountSettingPresenter? = null
    private var logoutDisposable: Disposable? = null

    internal val preferences = AppSettingsManager()

    // 已输入的位数
    internal var enteredCount = 0
    // PIN输入区域
    internal var statusText: TextView? = null
    internal var pinLockView: PinLockView? = null
    /**
     * Dots for the four PIN positions, filled in onCreate in left-to-right order.
     */
    private var dotViews: Array<View> = emptyArray()
    /**
     * Holds the password read in onCreate; it is empty when none is set.
     */
    internal var currentPassword = ""
    // 是否已设置密码
    internal var hasExistingPassword = false
    internal var isVerifyInProgress = false

    // 忘记密码
    private var forgetPasswordView: TextView? = null


    override fun needSetNavigationBarBySkinTheme(): Boolean = true

    override fun getDefaultStatusBarColor(): Int = R.color.setting_status_bar_color

    override fun getDefaultNavigationBarColor(): Int = R.color.setting_title_bar_bg_color

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_lock_password)
        forgetPasswordView = findViewById(R.id.forgetPassword)
        // 密码输入区域
        statusText = findViewById(R.id.statusTv)
        pinLockView = findViewById(R.id.pinLockView)
        dotViews = arrayOf(
            findViewById<View>(R.id.dot1),
            findViewById<View>(R.id.dot2),
            findViewById<View>(R.id.dot3),
            findViewById<View>(R.id.dot4)
        )
        // Drawn once before any input, so with enteredCount at 0 all four dots start empty.
        renderDots()
        pinLockView?.run {
            // Four digits, matching the four dot views. Each keypad button is a third of the
            // screen width wide and 72dp high.
            pinLength = 4
            setButtonSize(this@PasswordSettingActivity.resources.displayMetrics.widthPixels / 3, ScreenUtil.dp2px(72F).toInt())
            setPinLockListener(PasswordSettingListener(this@PasswordSettingActivity))
        }
        forgetPasswordView?.setOnClickListener { onForgetPasswordClicked(it) }

        // A null stored value becomes empty, so the check below treats it as no password.
        currentPassword = preferences.get("key_lock_password", "") ?: ""
        // With a stored password, the prompt asks for the current PIN and the forgot-password link
        // is shown.
        if (!TextUtils.isEmpty(currentPassword)) {
            forgetPasswordView?.visibility = View.VISIBLE
            statusText?.text = getString(R.string.MubuNative_Setting_Input_Current_Lock)
            hasExistingPassword = true

            bindTitleBar(R.string.MubuNative_Setting_Change_Lock_Activity_Title)
        } else {
            forgetPasswordView?.visibility = View.GONE
            statusText?.text = getString(R.string.MubuNative_Setting_Input_Lock)

            bindTitleBar(R.string.MubuNative_Setting_Lock_Activity_Title)
        }
    }

    private fun bindTitleBar(titleId: Int) {
        findViewById<CommonTitleBar>(R.id.common_title_bar).run {
            setTitlePadding(this@PasswordSettingActivity.resources.getInteger(R.integer.base_title_left_padding), 0, 0, 0)
            setTitle(titleId)
            setBgColor(R.color.setting_title_bar_bg_color)
            setBgColor(R.color.setting_title_bar_bg_color)
        }
    }

    /**
     * Positions below enteredCount are drawn filled and the rest empty. For example, with
     * enteredCount 2, dots 0 and 1 are filled and dots 2 and 3 are not.
     */
    internal fun renderDots() {
        for (i in 0 until dotViews.size) {
            if (i == enteredCount) {
                dotViews[i].setBackgroundResource(R.drawable.password_dot_default)
            } else if (i < enteredCount) {
                dotViews[i].setBackgroundResource(R.drawable.password_dot_filled)
            } else if (i > enteredCount) {
                dotViews[i].setBackgroundResource(R.drawable.password_dot_default)
            }
        }
    }

    fun onForgetPasswordClicked(v: View) {
        // The dialog is built on first use and kept, so later taps show the same instance.
        if (forgetPasswordDialog == null) {
            CommonAlertDialog.Builder(this).run {
                setAlternateTheme(true)
                setTitle(getString(R.string.MubuNative_Common_Forget_Password))
                setMessage(getString(R.string.MubuNative_Common_Forget_Password_Desc))
                setMessageGravity(Gravity.CENTER)
                setLeftText(getString(R.string.MubuNative_Common_Cancel))
                // Id 0 makes the left button close this dialog; id 1 on the right opens a second,
                // logout confirmation.
                setLeftListener(PasswordDialogClickListener(this@PasswordSettingActivity, 0))
                setRightText(getString(R.string.MubuNative_Common_Exit_Login))
                setRightListener(PasswordDialogClickListener(this@PasswordSettingActivity, 1))
                forgetPasswordDialog = create()
            }
        }
        forgetPasswordDialog?.run {
            show()
        }
    }

    internal fun dismissForgetPasswordDialog() {
        forgetPasswordDialog?.dismiss()
    }

    internal fun startLogout() {
        // The loading dialog is created once and cannot be cancelled, so the user waits until
        // logout finishes or fails.
        if (null == loadingDialog) {
            loadingDialog = BaseDialog(this@PasswordSettingActivity, R.style.WidgetsLoadingDialogStyle)
            loadingDialog?.setContentView(R.layout.setting_loading_dialog)
            loadingDialog?.setCancelable(false)
        }
        loadingDialog?.show()

        val docMetaService = getService(DocMetaService::class.java)
        val rnBridgeService = getService(RNBridgeService::class.java)
        val accountServiceImpl = getService(AccountService::class.java)
        if (null == logoutPresenter) {
            logoutPresenter = AccountSettingPresenter(this)
        }
        logoutDisposable = if (null != logoutPresenter) {
            // syncMeta emits whether local changes exist. The chain then yields true after logout
            // and delivers the result on the main thread.
            docMetaService.syncMeta()
                .flatMap { isLocalDirty ->
                    // Local changes are force-pushed before logging out; with none, logout runs directly.
                    if (isLocalDirty) rnBridgeService.sendMessageWithFlowable(NativeMessage("forcePushLocalChange", NativeParam()), JSBody::class.java)
                        .singleOrError()
                        .flatMap { accountServiceImpl.logoutFlowable().singleOrError().map { true } }
                    else accountServiceImpl.logoutFlowable().singleOrError().map { true }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLogoutSuccess(it) }, { onLogoutFailed(it) })
        } else {
            null
        }
    }

    private fun onLogoutFailed(throwable: Throwable) {
        loadingDialog?.dismiss()
        // On failure only the loading dialog closes and a toast shows; the lock settings stay as
        // they were.
        CustomToast.showFailed(this, "\u9000\u51fa\u767b\u5f55\u5931\u8d25")
    }

    private fun onLogoutSuccess(syncState: Boolean) {
        loadingDialog?.dismiss()

        // The lock is cleared only after logout succeeds, so the next session starts without a
        // PIN.
        preferences.put("key_lock_password", "")
        preferences.put("key_lock_fingerprint", false)

        val card = getService(RouteService::class.java).build("/login/activity")
        card.withInt("init_status", 1)
        // 去掉之前的相关页面
        card.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // CLEAR_TASK takes effect only together with NEW_TASK, which is why both flags are added.
        card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        card.navigation()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the logout chain if the screen is destroyed before it completes, so no
        // callback reaches a finished activity.
        logoutDisposable?.dispose()
    }
}
