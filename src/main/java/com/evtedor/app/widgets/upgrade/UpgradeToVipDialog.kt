package com.evtedor.app.widgets.upgrade

import android.content.Context
import app.dialog2.ConfirmDialog

/**
 * Tells a free user that a feature needs membership and offers the way to upgrade.
 */
class UpgradeToVipDialog(context: Context, tip: String, listener: JumpToUpgradeClickListener) {

    /**
     * The dialog is built once per instance, so every show() shows the same dialog.
     */
    private val dialog = ConfirmDialog(context, tip, object : ConfirmDialog.ConfirmListener {
        override fun cancel() {
            listener.cancel()
        }

        override fun onConfirm() {
            listener.onJump2UpgradeClick()
        }

        // The alternate button does nothing; only cancel and confirm reach the listener.
        override fun onAlternate() {
        }
    })

    fun show() {
        dialog.show()
    }

    interface JumpToUpgradeClickListener {
        fun onJump2UpgradeClick()

        fun cancel()
    }
}
