/*
 * Shows a dialog that states the date the storage terms start and offers membership. The content
 * is set in onCreate. The close icon only dismisses. The upgrade button opens ProActivity2 with
 * "from" set to "storage_limit", then dismisses.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evtedor.setting.R
import com.evtedor.setting.profile.ProActivity2

/**
 * Explains the storage terms that apply from startDate and offers membership for more storage.
 */
class StorageUpgradeDialog(private val activity: Activity, private val startDate: String) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_dialog_storage_upgrade)
        // The date string is shown exactly as given, without formatting.
        findViewById<TextView>(R.id.storageUpgradeDateTv).text = startDate
        findViewById<View>(R.id.storageUpgradeCloseIv).setOnClickListener { dismiss() }
        findViewById<View>(R.id.storageUpgradeBtn).setOnClickListener {
            // The launch goes through the passed activity, not the dialog's context.
            val intent = Intent(activity, ProActivity2::class.java)
            intent.putExtra("from", "storage_limit")
            activity.startActivity(intent)
            dismiss()
        }
    }
}
