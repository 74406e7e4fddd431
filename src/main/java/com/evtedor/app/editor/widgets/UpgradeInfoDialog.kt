/*
 * Shows an upgrade information dialog that closes through its single button or a touch outside. On
 * tablets it is a 400dp card, vertically centered, with a plain rounded background. On phones it
 * fills the width, sits at the bottom and uses the stroke variant with a zero-width stroke. The
 * background and button are styled in init, while window size and gravity are set in onCreate.
 */
package com.evtedor.app.editor.widgets

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evtedor.app.editor.R
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ViewUtils
import viewstyle.setRoundBackground
import viewstyle.setRoundBackgroundWithStroke

class UpgradeInfoDialog(private val activity: Activity, themeResId: Int): Dialog(activity,themeResId) {
    private val rootView: View

    init {
        rootView = layoutInflater.inflate(R.layout.editor_dialog_upgrade_info_new, null)
        setContentView(rootView)
        if (DeviceUtils.isPad(activity)) {
            rootView.setRoundBackground(12, R.color.editor_bg_upgrade_dialog)
        } else {
            rootView.setRoundBackgroundWithStroke(12, 0, R.color.editor_bg_upgrade_dialog)
        }
        val btn = rootView.findViewById<View>(R.id.upgradeInfoBtn)
        btn.setRoundBackground(3, R.color.editor_bg_button)
        btn.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        val isPad = DeviceUtils.isPad(activity)
        // The same tablet check as in init, so size, gravity and background always follow one
        // device class.
        val width = if (isPad) ViewUtils.dp2px(400) else ViewGroup.LayoutParams.MATCH_PARENT
        window?.setGravity(if (isPad) Gravity.CENTER_VERTICAL else Gravity.BOTTOM)
        window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
