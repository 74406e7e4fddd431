package ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import density.dp2px

/**
 * Paints the view with a rounded rectangle: corner radius and stroke width in dp.
 */
fun View.setShapeBackground(radius: Int, fillColor: Int, strokeColor: Int, strokeWidth: Int) {
    val drawable = GradientDrawable()
    drawable.cornerRadius = radius.dp2px()
    drawable.setColor(fillColor)
    // setStroke takes whole pixels, so the dp value is truncated; e.g. 1 dp at density 2.75 gives
    // 2 px.
    drawable.setStroke(strokeWidth.dp2px().toInt(), strokeColor)
    background = drawable
}
