/*
 * Menu action that sends the "addCol" bridge call to the current WebViewListItemBean's web view,
 * with the item's title as nodeId. Unlike the after action, it sends the item's own type as the
 * index.
 */
package com.evtedor.app.list.more

import app.list3.WebViewListItemBean
import com.google.gson.JsonObject

class AddColumnBeforeAction internal constructor(private val menu: MoreMenu) : () -> Unit {
    override fun invoke() {
        MoreMenu.getMoreListener(menu)?.let { callback ->
            when (val item = (callback as ImportFileMenuCallback).controller.itemBean) {
                is WebViewListItemBean -> {
                    val webView = item.getWebView()
                    val column = item.type
                    val dataBean = JsonObject()
                    // A negative type is clamped, so -1 sends 0 while 4 sends 4.
                    dataBean.addProperty("index", if (column < 0) 0 else column)
                    dataBean.addProperty("nodeId", item.title)
                    webView.callBridgeWithResult(dataBean, "addCol", "action")
                }
            }
        }
    }
}
