/*
 * Opens ProActivity2 tagged "table" when the confirm dialog is confirmed; the alternate and cancel
 * choices do nothing.
 */
package com.evtedor.app.editor.plugin.toolbar

import android.content.Intent
import com.evtedor.setting.profile.ProActivity2
import app.dialog2.ConfirmDialog

class TableCallback(private val fragment: ToolbarFragment) : ConfirmDialog.ConfirmListener {

    override fun onAlternate() {
    }

    override fun cancel() {
    }

    override fun onConfirm() {
        val context = fragment.requireContext()
        val intent = Intent(context, ProActivity2::class.java)
        intent.putExtra("from", "table")
        context.startActivity(intent)
    }
}
