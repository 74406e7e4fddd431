/*
 * Opens a StorageUpgradeDialog on the given activity with the config's start_date on every click,
 * whatever view was clicked.
 */
package com.evtedor.setting.storage

import android.view.View
import app.dialog.StorageUpgradeDialog
import com.evtedor.setting.cloudconfig.CloudStorageConfigBean

class CloudStorageClickListener(
    private val activity: CloudStorageActivity,
    private val config: CloudStorageConfigBean
): View.OnClickListener {

    override fun onClick(view: View?) {
        StorageUpgradeDialog(activity, config.start_date).show()
    }
}
