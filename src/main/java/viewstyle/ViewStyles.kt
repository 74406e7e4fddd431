package viewstyle

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ui.setShapeBackground

/**
 * Sets every text inside this group to fontSize sp; texts not selected take the colour resource
 * unSelectedFontColor.
 */
fun ViewGroup.applyStyles(fontSize: Int, unSelectedFontColor: Int) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView) {
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
            // Selected texts keep their colour, so call this after selection is set, or they keep
            // whatever colour they had.
            if (!child.isSelected) {
                child.setTextColor(ContextCompat.getColor(context, unSelectedFontColor))
            }
        } else if (child is ViewGroup) {
            // Nested groups are walked in turn, so texts at any depth get the size.
            child.applyStyles(fontSize, unSelectedFontColor)
        }
    }
}

/**
 * Rounded rectangle in the colour resource colorRes; radius in dp.
 */
fun View.setRoundBackground(radius: Int, colorRes: Int) {
    // Stroke colour and width 0, so only the fill shows.
    setShapeBackground(radius, ContextCompat.getColor(context, colorRes), 0, 0)
}

/**
 * As setRoundBackground, with a border strokeWidth dp wide in the same colour.
 */
fun View.setRoundBackgroundWithStroke(radius: Int, strokeWidth: Int, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    // Fill and stroke share one colour, so the border widens the visible edge rather than
    // outlining it.
    setShapeBackground(radius, color, color, strokeWidth)
}
