/*
 * Menu action that sends a "deleteCol" bridge call to the current WebViewListItemBean's web view,
 * passing the item's type as index and its title as nodeId.
 */
package com.evtedor.app.list.more

import app.list3.WebViewListItemBean
import com.google.gson.JsonObject

class DeleteColumnAction internal constructor(private val menu: MoreMenu) : () -> Unit {
    override fun invoke() {
        // A menu with no listener does nothing, and a listener of another class makes the cast
        // throw.
        MoreMenu.getMoreListener(menu)?.let { callback ->
            when (val item = (callback as ImportFileMenuCallback).controller.itemBean) {
                is WebViewListItemBean -> {
                    val webView = item.getWebView()
                    val dataBean = JsonObject()
                    dataBean.addProperty("index", item.type)
                    dataBean.addProperty("nodeId", item.title)
                    webView.callBridgeWithResult(dataBean, "deleteCol", "action")
                }
            }
        }
    }
}
