/*
 * A title-bar menu item that leaves multi-select mode in FolderListFragment and logs the exit as a
 * click event.
 */
package com.evtedor.app.list.folderlist

import android.graphics.Typeface
import android.view.View

import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AnalyticService

import app.locator.ServiceLocator

class ExitMultiChoiceMenuItem(typeface: Typeface,
                              private val fragment: FolderListFragment,
                              sequence: CharSequence,
                              itemId: Int)
    : CommonTitleBar.Builder.TitleMenuItem(sequence, itemId, typeface){

    override fun onClick(view: View?) {
        // Nothing happens if the adapter is null or isShowMore is true; only an explicit false
        // leads to the exit and the tracking call.
        if (fragment.getAdapter()?.isShowMore() == false) {
            fragment.exitMultiSelect()
            val analyticService = ServiceLocator.get(AnalyticService::class.java)
            val map = LinkedHashMap<String, String>()
            map["trigger"] = "click"
            analyticService.trackPage("client_click_exit_multiple_choice", map)
        }
    }
}
