/*
 * Shows a lock screen that the user must pass before returning to the app. They pass with a
 * four-digit PIN checked against the stored lock password, or with a biometric prompt when the
 * fingerprint setting is on. Both routes end in authSuccess, which records the active time and
 * finishes. The PIN keypad's listener keeps currentIndex, the count of digits typed, and
 * renderDots paints the four dots from it. The forgot-password route goes through two dialogs to
 * logout(). That chain syncs document metadata, force-pushes local changes if needed, logs out,
 * clears both lock settings and routes to a fresh login task.
 */
package com.evtedor.setting.lock

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.andrognito.pinlockview.PinLockView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.util.ActivityTimeHolder
import com.evtedor.setting.R
import account.setting.AccountSettingPresenter
import androidx.core.content.ContextCompat
import dialog.BaseDialog
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import app.glide.CustomGlideUrl
import io.reactivex.disposables.Disposable
import com.andrognito.pinlockview.PinLockListener
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.util.ScreenUtil
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast

@AppSkinService.Skinable
@Keep
class LockActivity : BaseActivity() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    private var accountName: TextView? = null
    private var accountAvatar: RoundedImageView? = null

    private var statusTv: TextView? = null

    private var pinLockView: PinLockView? = null
    /**
     * Number of PIN digits entered so far, from 0 to 4; renderDots fills exactly this many dots.
     */
    private var currentIndex = INITIAL_INDEX
    private var dots: Array<View> = arrayOf()

    /**
     * Stored lock PIN, loaded in initData after the keypad listener is attached; the listener
     * reads it only when a PIN is completed. If nothing is stored it stays empty, and no
     * four-digit PIN equals it.
     */
    private var pinPassword: String = ""

    /**
     * Holds the logout subscription so onDestroy can dispose it if the activity dies before logout
     * finishes.
     */
    private var disposable: Disposable? = null

    private var lockByFinger: TextView? = null
    private var lockByPassword: TextView? = null
    private var forgetPassword: TextView? = null

    private val mAppSettingsManager = AppSettingsManager()
    private var mLoadingDialog: Dialog? = null

    private var forgetDialog: CommonAlertDialog? = null

    private var accountPresenter: AccountSettingPresenter? = null

    /**
     * Read once when the activity is constructed; both initLockStatus and initData use this value,
     * so a settings change made later in the session is not seen here.
     */
    private val isFingerOpen = mAppSettingsManager.get("key_lock_fingerprint", false) ?: false

    override fun jumpLock(): Boolean {
        return true
    }

    override fun getDefaultStatusBarColor(): Int {
        return R.color.setting_account_setting_bg_color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_lock)
        initView()
        initData()
    }

    private fun initView() {
        lockByFinger = findViewById(R.id.lockByFinger)
        lockByPassword = findViewById(R.id.lockByPassword)
        forgetPassword = findViewById(R.id.forgetPassword)
        accountName = findViewById(R.id.accountTv)
        accountAvatar = findViewById(R.id.accountAvatar)

        statusTv = findViewById(R.id.statusTv)
        pinLockView = findViewById(R.id.pinLockView)

        // The order of this array decides which dot is filled first: index 0 is the first digit.
        dots = arrayOf(
            findViewById(R.id.dot1),
            findViewById(R.id.dot2),
            findViewById(R.id.dot3),
            findViewById(R.id.dot4)
        )
        renderDots()

        initPinLock()
        initLockStatus()
    }

    private fun initData() {
        pinPassword = mAppSettingsManager.get("key_lock_password", "") ?: ""

        setUserInfo()

        if (isFingerOpen) {
            startFingerAuth()
        }
    }

    private fun initPinLock() {

        pinLockView?.setPinLength(4)
        // Each button is a third of the screen width so that three columns span it, e.g. 1080 px
        // wide gives 360 px buttons, with a fixed 72 dp height.
        pinLockView?.setButtonSize(
            (resources.displayMetrics.widthPixels) / 3,
            ScreenUtil.dp2px(72f).toInt()
        )
        pinLockView?.setPinLockListener(object : PinLockListener {
            override fun onPinChange(length: Int, intermediatePin: String?) {
                currentIndex = length
                renderDots()
            }

            // currentIndex is set to 4 first so a correct PIN shows all dots filled. On a mismatch
            // the keypad is cleared and the count drops back to 0, so the renderDots call below
            // shows every dot empty again.
            override fun onComplete(pin: String?) {
                currentIndex = 4
                if (TextUtils.equals(pinPassword, pin)) {
                    authSuccess()
                } else {
                    pinLockView!!.resetPinLockView()
                    currentIndex = INITIAL_INDEX
                    CustomToast.showFailed(this@LockActivity, "密码错误")
                }
                renderDots()

            }

            override fun onEmpty() {
                currentIndex = INITIAL_INDEX
                statusTv?.setText(R.string.MubuNative_Setting_Input_Lock)
            }
        })
    }

    private fun initLockStatus() {
        if (isFingerOpen) {
            lockByFinger?.visibility = View.VISIBLE
        } else {
            lockByFinger?.visibility = View.GONE
        }

        lockByFinger?.setOnClickListener {
            startFingerAuth()
        }

        forgetPassword?.setOnClickListener {
            // The forgot-password dialog is built once on first tap and reused afterwards. Its
            // right button leads to the separate logout confirmation in startLogout, not straight
            // to logout.
            if (forgetDialog == null) {
                forgetDialog = CommonAlertDialog.Builder(this).run {
                    setAlternateTheme(true)
                    setTitle(getString(R.string.MubuNative_Common_Forget_Password))
                    setMessage(getString(R.string.MubuNative_Common_Forget_Password_Desc))
                    setMessageGravity(Gravity.CENTER)
                    setLeftText(getString(R.string.MubuNative_Common_Cancel))
                    setLeftListener {
                        forgetDialog?.dismiss()
                    }
                    setRightText(getString(R.string.MubuNative_Common_Exit_Login))
                    setRightListener {
                        startLogout()
                    }
                    create()
                }
            }

            forgetDialog?.show()
        }
    }


    /**
     * Dots below currentIndex are filled and all others use the default look, e.g. currentIndex 2
     * fills dots 0 and 1 and leaves 2 and 3 default.
     */
    private fun renderDots() {
        for (i in dots.indices) {
            when {
                i == currentIndex -> dots[i].setBackgroundResource(R.drawable.password_dot_default)
                i < currentIndex -> dots[i].setBackgroundResource(R.drawable.password_dot_filled)
                else -> dots[i].setBackgroundResource(R.drawable.password_dot_default)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    private fun setUserInfo() {
        val accountInfo = getService(AccountService::class.java).account

        // Without an account or an avatar view nothing is shown, not even the name.
        if (accountInfo == null || accountAvatar == null) {
            return
        }

        accountName?.text = accountInfo.name

        // With no photo URL the bundled default avatar is loaded directly; otherwise the remote
        // photo is loaded with the default avatar as placeholder while it downloads.
        if (TextUtils.isEmpty(accountInfo.photo)) {
            Glide.with(this)
                .asBitmap()
                .load(R.drawable.setting_ic_default_avatar)
                .into(accountAvatar!!)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(CustomGlideUrl(accountInfo.photo))
                .placeholder(R.drawable.setting_ic_default_avatar)
                .into(accountAvatar!!)
        }
    }


    private fun startFingerAuth() {
        // Runs both automatically at start when fingerprint lock is on and from the fingerprint
        // button. If the device cannot authenticate, only a toast is shown and the user can still
        // use the PIN.
        if (BiometricManager.from(this).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
            CustomToast.showFailed(this, getString(R.string.MubuNative_Setting_Fingerprint_Unavailable))
            return
        }
        val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                // 验证成功
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // Same exit as a correct PIN. Callbacks run on the main executor passed above,
                    // so finishing the activity here is done on the main thread.
                    authSuccess()
                }

                // 验证错误回调方法
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                }

                // 验证失败，如验证的指纹不存在
                override fun onAuthenticationFailed() {
                    // Fires for an unrecognised finger while the prompt stays open, so the user
                    // can retry.
                    CustomToast.showFailed(this@LockActivity, "验证失败")
                }
            })
        // 验证窗口设置
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("生物识别认证")
            .setConfirmationRequired(false)
            .setNegativeButtonText("取消")
            .setConfirmationRequired(false)
            .setDeviceCredentialAllowed(false)
            .build()
        // 开始验证
        biometricPrompt.authenticate(promptInfo)
    }

    private fun authSuccess() {
        // The timestamp is updated before finishing so the time of this unlock is already recorded
        // when the activity closes.
        ActivityTimeHolder.lastActiveTime = System.currentTimeMillis()
        finish()
    }

    /**
     * Back is swallowed, so the only ways off this screen are authentication or logout.
     */
    override fun onBackPressed() {
    }

    private fun logout() {
        val docMeta = getService(DocMetaService::class.java)
        val bridgeService = getService(RNBridgeService::class.java)

        val accountService = getService(AccountService::class.java)
        if (accountPresenter == null) {
            accountPresenter = AccountSettingPresenter(this)
        }

        // syncMeta emits whether local data is dirty. When it is, the bridge is asked to
        // force-push local changes, and logout waits for the first reply. The chain always maps to
        // true on success, and observeOn puts both result handlers on the main thread because they
        // touch dialogs and navigation.
        disposable = accountPresenter?.run {
            docMeta.syncMeta()
                .flatMap { isLocalDirty ->
                    // Local changes are force-pushed before logging out; with none, it logs out at once.
                    if (isLocalDirty) bridgeService.sendMessageWithFlowable(NativeMessage("forcePushLocalChange", NativeParam()), JSBody::class.java)
                        .singleOrError()
                        .flatMap { accountService.logoutFlowable().singleOrError().map { true } }
                    else accountService.logoutFlowable().singleOrError().map { true }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        this@LockActivity.onLogoutSuccess(it)
                    }, {
                        this@LockActivity.onLogoutError(it)
                    })
        }
    }

    private fun startLogout() {
        val builder = CommonAlertDialog.Builder(this)
        builder.setTitle(getString(R.string.MubuNative_Setting_Logout))
        builder.setMessage(getString(R.string.MubuNative_Setting_LogoutWarning))
        builder.setLeftText(getString(R.string.MubuNative_Setting_Cancel))
        builder.setRightText(getString(R.string.MubuNative_Setting_Confirm))
        // Only the confirm button starts the loading dialog and the logout; cancelling leaves the
        // lock screen as it was.
        builder.setRightListener {
            startLogoutLoading()
            logout()
        }
        val dialog = builder.create()
        dialog.show()

    }

    private fun startLogoutLoading() {
        // Created lazily and reused. It is not cancelable, so the user cannot dismiss it while the
        // logout chain runs.
        if (mLoadingDialog == null) {
            mLoadingDialog = BaseDialog(this, R.style.WidgetsLoadingDialogStyle)
            mLoadingDialog?.setContentView(R.layout.setting_loading_dialog)
            mLoadingDialog?.setCancelable(false)
        }
        mLoadingDialog?.show()
    }

    private fun onLogoutSuccess(boolean: Boolean) {
        mLoadingDialog?.dismiss()
        // Clearing both lock settings means the next session starts with no PIN or fingerprint
        // lock.
        mAppSettingsManager.put("key_lock_password", "")
        mAppSettingsManager.put("key_lock_fingerprint", false)
        val build = getService(RouteService::class.java).build("/login/activity")
        build.withInt("init_status", 1)
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the activities behind
        // it, so finishing here leaves nothing behind the login screen.
        build.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        build.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        build.navigation()
        finish()
    }

    private fun onLogoutError(e: Throwable) {
        // On failure the loading dialog closes and the user stays locked on this screen; both lock
        // settings are left untouched.
        mLoadingDialog?.dismiss()
        CustomToast.showFailed(this, "退出登录失败")
    }

}
