package com.evtedor.app.editor.webview.handler

import android.content.Context
import android.content.Intent
import com.evtedor.setting.profile.ProActivity2
import app.dialog2.ConfirmDialog

/**
 * Reacts to the cloze upgrade dialog. Confirming opens ProActivity2 tagged with the cloze
 * visibility source when the owner's activity exists. The alternate button asks the owner for a
 * free trial, and cancelling does nothing.
 */
class ClozeUpgradeDialogListener(private val owner: MaskClickHandler) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        val activity: Context? = owner.activity
        if (activity == null) return
        val navigation = Intent(activity, ProActivity2::class.java)
        navigation.putExtra("from", "cloze_deletion_visible")
        activity?.startActivity(navigation)
    }

    override fun onAlternate() {
        owner.fetchFreeTrial()
    }

    override fun cancel() {}
}
