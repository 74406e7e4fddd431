/*
 * Forwards LiveData changes to ToolbarManger according to a fixed type: 0 and 1 cast the value to
 * Boolean, 2 ignores the value and posts a DispatchRunnable, and any other type casts it to a Map,
 * so a value of the wrong type throws ClassCastException.
 */
package com.evtedor.app.editor.plugin.toolbar

import androidx.lifecycle.Observer
import com.evtedor.app.util.ThreadUtils
import app.dispatch2.DispatchRunnable

class ToolbarManagerObserver(val toolbarManager: ToolbarManger, val type: Int) : Observer<Any> {
    override fun onChanged(any: Any) {
        when (type) {
            0 -> ToolbarManger.onPluginVisibilityChanged(
                toolbarManager,
                any as Boolean
            )
            1 -> ToolbarManger.onFontbarStateChanged(
                toolbarManager,
                any as Boolean
            )
            2 -> ThreadUtils.post(DispatchRunnable(toolbarManager))
            else -> ToolbarManger.onNativeToolbarStatusChanged(
                toolbarManager,
                any as Map<*, *>
            )
        }
    }
}
