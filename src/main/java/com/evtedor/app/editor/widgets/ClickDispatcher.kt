package com.evtedor.app.editor.widgets

import android.view.View

/**
 * Click listener of [MagicWindowDialog]: kind 0 opens the system settings, any other kind closes the dialog.
 */
class ClickDispatcher(@JvmField val owner: MagicWindowDialog, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kind 0 is the settings button and kind 1 the cancel button, as wired in
        // MagicWindowDialog.
        if (kind == 0) {
            MagicWindowDialog.openSettings(owner, view)
        } else {
            owner.dismiss()
        }
    }
}
