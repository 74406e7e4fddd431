/*
 * Settings screen for the app lock, with a switch for the PIN lock, a switch for fingerprint
 * unlock and a row that opens PasswordSettingActivity. A non-empty stored password means the lock
 * is on. The toggles never change stored state themselves; they open PasswordSettingActivity,
 * CloseLockActivity, a VIP dialog or a biometric prompt. refreshViews runs on each resume and
 * after each biometric result, and it redraws the switches from AppSettingsManager.
 */
package com.evtedor.setting.lock

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.widgets.skin.CommonSwitchView
import com.evtedor.setting.R
import androidx.core.content.ContextCompat
import app.dialog2.ConfirmDialog
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.widgets.CustomToast

@AppSkinService.Skinable
class LockSettingActivity : BaseActivity() {

    /**
     * FingerprintAuthCallback also writes through this object, storing the fingerprint flag.
     */
    internal val preferences = AppSettingsManager()

    private var lockSwitch: CommonSwitchView? = null
    private var fingerprintSwitch: CommonSwitchView? = null
    private var changeLockLayout: LinearLayout? = null
    private var fingerprintLayout: LinearLayout? = null

    override fun needSetNavigationBarBySkinTheme(): Boolean = true

    override fun getDefaultStatusBarColor(): Int = R.color.setting_status_bar_color

    override fun getDefaultNavigationBarColor(): Int = R.color.setting_title_bar_bg_color

    /**
     * A null value from get also counts as empty, so when no password is stored the lock is off.
     */
    private fun isPasswordSet(): Boolean {
        return !TextUtils.isEmpty(preferences.get("key_lock_password", ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_lock_setting)
        val title = getString(R.string.MubuNative_Setting_Lock)
        findViewById<CommonTitleBar>(R.id.common_title_bar).run {
            setTitlePadding(this@LockSettingActivity.resources.getInteger(R.integer.base_title_left_padding), 0, 0, 0)
            setTitle(title)
            setBgColor(R.color.setting_title_bar_bg_color)
            setBgColor(R.color.setting_title_bar_bg_color)
        }

        this.fingerprintLayout = findViewById(R.id.fingerSwitchLayout)
        this.changeLockLayout = findViewById(R.id.ll_change_lock)
        this.lockSwitch = findViewById(R.id.switch_lock)
        this.fingerprintSwitch = findViewById(R.id.switch_finger)

        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Redrawing on every resume picks up a PIN that was set or cleared in another activity.
        refreshViews()
    }

    private fun bindListeners() {
        this.lockSwitch?.setOnCheckedChangeListener { _, isChecked ->
            onLockSwitchChanged(isChecked)
        }
        this.fingerprintSwitch?.setOnCheckedChangeListener { _, isChecked ->
            onFingerprintSwitchChanged(isChecked)
        }
        changeLockLayout?.setOnClickListener { startActivity(Intent(this, PasswordSettingActivity::class.java)) }
    }

    /**
     * 密码当做开关
     * @param isChecked boolean
     */
    private fun onLockSwitchChanged(isChecked: Boolean) {
        val accountService = getService(AccountService::class.java)
        val account = accountService.account
        if (account != null) { // 登录后才可以设置
            if (isChecked && !account.isVip) { // 未开通Vip成员提示信息
                // 免费账号，弹窗提示需要开通才无法使用此功能
                lockSwitch?.isChecked = false
                // Non-VIP accounts cannot turn the lock on. The switch is reset, and the dialog's
                // confirm button opens the upgrade screen through VipUpgradeDialogListener.
                ConfirmDialog(this@LockSettingActivity, "\u4f60\u5f53\u524d\u8d26\u53f7\u4e3a\u514d\u8d39\u7248\uff0c\u6682\u65e0\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u8bf7\u5728\u5f00\u901a\u9ad8\u7ea7\u7248\u540e\u518d\u4f7f\u7528", VipUpgradeDialogListener(this)).show()
            } else if (isChecked && !isPasswordSet()) {
                // 切换至开启状态，但是之前尚未设置密码
                lockSwitch?.isChecked = false
                // The switch is put back to off. It shows on only once onResume finds a password
                // saved by PasswordSettingActivity.
                val passwordActivityIntent = Intent(this@LockSettingActivity, PasswordSettingActivity::class.java)
                startActivity(passwordActivityIntent)
            } else if (!isChecked && isPasswordSet()) {
                // 切换至关闭状态，之前已经设置了密码做解锁操作
                val closeLockActivityIntent = Intent(this@LockSettingActivity, CloseLockActivity::class.java)
                // CloseLockActivity clears the password only after the current PIN is entered. If
                // the user leaves it any other way, onResume turns the switch back on.
                startActivity(closeLockActivityIntent)
            }
        }
    }

    /**
     * The flag is never stored here. The prompt callback stores isChecked on success, or false
     * otherwise, and then redraws.
     */
    private fun onFingerprintSwitchChanged(isChecked: Boolean) {
        var canChecked = true

        val biometricManager = BiometricManager.from(this@LockSettingActivity)
        // Any result other than BIOMETRIC_SUCCESS, such as BIOMETRIC_ERROR_NONE_ENROLLED, shows a
        // toast and skips the prompt.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
            }
            else -> run {
                CustomToast.showFailed(this@LockSettingActivity, getString(R.string.MubuNative_Setting_Fingerprint_Unavailable))
                canChecked = false
            }
        }

        if (canChecked) {
            val executor = ContextCompat.getMainExecutor(this@LockSettingActivity)
            val biometricPrompt = BiometricPrompt(this@LockSettingActivity, executor, FingerprintAuthCallback(this@LockSettingActivity, isChecked))

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("生物识别认证")
                    .setConfirmationRequired(false)
                    .setNegativeButtonText("取消")
                    .setConfirmationRequired(false)
                    .setDeviceCredentialAllowed(false)
                    .build()

            biometricPrompt.authenticate(promptInfo)
        } else {
            refreshViews()
        }
    }

    /**
     * The listeners are removed before isChecked is set, so these programmatic changes do not
     * re-run the toggle handlers. bindListeners attaches them again at the end.
     */
    internal fun refreshViews() {
        this.lockSwitch?.setOnCheckedChangeListener(null)
        this.fingerprintSwitch?.setOnCheckedChangeListener(null)

        this.lockSwitch?.isChecked = isPasswordSet()
        fingerprintSwitch?.apply {
            val prevFingerprint = preferences.get("key_lock_fingerprint", false) ?: false
            // Fingerprint shows on only when its flag is stored and the lock switch is on. For
            // example, a stored true with no password shows off.
            isChecked = prevFingerprint && lockSwitch?.isChecked == true
        }

        // The fingerprint row and the change-PIN row stay hidden while no password is stored.
        fingerprintLayout?.visibility = if (isPasswordSet()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        changeLockLayout?.visibility = if (isPasswordSet()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        bindListeners()
    }

}
