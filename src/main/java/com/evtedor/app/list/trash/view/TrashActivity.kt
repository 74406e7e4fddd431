/*
 * Hosts the recycle bin screen: it lays out a fragment container and places one TrashFragment in
 * it, titled with the recycle bin string.
 */
package com.evtedor.app.list.trash.view

import android.os.Bundle
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.fragmentation.BaseFragmentationActivity
import com.evtedor.app.list.R

@AppSkinService.Skinable
class TrashActivity : BaseFragmentationActivity() {


    override fun getDefaultStatusBarColor(): Int {
        return R.color.colorTitleBarBackground
    }

    override fun onDoCreate(savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)
        setContentView(R.layout.list_activity_trash)
        val title = getString(R.string.MubuNative_List_RecycleBin)
        // Looks for an existing TrashFragment first, so a recreated activity keeps the restored
        // one instead of loading a second root.
        var fragment: TrashFragment? = findFragment(TrashFragment::class.java)
        fragment?: run {
            fragment = TrashFragment.newInstance(title, "0", 0)
            loadRootFragment(R.id.mFragmentContainer, fragment!!)
        }
    }
}
