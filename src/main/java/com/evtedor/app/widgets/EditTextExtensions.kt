/*
 * Adds two EditText behaviors as extension functions. setupClearButtonWithAction shows a clear
 * icon as the right compound drawable only while the field is focused and non-empty. It keeps the
 * icon in sync from both focus changes and text changes, and clears the text when a tap ends over
 * the icon. setTextColorAfterTextChange applies a color resource as the text color after every
 * edit.
 */
package com.evtedor.app.widgets

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat

fun EditText.setupClearButtonWithAction() {

    // The existing focus listener is captured and called after the icon update, so earlier focus
    // behavior is kept; a focus listener set later would replace this wrapper.
    val originFocusChangeListener = onFocusChangeListener
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        val clearDrawable = if (hasFocus && text.isNotEmpty()) R.drawable.widget_ic_clear else 0
        setCompoundDrawablesWithIntrinsicBounds(0, 0, clearDrawable, 0)
        originFocusChangeListener?.onFocusChange(v, hasFocus)
    }
    val self = this

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

            val clearDrawable =
                if (editable != null && editable.isNotEmpty() && self.hasFocus()) R.drawable.widget_ic_clear else 0
            setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                clearDrawable, 0
            )
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })

    // This replaces any touch listener already set. Index 2 of compoundDrawables is the right
    // drawable, and a tap whose x is at or past width minus compoundPaddingRight lands on it.
    // setText("") triggers afterTextChanged, which removes the icon. Returning true consumes the
    // event; false leaves normal touch handling in place.
    setOnTouchListener { _, event ->

        if (event.action == MotionEvent.ACTION_UP) {
            // Touch on the right compound drawable area clears the text
            if (compoundDrawables[2] != null && event.x >= width - compoundPaddingRight) {
                setText("")
                return@setOnTouchListener true
            }
        }
        false
    }
}

fun EditText.setTextColorAfterTextChange(colorRes: Int) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            setTextColor(ContextCompat.getColor(context, colorRes))
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}
