/*
 * Lets the user turn off the app's PIN lock by re-entering the stored four-digit PIN. onCreate
 * wires a PinLockView to four dot views, and its listener keeps currentIndex in step with the
 * digits typed and redraws the dots. A completed PIN is compared with pinPassword, read from
 * AppSettingsManager. A match clears the stored value and closes the screen, while a mismatch
 * resets the input and shows a failure toast.
 */
package com.evtedor.setting.lock

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.andrognito.pinlockview.PinLockView
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.setting.R
import com.andrognito.pinlockview.PinLockListener
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.util.ScreenUtil
import app.widgets.CustomToast

@AppSkinService.Skinable
class CloseLockActivity : BaseActivity() {

    private var statusTv: TextView? = null
    private var pinLockView: PinLockView? = null
    private var dots: Array<View> = arrayOf()
    /**
     * Number of digits typed so far, from 0 to 4; renderDots reads it to pick each dot's drawable.
     */
    private var currentIndex = 0

    private var pinPassword: String = ""

    private val settingsManager = AppSettingsManager()

    /**
     * Dots below currentIndex are filled and every other dot is default. For example, currentIndex
     * 2 fills dots 0 and 1 and leaves dots 2 and 3 default.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_close_lock)

        statusTv = findViewById(R.id.statusTv)
        pinLockView = findViewById(R.id.pinLockView)

        dots = arrayOf(
            findViewById<View>(R.id.dot1),
            findViewById<View>(R.id.dot2),
            findViewById<View>(R.id.dot3),
            findViewById<View>(R.id.dot4)
        )
        renderDots()
        // Length 4 matches the four dot views and the currentIndex = 4 set in onComplete.
        pinLockView?.setPinLength(4)
        pinLockView?.setButtonSize(
            (resources.displayMetrics.widthPixels) / 3,
            ScreenUtil.dp2px(72f).toInt()
        )
        pinLockView?.setPinLockListener(object : PinLockListener {
            override fun onPinChange(length: Int, intermediatePin: String?) {
                currentIndex = length
                renderDots()
            }

            override fun onComplete(pin: String?) {
                currentIndex = 4
                if (TextUtils.equals(pinPassword, pin)) {
                    settingsManager.put("key_lock_password", "")
                    finish()
                } else {
                    pinLockView!!.resetPinLockView()
                    // Zeroing here makes the renderDots call after the branch show all four dots
                    // as default again.
                    currentIndex = 0
                    CustomToast.showFailed(this@CloseLockActivity, "密码错误")
                }
                renderDots()
            }

            override fun onEmpty() {
                currentIndex = 0
                statusTv?.setText(R.string.MubuNative_Setting_Input_Lock)
            }
        })

        // If nothing is stored, a four-digit PIN can never match, so the screen closes at once.
        pinPassword = settingsManager.get("key_lock_password", "") ?: ""
        if (pinPassword.isEmpty()) {
            CustomToast.showFailed(this, "请先设置密码")
            finish()
        }
    }

    override fun jumpLock(): Boolean {
        return true
    }

}
