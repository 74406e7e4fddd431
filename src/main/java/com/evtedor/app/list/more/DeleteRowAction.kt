/*
 * Menu action that sends a "deleteRow" bridge call to the current WebViewListItemBean's web view,
 * with the item's type as index and its title as nodeId.
 */
package com.evtedor.app.list.more

import app.list3.WebViewListItemBean
import com.google.gson.JsonObject

class DeleteRowAction internal constructor(private val menu: MoreMenu) : () -> Unit {
    override fun invoke() {
        // Items that are not WebViewListItemBean fall through the when, so nothing is sent for
        // them.
        MoreMenu.getMoreListener(menu)?.let { callback ->
            when (val item = (callback as ImportFileMenuCallback).controller.itemBean) {
                is WebViewListItemBean -> {
                    val webView = item.getWebView()
                    val data = JsonObject()
                    data.addProperty("index", item.type)
                    data.addProperty("nodeId", item.title)
                    webView.callBridgeWithResult(data, "deleteRow", "action")
                }
            }
        }
    }
}
