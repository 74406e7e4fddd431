package editor.guide

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Clears the text field when a tap lifts on its right-hand (clear) drawable; other touches go on
 * to the field.
 */
class TouchListener(private val editText: EditText) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // compoundDrawables[2] is the right-hand drawable. Without one, every touch goes on to the
        // field.
        val clear = editText.compoundDrawables[2] ?: return false
        // The hit zone runs from the drawable's left edge to the field's right edge. Width 600,
        // padding 20 and a 48-pixel icon give x of 532 or more.
        if (event.action == MotionEvent.ACTION_UP
                && event.x >= editText.width - editText.paddingRight - clear.intrinsicWidth) {
            editText.setText("")
            return true
        }
        return false
    }
}
