/*
 * Static scene panel for the membership plan page. It only inflates its layout into itself, so all
 * content comes from the layout resource and it keeps no state or listeners.
 */
package com.evtedor.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.evtedor.setting.R

/**
 * 会员套餐选择页面,适用场景
 */
class ProSceneView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.setting_pro_scene, this, true)
    }
}
