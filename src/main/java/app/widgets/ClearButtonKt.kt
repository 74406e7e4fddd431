/*
 * Adds a clear button to an EditText. Focus changes and text edits both decide whether the end
 * icon shows, and a tap on the icon empties the text. The focus listener wraps whichever listener
 * was set before, so a listener set earlier keeps working, while one set later replaces the
 * wrapper.
 */
@file:JvmName("ClearButtonKt")

package app.widgets

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import com.evtedor.app.widgets.R

/**
 * 加上输入框的清除按钮
 */
fun EditText.setupClearButton() {
    onFocusChangeListener = ClearButtonFocusListener(this, this.onFocusChangeListener)
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Uses the same rule as the focus listener, so the icon appears when typing starts and
            // disappears when the text is emptied.
            val drawableRight = if (s != null && s.isNotEmpty() && hasFocus()) {
                R.drawable.widget_ic_clear
            } else {
                0
            }
            this@setupClearButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0)
        }
    })
    // Replaces any earlier touch listener on this view. A tap released on the clear icon at the
    // end empties the field.
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null && event.x >= width - compoundPaddingRight) {
            // setText("") triggers afterTextChanged, which hides the icon again.
            setText("")
            return@setOnTouchListener true
        }
        false
    }
}
