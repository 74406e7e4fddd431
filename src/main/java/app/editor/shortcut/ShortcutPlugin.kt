package app.editor.shortcut

import android.view.KeyEvent
import app.editor.plugin.PluginUtils
import app.editor.plugin.WebPlugin
import app.editor.plugin.WebPluginHost
import com.google.gson.JsonObject
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.util.shortcut.KeyCommandParser
import com.evtedor.app.util.shortcut.ShortcutCommand
import keyhandler.WebViewKeyListener

/**
 * 将键盘快捷键转换为编辑器命令
 */
class ShortcutPlugin : WebPlugin {

    /**
     * Every editor action goes through this host, so once onDestroy clears it, each call below
     * quietly does nothing.
     */
    private var webPluginHost: WebPluginHost? = null
    /**
     * Looked up from the host in setWebPluginHost and used only to track the search shortcut; it
     * stays null if the host is null.
     */
    private var contractService: StatisticsService? = null
    /**
     * Created in setWebPluginHost, so handleKeyEvent returns false for every key until a host has
     * been set.
     */
    private var keyResolver: KeyCommandParser? = null

    /**
     * Must run before onVisible and any key events; each call replaces the parser and fetches the
     * statistics service again.
     */
    override fun setWebPluginHost(host: WebPluginHost?) {
        webPluginHost = host
        contractService = webPluginHost?.getService(StatisticsService::class.java)
        keyResolver = KeyCommandParser()
    }

    override fun onVisible() {
        // Each time the plugin becomes visible, a new listener wrapping this plugin is installed
        // on the current web view.
        webPluginHost?.webView?.setKeyEventListener(WebViewKeyListener(this))
    }

    /**
     * Returns false only when there is no parser or the key maps to no command; any parsed command
     * consumes the event, including commands that fall to the else branch or meet a null host.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        val command = keyResolver?.parse(keyCode, event) ?: return false
        when (command) {
            ShortcutCommand.CHANGE_COMPLETE -> webPluginHost?.webView?.evaluateScript("finish")
            ShortcutCommand.SHORTCUT_HELP -> webPluginHost?.editorViewModel?.setThemeLoaded(true)
            // A null level sends an empty payload to "toggle-expand", with no level field.
            ShortcutCommand.EXPAND_FOLD,
            ShortcutCommand.EXPAND_FOLD_2 -> toggleExpand(null)
            ShortcutCommand.INSERT_IMAGE,
            ShortcutCommand.REDO,
            ShortcutCommand.HANDLE_DESCRIPTION,
            ShortcutCommand.QUICK_DELETE,
            ShortcutCommand.CREATE_COPY,
            ShortcutCommand.OPEN_LEFT -> {
                // These commands are not handled here: the command is posted to the editor
                // context's shortcutEvents value for whatever observes it.
                webPluginHost?.editorContext?.shortcutEvents?.value = command
            }
            // Fold levels are sent zero-based, so EXPAND_FOLD_LEVEL_ONE sends level 0.
            ShortcutCommand.EXPAND_FOLD_LEVEL_ONE -> toggleExpand(0)
            ShortcutCommand.EXPAND_FOLD_LEVEL_TWO -> toggleExpand(1)
            ShortcutCommand.EXPAND_FOLD_LEVEL_THREE -> toggleExpand(2)
            ShortcutCommand.EXPAND_FOLD_ALL -> webPluginHost?.webView?.evaluateScript("toggle-expand-all")
            ShortcutCommand.HEAD_1 -> setHeadingLevel(1)
            ShortcutCommand.HEAD_2 -> setHeadingLevel(2)
            ShortcutCommand.HEAD_3 -> setHeadingLevel(3)
            // Heading value 0 is what CONTENT sends, alongside 1 to 3 for the heading commands.
            ShortcutCommand.CONTENT -> setHeadingLevel(0)
            ShortcutCommand.SIBLING_HEADING_1 -> setSiblingsHeadingLevel(1)
            ShortcutCommand.SIBLING_HEADING_2 -> setSiblingsHeadingLevel(2)
            ShortcutCommand.SIBLING_HEADING_3 -> setSiblingsHeadingLevel(3)
            ShortcutCommand.SIBLING_CONTENT -> setSiblingsHeadingLevel(0)
            ShortcutCommand.MASK -> webPluginHost?.webView?.evaluateScript("mask")
            // The hex string becomes the value, for example
            // {"attribute":"color","value":"#333333"} sent as "set-node-attribute".
            ShortcutCommand.TEXT_COLOR_D -> setNodeAttribute("#333333", "color")
            ShortcutCommand.TEXT_COLOR_R -> setNodeAttribute("#dc2d1e", "color")
            ShortcutCommand.TEXT_COLOR_Y -> setNodeAttribute("#ffaf38", "color")
            ShortcutCommand.TEXT_COLOR_G -> setNodeAttribute("#75c940", "color")
            ShortcutCommand.TEXT_COLOR_B -> setNodeAttribute("#3da8f5", "color")
            ShortcutCommand.TEXT_COLOR_P -> setNodeAttribute("#797ec9", "color")
            // Same colour payloads as above, sent as "set-siblings-attribute" instead.
            ShortcutCommand.SIBLING_TEXT_COLOR_D -> setSiblingsAttribute("#333333", "color")
            ShortcutCommand.SIBLING_TEXT_COLOR_R -> setSiblingsAttribute("#dc2d1e", "color")
            ShortcutCommand.SIBLING_TEXT_COLOR_Y -> setSiblingsAttribute("#ffaf38", "color")
            ShortcutCommand.SIBLING_TEXT_COLOR_G -> setSiblingsAttribute("#75c940", "color")
            ShortcutCommand.SIBLING_TEXT_COLOR_B -> setSiblingsAttribute("#3da8f5", "color")
            ShortcutCommand.SIBLING_TEXT_COLOR_P -> setSiblingsAttribute("#797ec9", "color")
            ShortcutCommand.SEARCH -> {
                val params = mutableMapOf<String, Any>()
                // Falls back to an empty document_id when there is no current document.
                params["document_id"] = webPluginHost?.editorViewModel?.currentDocument?.name ?: ""
                contractService?.trackPage("client_tab_shortcut_search", params)

                // The tracking event is sent before loading is set to true.
                webPluginHost?.editorViewModel?.loading?.value = true
            }
            ShortcutCommand.MIND_MAP_MODE -> {
                // If the view model is null, nothing happens, but the key is still reported as
                // handled.
                webPluginHost?.editorViewModel?.let {
                    if (!it.isMindStyle) {
                        // "blur" is sent before "mind" when entering the mode; leaving it sends
                        // only "close-mind".
                        webPluginHost?.webView?.evaluateScript("blur")
                        webPluginHost?.webView?.evaluateScript("mind")
                    } else {
                        webPluginHost?.webView?.evaluateScript("close-mind")
                    }
                }
            }
            else -> {}
        }
        return true
    }

    private fun setNodeAttribute(value: String, attribute: String) {
        val setValueStyle = JsonObject().apply {
            addProperty("attribute", attribute)
            addProperty("value", value)
        }
        webPluginHost?.webView?.callBridge(setValueStyle, "set-node-attribute")
    }

    private fun setHeadingLevel(value: Int) {
        // The heading level is added as a numeric "value" on the object returned by the factory.
        val setHeadingStyle = NodeAttributeFactory.create("attribute", "heading").apply {
            addProperty("value", value)
        }
        webPluginHost?.webView?.callBridge(setHeadingStyle, "set-node-attribute")
    }

    /**
     * Builds the same payload as setHeadingLevel but sends it as "set-siblings-attribute".
     */
    private fun setSiblingsHeadingLevel(value: Int) {
        val setHeadingStyle = NodeAttributeFactory.create("attribute", "heading").apply {
            addProperty("value", value)
        }
        webPluginHost?.webView?.callBridge(setHeadingStyle, "set-siblings-attribute")
    }

    private fun setSiblingsAttribute(value: String, attribute: String) {
        val setValueStyle = JsonObject().apply {
            addProperty("attribute", attribute)
            addProperty("value", value)
        }
        webPluginHost?.webView?.callBridge(setValueStyle, "set-siblings-attribute")
    }

    private fun toggleExpand(value: Int?) {
        val bridge = JsonObject().apply {
            // toggleExpand(2) sends {"level":2}, while toggleExpand(null) sends {}.
            value?.let { addProperty("level", value) }
        }
        webPluginHost?.webView?.callBridge(bridge, "toggle-expand")
    }

    /**
     * Returns exactly the result of PluginUtils.isPluginBlocked(this).
     */
    override fun onBackPressed(): Boolean = if (PluginUtils.isPluginBlocked(this)) true else false

    override fun onDestroy() {
        // Only the host is cleared; the parser and statistics service remain, so later key events
        // still parse and return true while every host call becomes a no-op.
        webPluginHost = null
    }

    companion object {
        /**
         * Entry the web view's key pre-IME hook calls with the plugin its WebViewKeyListener holds.
         */
        @JvmStatic
        fun handleKeyEvent(plugin: ShortcutPlugin, keyCode: Int, event: KeyEvent): Boolean =
            plugin.handleKeyEvent(keyCode, event)
    }
}
