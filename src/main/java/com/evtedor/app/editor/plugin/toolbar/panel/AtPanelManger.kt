/*
 * Coordinates the mention panel for the editor WebView. The web page calls the "operateMention"
 * bridge handler, and that handler turns the message into a panel status on the shared
 * ToolbarViewModel and passes the search key to the panel. Changes to that status, observed with
 * the activity's lifecycle, show the panel at the height computed here or detach it. The panel is
 * also detached whenever the editor view model reports it as not visible. release must be called
 * to unregister the handler.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonElement
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import app.editor.plugin.WebPluginHost
import com.evtedor.app.util.keyboard.KeyboardHeightProvider

private const val TAG = "AtPanelManger"

/**
 * codeHeight is passed straight through to the AtPanelView it creates.
 */
class AtPanelManger(codeHeight: Int, private val webHost: WebPluginHost) {

    /**
     * String values used in bridge messages: the type field selects the @ panel or the # panel.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PanelType {
        companion object {
            const val AT = "at"
            const val HASH = "hash"
        }
    }

    /**
     * The only action value recognised. Any other action hides the panel.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PanelStatus {
        companion object {
            const val START = "start"
        }
    }

    /**
     * Scoped to the activity, so this instance shares its panel status with anything else in that
     * activity that uses ToolbarViewModel.
     */
    private val viewModel = ViewModelProvider(webHost.activity)[ToolbarViewModel::class.java]
    private val presenter = AtPanelView(webHost, codeHeight)

    init {
        // Both observers are tied to the activity lifecycle and are not removed in release.
        viewModel.panelStatus.observe(webHost.activity) { onPanelTypeChanged(it) }

        webHost.editorViewModel.panelVisible.observe(
            webHost.activity
        ) { onPanelVisibleChanged(it) }

        // Registration is skipped without error when the WebView or its bridge is null.
        webHost.webView?.nativeBridge?.registerHandler(
            "operateMention",
            MentionMsgHandler()
        )
    }

    fun onPanelTypeChanged(type: Int?) {
        Log.i(TAG, "new  type $type")
        if (type == ToolbarViewModel.AtPanelStatus.AT) {
            // The !! cannot throw here, because type has just been found equal to a constant.
            presenter.showPanel(type!!, getPanelHeight())
        } else if (type == ToolbarViewModel.AtPanelStatus.HASH) {
            presenter.showPanel(type!!, getPanelHeight())
        } else if (type == ToolbarViewModel.AtPanelStatus.HIDE) {
            presenter.detachPanel()
        } else {
            Log.e(TAG, "error type $type")
        }
    }

    fun onPanelVisibleChanged(show: Boolean) {
        if (show) { // do nothing
        } else { // 面板已经不展示，去掉面板
            presenter.detachPanel()
        }
    }

    private fun getPanelHeight(): Int {
        // Falls back to the root view's height when there is no WebView. For example, a height of
        // 2000 minus a 800 px keyboard minus a 120 px toolbar gives a 1080 px panel.
        val webViewHeight = webHost.webView?.height
                ?: webHost.activity.window.decorView.rootView.height
        return webViewHeight - KeyboardHeightProvider.getInstance(webHost.activity).getVisibleKeyboardHeight() -
                webHost.activity.resources.getDimensionPixelOffset(R.dimen.editor_toolbar_height)
    }

    fun release() {
        presenter.reload()
        // Uses the same handler name that init registered, so the web page can no longer reach
        // this manager afterwards.
        webHost.webView?.nativeBridge?.unregisterHandler("operateMention")
    }

    fun getSelectedIndex(): Int {
        // Simply returns the panel's getMaxHeightOffset value.
        return presenter.getMaxHeightOffset()
    }

    inner class MentionMsgHandler : NativeBridge.AsyncBridgeHandler<OperateMentionMsg>() {

        override fun buildResult(msg: OperateMentionMsg): JsonElement? {
            Log.i(TAG, "MentionMsgHandler $msg")
            // A message with an unknown type still calls updateSearch, passing whatever status the
            // view model held before.
            if (TextUtils.equals(msg.action, PanelStatus.START)) {
                if (TextUtils.equals(msg.type, PanelType.AT)) {
                    viewModel.setPanelStatus(ToolbarViewModel.AtPanelStatus.AT)
                } else if (TextUtils.equals(msg.type, PanelType.HASH)) {
                    viewModel.setPanelStatus(ToolbarViewModel.AtPanelStatus.HASH)
                } else {
                    Log.e(TAG, "error type ${msg.type}")
                }
                presenter.updateSearch(viewModel.panelStatus.value, msg.searchKey)
            } else {
                // Any action other than "start", including a null action, hides the panel.
                viewModel.setPanelStatus(ToolbarViewModel.AtPanelStatus.HIDE)
            }
            return null
        }
    }

    @Keep
    class OperateMentionMsg {

        var action: String? = null
        var type: String? = null
        var searchKey: String? = null

        override fun toString(): String {
            return "OperateMentionMsg(action=$action, type=$type, searchKey=$searchKey)"
        }
    }
}
