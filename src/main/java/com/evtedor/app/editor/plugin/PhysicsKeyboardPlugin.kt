/*
 * Web editor plugin that turns Ctrl+F on a physical keyboard into opening document search.
 * setWebPluginHost stores the nullable host and looks up the analytics service; onWebViewReady
 * then installs the WebView key listener. onDestroy drops the host, so later key events find
 * nothing to act on and return false.
 */
package com.evtedor.app.editor.plugin

import android.view.KeyEvent

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.editor.pluginmanage.IWebPlugin
import com.evtedor.app.editor.pluginmanage.IWebPluginHost
import com.evtedor.app.util.Log

class PhysicsKeyboardPlugin : IWebPlugin {

    private var analyticService: AnalyticService? = null
    private var mIWebPluginHost: IWebPluginHost? = null
    override fun setWebPluginHost(iWebPluginHost: IWebPluginHost?) {
        this.mIWebPluginHost = iWebPluginHost
        analyticService = mIWebPluginHost?.getService(
            AnalyticService::class.java)
    }

    override fun onWebViewReady() {
        mIWebPluginHost?.webView?.setKeyEventListener { keyCode, event ->
            if (event.isCtrlPressed && keyCode == KeyEvent.KEYCODE_F) {
                // Acting only on key release fires once per press; the matching key down still
                // returns false.
                if (event.action == KeyEvent.ACTION_UP) {
                    val extMap = mutableMapOf<String, String>()
                    // A missing doc id is logged as an empty string.
                    extMap["document_id"] = mIWebPluginHost?.editorViewModel?.docData?.docId ?: ""
                    analyticService?.trackEventExt("client_tab_shortcut_search", extMap)
                    mIWebPluginHost?.editorViewModel?.searchShowState?.value = true
                    Log.i(TAG, "ctrl+F is pressed enter doc search")
                    return@setKeyEventListener true
                }
            }
            false
        }
    }

    override fun onDestroy() {
        mIWebPluginHost = null
    }

    companion object {
        private const val TAG = "PhysicsKeyboardPlugin"
    }
}
