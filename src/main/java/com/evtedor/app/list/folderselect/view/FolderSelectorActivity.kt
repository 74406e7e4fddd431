/*
 * Hosts the folder-selection screen by placing a FolderSelectFragment in the layout's container
 * under the tag "select_root_tag". On first creation it reads the move sources, target folder,
 * title, batch flag, backup flag and backup time from the launching intent and passes them to the
 * fragment. When the activity is recreated, the tag lookup finds the restored fragment, so no
 * second one is added.
 */
package com.evtedor.app.list.folderselect.view

import android.os.Bundle
import com.evtedor.app.list.folderselect.view.FolderSelectFragment
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.list.R

@AppSkinService.Skinable
class FolderSelectorActivity : BaseActivity() {
    override fun onDoCreate(savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)

        setContentView(R.layout.list_activity_folder_selector)

        // Checking by tag first keeps a fragment restored after recreation instead of replacing it
        // and losing its state.
        val fragment = supportFragmentManager
                .findFragmentByTag("select_root_tag")
        if (fragment == null) {
            val intent = intent
            var moveSourceFilesIDAndType: HashMap<String, String> = HashMap()
            var isBatchOperation = false
            var folderID = ""
            var title = ""
            var isForBackup = false
            var createBackupTime = 0L
            if (intent != null) {
                moveSourceFilesIDAndType = intent.getSerializableExtra(
                        "KEY_MOVE_SOURCE_FILES_ID_AND_TYPE") as HashMap<String, String>
                isBatchOperation =  intent.getBooleanExtra("KEY_IS_BATCH_OPERATION",false)
                // Missing string extras become empty strings, missing flags false and a missing
                // time 0.
                folderID =  intent.getStringExtra("folder_id") ?: ""
                title =  intent.getStringExtra("title") ?: ""
                isForBackup = intent.getBooleanExtra("KEY_IS_FOR_BACKUP", false)
                createBackupTime =  intent.getLongExtra("KEY_CREATE_BACKUP_TIME",0)
            }
            val folderSelectFragment =
                FolderSelectFragment.newInstance(
                    moveSourceFilesIDAndType,
                    folderID,
                    title,
                    isBatchOperation,
                    isForBackup,
                    createBackupTime
                )

            val fm = supportFragmentManager
            val ftc = fm.beginTransaction()
            // The tag must match the lookup above so later recreations find this fragment.
            ftc.replace(R.id.container, folderSelectFragment, "select_root_tag")
            ftc.commit()
        }
    }

}
