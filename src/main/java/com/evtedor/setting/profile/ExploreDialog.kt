/*
 * A dialog that shows the explore layout and styles its text differently on pads and phones. It
 * closes from its close button or from a touch outside it. The layout is inflated lazily but set
 * as content in init, so it exists before onCreate sizes the window.
 */
package com.evtedor.setting.profile

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ViewUtils
import com.evtedor.setting.R
import com.evtedor.setting.view.TextViewStyler

class ExploreDialog(private val activity: Activity, theme: Int) : Dialog(activity, theme) {
    private val mRootView by lazy { layoutInflater.inflate(R.layout.setting_dialog_mubu_explore, null) }

    init {
        setContentView(mRootView)

        if (DeviceUtils.isPad(activity)) {
            TextViewStyler.applyStyle(mRootView, 12, R.color.ps_color_white)
        } else {
            TextViewStyler.applyStyle(mRootView, 12, 0, R.color.ps_color_white)
        }
        mRootView.findViewById<View>(R.id.mubuExploreClose)
                .setOnClickListener { dismiss() }
    }

    /**
     * On a pad the window is 400dp wide and vertically centred. On a phone it spans the full width
     * and sits at the bottom. In both cases the height wraps the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCanceledOnTouchOutside(true)
        val isPad = DeviceUtils.isPad(activity)
        val width = if (isPad) ViewUtils.dp2px(400) else ViewGroup.LayoutParams.MATCH_PARENT
        window?.let {
            it.setGravity(if (isPad) Gravity.CENTER_VERTICAL else Gravity.BOTTOM)
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
