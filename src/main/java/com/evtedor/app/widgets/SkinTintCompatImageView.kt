/*
 * Image view that tints its drawable with a color taken from the active skin. The constructor
 * reads the skinImageTint attribute into tintResId, then calls applySkin, which resolves that id
 * through the skin resources again on each call, so a later change to tintResId takes effect only
 * on the next applySkin.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.IdRes
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatImageView

/**
 * 支持皮肤包着色的 ImageView
 */
class SkinTintCompatImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatImageView(context, attrs, defStyleAttr) {

    @IdRes var tintResId: Int = 0

    init {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SkinTintCompatImageView,
                defStyleAttr,
                0
            )
            tintResId = typedArray.getResourceId(R.styleable.SkinTintCompatImageView_skinImageTint, 0)
        } finally {
            // Recycled in finally so the typed array is released even if reading the attribute
            // throws.
            typedArray?.recycle()
        }
        applySkin()
    }

    override fun applySkin() {
        super.applySkin()
        // Zero means no tint attribute was set, so no skin tint is applied.
        if (tintResId == 0) return
        SkinCompatResources.getInstance()
        val colorStateList: ColorStateList? = SkinCompatResources.getColorStateList(context, tintResId)
        colorStateList?.run {
            imageTintList = this
        }
    }
}
