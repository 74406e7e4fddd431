/*
 * Handles the upgrade prompt from MindColorFragment: confirm opens ProActivity2 with from =
 * mindmap_colorscheme_setting, or does nothing without an activity; the other two actions do
 * nothing.
 */
package com.evtedor.app.editor.plugin.mindnote

import android.content.Intent
import com.evtedor.setting.profile.ProActivity2
import app.dialog2.ConfirmDialog

class UpgradeDialogListener(private val fragment: MindColorFragment) :
    ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        fragment.activity?.let {
            it.startActivity(Intent(it, ProActivity2::class.java).apply {
                putExtra("from", "mindmap_colorscheme_setting")
            })
        }
    }

    override fun onAlternate() {
    }

    override fun cancel() {
    }
}
