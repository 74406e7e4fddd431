/*
 * Shows a dialog that directs the user to the system settings, with a settings button and a close
 * control, both wired through ClickDispatcher. The constructor inflates and styles the binding,
 * and on one manufacturer's devices swaps in different text and a different image. onCreate then
 * sizes the window to 80% of the screen width, or 400dp on tablets.
 */
package com.evtedor.app.editor.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evtedor.app.editor.R
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ViewUtils
import app.editor.binding.DialogMagicWindowBinding
import viewstyle.setRoundBackground

class MagicWindowDialog(activity: Activity, themeResId: Int): Dialog(activity,themeResId) {
    private val activity: Activity = activity

    init {
        val binding = DialogMagicWindowBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        binding.root.setRoundBackground(12, R.color.ps_color_white)
        binding.magicWindowButton.setRoundBackground(3, R.color.editor_black_title_color)
        binding.magicWindowButton.setOnClickListener(ClickDispatcher(this, 0))
        binding.magicWindowClose.setOnClickListener(ClickDispatcher(this, 1))
        // Manufacturer and brand are compared ignoring case, and a match on either field selects
        // the device-specific content.
        if ("HONOR".equals(Build.MANUFACTURER, ignoreCase = true) || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
            binding.magicWindowInfo.text = "请在「系统设置 > 应用 > 应用分屏」中将「简记」的状态改为关闭以获得更好的使用体验"
            binding.magicWindowImage.setImageResource(R.drawable.image_magic_window_hornor)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        // For example, a screen 1080 px wide gives 864 px; tablets replace this with a fixed
        // 400dp.
        var width = (ScreenUtil.getScreenWidth(activity) * 0.8).toInt()
        if (DeviceUtils.isPad(activity)) {
            width = ViewUtils.dp2px(400)
        }
        window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
    }


    companion object {
        @JvmStatic
        fun openSettings(owner: MagicWindowDialog, view: View) {
            // Starts the general settings screen first and then dismisses this dialog.
            owner.activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            owner.dismiss()
        }
    }
}
