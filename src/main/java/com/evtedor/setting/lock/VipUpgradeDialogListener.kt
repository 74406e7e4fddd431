/*
 * The confirm button of the free-account dialog shown by LockSettingActivity opens ProActivity2
 * with from set to passcode. The alternate and cancel buttons do nothing.
 */
package com.evtedor.setting.lock

import android.content.Intent
import com.evtedor.setting.profile.ProActivity2
import app.dialog2.ConfirmDialog

internal class VipUpgradeDialogListener(private val activity: LockSettingActivity) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        val intent = Intent(activity, ProActivity2::class.java)
        intent.putExtra("from", "passcode")
        activity.startActivity(intent)
    }

    override fun onAlternate() {}
    override fun cancel() {}
}
