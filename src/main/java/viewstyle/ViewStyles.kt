package viewstyle

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets every text inside this group to fontSize sp; texts not selected take the colour resource
 * unSelectedFontColor.
 */
fun ViewGroup.applyStyles(fontSize: Int, unSelectedFontColor: Int) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView) {
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
            if (!child.isSelected) {
                child.setTextColor(ContextCompat.getColor(context, unSelectedFontColor))
            }
        } else if (child is ViewGroup) {
            child.applyStyles(fontSize, unSelectedFontColor)
        }
    }
}
