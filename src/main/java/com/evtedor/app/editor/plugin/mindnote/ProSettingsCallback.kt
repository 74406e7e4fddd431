/*
 * Handles the answer to the structure upgrade prompt. Confirming opens the pro screen tagged with
 * its source, and the other two choices do nothing.
 */
package com.evtedor.app.editor.plugin.mindnote

import android.content.Intent
import com.evtedor.setting.profile.ProActivity2
import app.dialog2.ConfirmDialog

class ProSettingsCallback(private val fragment : MindStructFragment) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        // A detached fragment has no activity, so the confirm is dropped.
        val activity = fragment.activity ?: return

        val intent = Intent(activity, ProActivity2::class.java)
        intent.putExtra("from", "mindmap_structure_setting")
        activity.startActivity(intent)
    }

    override fun onAlternate() {
        // do nothing
    }

    override fun cancel() {
        // do nothing
    }
}
