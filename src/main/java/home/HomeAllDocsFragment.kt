/*
 * Home tab that hosts the folder list for all documents. After its activity is created, it adds a
 * FolderListFragment as a child in the container, but only if no such child exists already.
 */
package home

import android.os.Bundle
import bundle.BundleHelper
import com.evtedor.app.list.folderlist.FolderListFragment
import com.evtedor.common_app_lib.R
import com.evtedor.app.main.base.BaseMainFragment

open class HomeAllDocsFragment : BaseMainFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restored child fragments survive recreation, so this check keeps a second list from
        // being added.
        if (findChildFragment(FolderListFragment::class.java) == null) {
            val fragment = FolderListFragment().apply {
                // The list opens the root folder: its id is "0", its level is 0, and "home" is
                // recorded as the source.
                arguments = BundleHelper.build("ARG_TITLE",
                    this@HomeAllDocsFragment.getString(R.string.MubuNative_List_AllDocs),
                    "ARG_FOLDER_ID",
                    "0").apply {
                    putString("folder_from", "home")
                    putInt("ARG_LEVEL", 0)
                }
            }
            replaceChildFragment(com.evtedor.common_app_lib.R.id.container, fragment)
        }
    }
}
