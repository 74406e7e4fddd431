/*
 * Tells the web editor to stop the current mention when the panel's bottom sheet becomes hidden.
 * The mention is labelled "at" or "hash" from the host's status, and the call goes over the host's
 * bridge. Every state change is logged, and slide offsets are ignored.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel

/**
 * AtPanelBottomSheet状态
 */
class AtPanelBottomSheetCallback internal constructor(private val host: AtPanelView) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            //底部sheet隐藏的时候终止动作
            val info = JsonObject()
            // If the status is neither AT nor HASH, including null, no type property is added and
            // only the stop action is sent.
            when (host.status) {
                ToolbarViewModel.AtPanelStatus.AT -> {
                    info.addProperty("type", "at")
                }
                ToolbarViewModel.AtPanelStatus.HASH -> {
                    info.addProperty("type", "hash")
                }
                else -> {
                }
            }
            info.addProperty("action", "stop")
            host.webHost.webView?.callBridge(info, "operateMention")
        }
        Log.i(AtPanelView.LOG_TAG, "onStateChanged $newState")
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
