/*
 * Keeps the editor's bottom toolbar in step with the web editor and with the soft keyboard. Once
 * setWebPluginHost has run, LiveData observers add or remove ToolbarFragment, enable drag-insert
 * of images, and recompute the height the page must leave free. Two bridge handlers take messages
 * from the web page: one sets the toolbar items and panel visibility, and the other hides the
 * panel on blur in mind map edit mode. Every change, including keyboard height changes, ends in
 * updateWebHidingHeight, which sends the result back through "on-keyboard-changed".
 * setWebPluginHost must run before onVisible, onDestroy or any handler, because they all read the
 * lateinit host.
 */
package com.evtedor.app.editor.plugin.toolbar

import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.imageInsert.DragInsertHandler
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertViewModel
import com.evtedor.app.editor.plugin.toolbar.panel.AtPanelManger
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.util.keyboard.KeyboardHeightObserver
import com.evtedor.app.util.keyboard.KeyboardHeightProvider
import app.editor.plugin.PluginUtils
import app.editor.plugin.WebPlugin
import app.editor.plugin.WebPluginHost

class ToolbarManger : WebPlugin, KeyboardHeightObserver {

    /**
     * Reading this before setWebPluginHost throws UninitializedPropertyAccessException.
     */
    private lateinit var mIWebPluginHost: WebPluginHost
    private lateinit var mToolbarViewModel: ToolbarViewModel
    private lateinit var mImageInsertViewModel: ImageInsertViewModel
    /**
     * Pixel sizes read from resources once in setWebPluginHost and added to the keyboard height
     * when their bar is active.
     */
    private var toolbarHeight: Int = 0
    private var fontbarHeight: Int = 0
    /**
     * Created in onVisible, so it is null before that and the height calculation falls back to 0.
     */
    private var atPanelManger: AtPanelManger? = null
    /**
     * Remembers the attached fragment so it can still be removed when the lookup by tag finds
     * nothing.
     */
    private var pluginFragment: Fragment? = null
    private var imageInsertPresenter: DragInsertHandler? = null
    override fun onVisible() {
        (mIWebPluginHost.webView?.nativeBridge as com.evtedor.app.facade.web.NativeBridge?)?.registerHandler("showKeyboardToolbar", ToolbarItemsStatusHandler())
        (mIWebPluginHost.webView?.nativeBridge as com.evtedor.app.facade.web.NativeBridge?)?.registerHandler("Blur", BlurHandler())
        // Each onVisible call creates a new manager, replacing the previous reference.
        atPanelManger = AtPanelManger(R.id.editor_font_bar_container, mIWebPluginHost)
    }

    override fun onBackPressed(): Boolean = PluginUtils.isPluginBlocked(this)

    /**
     * Unregistering the observer stops keyboard callbacks from reaching a destroyed plugin.
     */
    override fun onDestroy() {
        atPanelManger?.release()
        imageInsertPresenter?.release()
        val iKeyboardHeight = KeyboardHeightProvider.getInstance(mIWebPluginHost.activityHost)
        iKeyboardHeight.removeKeyboardHeightObserver(this)
    }

    override fun setWebPluginHost(iWebPluginHost: WebPluginHost) {
        mIWebPluginHost = iWebPluginHost
        Log.d("ToolbarManger", "addKeyboardHeightObserver")
        toolbarHeight = mIWebPluginHost.activityHost.resources.getDimensionPixelOffset(R.dimen.editor_toolbar_height)
        fontbarHeight = mIWebPluginHost.activityHost.resources.getDimensionPixelOffset(R.dimen.editor_fontbar_height)
        // Paired with removeKeyboardHeightObserver in onDestroy.
        KeyboardHeightProvider.getInstance(mIWebPluginHost.activityHost).addKeyboardHeightObserver(this)
        val viewModelProvider = ViewModelProvider(mIWebPluginHost.activityHost)
        mToolbarViewModel = viewModelProvider.get(ToolbarViewModel::class.java)
        mImageInsertViewModel = viewModelProvider.get(ImageInsertViewModel::class.java)

        // Attach the toolbar fragment while the toolbar is active, remove it otherwise
        val toolbarVisibleEventData = mIWebPluginHost.editorViewModel.panelVisible
        // Bound to the activity lifecycle, so updates stop when the activity is destroyed.
        toolbarVisibleEventData.observe(mIWebPluginHost.activityHost, Observer { active: Boolean? ->
            if (true == active) {
                // The lookup by class-name tag reuses an existing fragment instead of adding a
                // second one.
                var fragment = mIWebPluginHost.activityHost.supportFragmentManager.findFragmentByTag(ToolbarFragment::class.java.name)
                if (fragment == null) {
                    fragment = ToolbarFragment()
                    val transaction = mIWebPluginHost.activityHost.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.editor_plugin_container, fragment, ToolbarFragment::class.java.name)
                    transaction.commit()
                }
                pluginFragment = fragment
            } else {
                var fragment = mIWebPluginHost.activityHost.supportFragmentManager.findFragmentByTag(ToolbarFragment::class.java.name)
                if (fragment == null) {
                    // FragmentTransaction.commit is asynchronous, so a fragment committed just
                    // before may not be found by tag yet.
                    fragment = pluginFragment
                }
                if (fragment != null) {
                    val transaction = mIWebPluginHost.activityHost.supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commit()
                }
                pluginFragment = null
            }
            // Runs after both branches so the page always learns the new free height.
            updateWebHidingHeight()
        })

        val fontbarVisibleEventData = mIWebPluginHost.editorViewModel.shareEnabled
        // shareEnabled is read as the font bar's visibility in the height calculation.
        fontbarVisibleEventData.observe(mIWebPluginHost.activityHost, Observer { updateWebHidingHeight() })

        // The same provider and owner return the same ToolbarViewModel instance as
        // mToolbarViewModel.
        val panelStatus = viewModelProvider.get(ToolbarViewModel::class.java).panelStatus
        panelStatus.observe(mIWebPluginHost.activityHost, Observer { updateWebHidingHeight() })

        imageInsertPresenter = DragInsertHandler(iWebPluginHost)
        val items = mToolbarViewModel.items
        // This only enables the handler, on every item update where insertImage has status "show".
        items.observe(mIWebPluginHost.activityHost, Observer { map ->
            val item = map?.get("insertImage")
            if (item != null && "show" == item.status) {
                imageInsertPresenter?.enable()
            }
        })
    }

    inner class ToolbarItemsStatusHandler : NativeBridge.AsyncBridgeHandler<ToolbarItemsStatusHandler.ToolbarItemsStatusMessage>() {

        override fun buildResult(o: ToolbarItemsStatusMessage): JsonObject? {
            val message = o
            Log.d("ToolbarManger", "ToolbarItemsStatusHandler handleMessage:$message")
            val document = mIWebPluginHost.editorViewModel.docData
            // A recycled or inactive document leaves all toolbar state unchanged.
            if (document.isRecycled || !document.isActive) {
                return null
            }
            val s: MutableMap<String, ToolbarViewModel.ToolbarItem> = HashMap()
            if (message.items != null) {
                // Items are keyed by type, so when two items share a type the later one wins.
                for (item in message.items) {
                    s[item.type] = item
                }
            }
            mToolbarViewModel.setItems(s)
            // A null or empty item list hides the panel; any item shows it.
            mIWebPluginHost.editorViewModel.setPanelVisible(!message.items.isNullOrEmpty())
            // A missing hasSelection leaves the menu visibility as it was.
            if (message.hasSelection != null) {
                mIWebPluginHost.editorViewModel.setMenuVisible(message.hasSelection)
            }
            return null
        }

        @Keep
        inner class ToolbarItemsStatusMessage {
            var hasSelection: Boolean? = null
            var items: List<ToolbarViewModel.ToolbarItem> = ArrayList()
        }
    }

    inner class BlurHandler : NativeBridge.AsyncBridgeHandler<BlurHandler.BlurHandlerMessage>() {
        override fun buildResult(o: BlurHandlerMessage): JsonObject? {
            val message = o
            Log.i("ToolbarManger", "BlurHandler blur " + message.viewType)
            val pairData = mImageInsertViewModel.state
            val integer = pairData.value
            // A null state never counts as edit.
            val isEdit = integer?.toInt() == 2
            // The panel is hidden only for a MINDMAP blur while in edit state; other view types
            // are ignored.
            if (isEdit && TextUtils.equals(message.viewType, "MINDMAP")) {
                mIWebPluginHost.editorViewModel.setPanelVisible(false)
            }
            return null
        }

        @Keep
        inner class BlurHandlerMessage {
            var viewType: String? = null
        }
    }

    override fun onKeyboardHeightChanged(khp: KeyboardHeightProvider, screenHeight: Int, keyboardHeight: Int) {
        // Posted to the main thread because the update reads LiveData values and calls into the
        // web view.
        ThreadUtils.runOnMainThread {
            Log.i("ToolbarManger", "onKeyboardHeightChanged:" + ScreenUtil.px2dp(screenHeight.toFloat()))
            updateWebHidingHeight()
        }
    }

    /**
     * Example: keyboard 800 px, toolbarHeight 120 and fontbarHeight 100 with both bars active
     * gives 1020 px, which is converted to dp only if the keyboard is showing.
     */
    fun updateWebHidingHeight() {
        var toolbarActive: Boolean? = mIWebPluginHost.editorViewModel.panelVisible.value
        var fontbarActive: Boolean? = mIWebPluginHost
            .editorViewModel.shareEnabled.value
        val iKeyboardHeight = KeyboardHeightProvider.getInstance(mIWebPluginHost.activityHost)
        var webHidingHeightH = iKeyboardHeight.getVisibleKeyboardHeight()
        // A null LiveData value counts as inactive.
        if (toolbarActive != null && toolbarActive) {
            webHidingHeightH += toolbarHeight
            if (mToolbarViewModel.panelStatus.value == ToolbarViewModel.AtPanelStatus.HASH) {
                webHidingHeightH += atPanelManger?.getSelectedIndex() ?: 0
            } else if (mToolbarViewModel.panelStatus.value == ToolbarViewModel.AtPanelStatus.AT) {
                webHidingHeightH += atPanelManger?.getSelectedIndex() ?: 0
            }
        }
        if (fontbarActive != null && fontbarActive) {
            webHidingHeightH += fontbarHeight
        }
        Log.i("ToolbarManger", "toolbarActive: " + toolbarActive + " fontbarActive:" + fontbarActive + " webHidingHeightPx:" + webHidingHeightH + " ")
        val webHidingHeight = JsonObject()
        // With the keyboard hidden, 0 is sent whatever the bars' state.
        val webHidingHeightDP: Int = if (KeyboardHeightProvider.getInstance(mIWebPluginHost.activityHost).isKeyboardShowing()) {
            ScreenUtil.px2dp(webHidingHeightH.toFloat())
        } else {
            0
        }
        Log.i("ToolbarManger", "webHidingHeightDP: " + webHidingHeightDP + " keyboardOpen: true")
        webHidingHeight.addProperty("webHidingHeight", webHidingHeightDP)
        webHidingHeight.addProperty("isOpenKeyboard", true)
        // Nothing is sent when the host has no web view.
        mIWebPluginHost.webView?.callBridge(webHidingHeight, "on-keyboard-changed")
    }
}
