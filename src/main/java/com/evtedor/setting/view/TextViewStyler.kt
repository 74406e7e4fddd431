package com.evtedor.setting.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.evtedor.app.util.DensityUtils

/**
 * Gives a view a solid rounded background of a colour resource; radii are in dp.
 */
object TextViewStyler {

    /** The same radius on every corner. */
    @JvmStatic
    fun applyStyle(view: View, radius: Int, colorRes: Int) {
        // Five arguments are passed to style, so this call does not recurse into the four-argument
        // overload.
        style(view, radius, radius, radius, radius, colorRes)
    }

    /** One radius for the top corners and one for the bottom corners. */
    @JvmStatic
    fun applyStyle(view: View, topRadius: Int, bottomRadius: Int, colorRes: Int) {
        style(view, topRadius, topRadius, bottomRadius, bottomRadius, colorRes)
    }

    /** Each corner its own radius: top left, top right, bottom left, bottom right. */
    @JvmStatic
    fun style(view: View, topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int, colorRes: Int) {
        val tl = DensityUtils.dp2px(topLeft).toFloat()
        val tr = DensityUtils.dp2px(topRight).toFloat()
        val bl = DensityUtils.dp2px(bottomLeft).toFloat()
        val br = DensityUtils.dp2px(bottomRight).toFloat()
        val background = GradientDrawable()
        // GradientDrawable takes an x and a y radius per corner, clockwise from top left, so
        // bottom right comes before bottom left.
        background.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        background.setColor(ContextCompat.getColor(view.context, colorRes))
        // This replaces the view's background, so calling it again restyles the view instead of
        // layering.
        view.background = background
    }
}
