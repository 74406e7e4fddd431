/*
 * A focus listener shows the clear icon at the field's end only while the field has focus and
 * holds text. It then forwards the event to the wrapped listener, if there is one.
 */
package app.widgets

import android.view.View
import android.widget.EditText
import com.evtedor.app.widgets.R

/**
 * 给[wrappedListener]包上清除按钮功能
 *
 */
class ClearButtonFocusListener(
    private val editText: EditText,
    private val wrappedListener: View.OnFocusChangeListener?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val drawableRight = if (hasFocus) {
            if (editText.text.isNotEmpty()) R.drawable.widget_ic_clear else 0
        } else {
            0
        }
        // Passing 0 for the other sides also clears any left, top or bottom drawables.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0)
        wrappedListener?.onFocusChange(v, hasFocus)
    }

}
