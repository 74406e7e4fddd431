/*
 * When the menu's item is a web-view list item, asks that item's web view, through the bridge call
 * "addRow", to add a row after the item's row, with the item's title sent as nodeId. Items of any
 * other kind are ignored.
 */
package com.evtedor.app.list.more

import app.list3.WebViewListItemBean
import com.google.gson.JsonObject

class AddRowAfterIndexAction internal constructor(private val menu: MoreMenu) : () -> Unit {
    override fun invoke() {
        MoreMenu.getMoreListener(menu)?.let { callback ->
            when (val item = (callback as ImportFileMenuCallback).controller.itemBean) {
                is WebViewListItemBean -> {
                    val webView = item.getWebView()
                    // The item's type field is read as its row index.
                    val row = item.type
                    val dataBean = JsonObject()
                    // Inserts after the current row: row 2 gives index 3.
                    dataBean.addProperty("index", row + 1)
                    dataBean.addProperty("nodeId", item.title)
                    webView.callBridgeWithResult(dataBean, "addRow", "action")
                }
            }
        }
    }
}
