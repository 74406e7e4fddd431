package com.evtedor.app.editor.widgets

import android.view.View
import com.evtedor.app.util.keyboard.KeyBoardUtils

/**
 * Hides the soft keyboard when a [TemplateEntryView] scrolls.
 */
class ScrollChangeListener(@JvmField val layout: TemplateEntryView) : View.OnScrollChangeListener {
    /**
     * Scroll offsets are ignored; any scroll change hides the keyboard of the view's context.
     */
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        KeyBoardUtils.hideKeyboard(layout.context)
    }
}
