/*
 * Adapts one ExportImageFragment to three listener interfaces, so an alert dialog, an item list
 * and a progress bar can all report back to it. onClick2 and onItemClick share the same dispatch
 * on type, while progress updates go straight into the fragment's view.
 */
package com.evtedor.app.editor.plugin.export.imagetype

import android.widget.TextView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.widgets.VisualProgressbar
import image.BaseItemAdapter
import app.widgets.CommonAlertDialog

// type 区分回调来源：0 重置 ViewModel，其余请求重置
class ExportImageCallback(@JvmField val fragment: ExportImageFragment, val type: Int) :
    CommonAlertDialog.ActionListener, BaseItemAdapter.OnItemClickListener<Any>, VisualProgressbar.ProgressChangedListener {

    override fun onClick2() {
        when (type) {
            0 -> fragment.resetViewModel()
            else -> ExportImageFragment.onAlertConfirm(fragment)
        }
    }

    /**
     * Not an override and takes no item or position, so every call dispatches the same way
     * whichever item was tapped.
     */
    fun onItemClick() {
        when (type) {
            0 -> fragment.resetViewModel()
            else -> ExportImageFragment.onAlertConfirm(fragment)
        }
    }

    override fun onProgressChanged(i: Int) {
        // requireView throws IllegalStateException when the fragment has no view; e.g. i = 42
        // shows "42%".
        fragment.requireView().findViewById<TextView>(R.id.tv_progress).text = "$i%"
    }
}
