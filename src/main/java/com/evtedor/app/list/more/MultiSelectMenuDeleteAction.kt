/*
 * Starts deletion of the items picked in multi-select mode. When the controller reports a
 * selection, it builds a plural confirmation message and passes the fetched account with it to
 * MultiSelectDeleteConfirmConsumer. Errors go to MultiSelectResultConsumer, and a page event is
 * tracked.
 */
package com.evtedor.app.list.more

import com.evtedor.app.list.R
import com.evtedor.app.util.LogUtil
import java.util.LinkedHashMap

internal class MultiSelectMenuDeleteAction(private val menu: MultiSelectMenu) : () -> Unit {

    override fun invoke() {
        val listener = menu.listener ?: return
        val callback = listener as MultiSelectMenuCallback
        LogUtil.i(TAG, "delete")
        if (MultiSelectMenuController.hasSelectedItems(callback.controller)) {
            // The !! throws if selectedItems is null even though hasSelectedItems returned true.
            val size = callback.controller.selectedItems!!.size
            // 没有选中项时按单数文案展示
            val message = if (size == 0) {
                callback.controller.activity.resources
                    .getQuantityString(R.plurals.MubuNative_List_ConfirmDeleteTheseItems, 1, size)
            } else {
                callback.controller.activity.resources
                    .getQuantityString(R.plurals.MubuNative_List_ConfirmDeleteTheseItems, size, size)
            }
            val disposable = MultiSelectMenuController.fetchAccount(callback.controller)
                .subscribe(MultiSelectDeleteConfirmConsumer(callback, message)::accept, MultiSelectResultConsumer(callback)::accept)
            callback.controller.disposables.add(disposable)
            val analyticService = callback.controller.loader
            analyticService.trackPage("client_delete_multiple_item", LinkedHashMap<String, String>())
        }
    }

    companion object {

        private const val TAG = "MultiSelectMenuController"
    }
}
