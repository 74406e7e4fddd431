/*
 * Title bar text action that leaves multi-select mode and reports the exit to analytics with the
 * "click" source.
 */
package com.evtedor.app.list.folderlist

import android.graphics.Typeface
import android.view.View
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.list.util.reportExitMultipleChoice

class DoneAction(
    typeface: Typeface,
    private val fragment: FolderListFragment,
    sequence: CharSequence?,
    i: Int
) : CommonTitleBar.Action.TextAction(sequence, i, typeface) {
    override fun performAction(view: View) {
        // Returns early when the adapter is null or in drag mode, because != false is true for
        // both null and true.
        if (fragment.adapter?.isDragMode != false) {
            return
        }

        fragment.exitMultiSelect()
        reportExitMultipleChoice(fragment.getService(AnalyticService::class.java), "click")
    }
}
