/*
 * When the menu's item is a web-view list item, asks that item's web view, through the bridge call
 * "addRow", to add a row at the item's own row index (row 2 sends index 2), with the title as
 * nodeId. Other items are ignored.
 */
package com.evtedor.app.list.more

import app.list3.WebViewListItemBean
import com.google.gson.JsonObject

class AddRowAtIndexAction internal constructor(private val menu: MoreMenu) : () -> Unit {
    override fun invoke() {
        MoreMenu.getMoreListener(menu)?.let { callback ->
            when (val item = (callback as ImportFileMenuCallback).controller.itemBean) {
                is WebViewListItemBean -> {
                    val webView = item.getWebView()
                    // The item's type field is read as its row index.
                    val row = item.type
                    val dataBean = JsonObject()
                    // A negative row index is clamped to 0, so the new row goes first.
                    dataBean.addProperty("index", if (row < 0) 0 else row)
                    dataBean.addProperty("nodeId", item.title)
                    webView.callBridgeWithResult(dataBean, "addRow", "action")
                }
            }
        }
    }
}
