/*
 * Dims the window of the fragment's activity to 0.85 alpha when the dialog appears, and does
 * nothing if the fragment has no activity.
 */
package com.evtedor.app.list.shortcut.view

import android.content.DialogInterface
import com.evtedor.app.util.WindowAlphaUtil

class DialogShowListener(val fragment: ShortcutFragment, val action: Int) :
    DialogInterface.OnShowListener {
    companion object {
        private val VE_COMMON_POP_WINDOW_ALPHA = 0.85f
    }

    override fun onShow(dialog: DialogInterface) {
        // Both action values take the same step, so the action value does not change the result.
        if (action == 0) {
            fragment.activity?.let {
                WindowAlphaUtil.setWindowAlpha(it, VE_COMMON_POP_WINDOW_ALPHA)
            }
        } else {
            fragment.activity?.let {
                WindowAlphaUtil.setWindowAlpha(it, VE_COMMON_POP_WINDOW_ALPHA)
            }
        }
    }
}
