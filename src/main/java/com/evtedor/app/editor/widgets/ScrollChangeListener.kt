package com.evtedor.app.editor.widgets

import android.view.View
import widgethelper.ScrollHelper

/**
 * Forwards scrolling of a [TemplateEntryView] to [ScrollHelper].
 */
class ScrollChangeListener(@JvmField val layout: TemplateEntryView) : View.OnScrollChangeListener {
    /**
     * Scroll offsets are ignored; any scroll change only notifies ScrollHelper with the view's
     * context.
     */
    override fun onScrollChange(l: View, i: Int, i1: Int, i2: Int, i3: Int) {
        ScrollHelper.onScrolled(layout.context)
    }
}
