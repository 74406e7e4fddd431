/*
 * Shows a row of seven highlight color buttons and a "none" button for the editor, and applies the
 * chosen color to the current node. Each color tap sends a "set-node-attribute" message through
 * the editor host's web view bridge, marks that button as selected, records an analytics event and
 * then asks FontbarViewManager to hide its fragments. highlightMap links each button view to its
 * color name and its normal and selected drawables; onViewCreated fills it and onDestroyView
 * clears it. The toolbar view model's items feed onHighlightsChanged, which syncs the selected
 * button and stores the node's current color in pendingColor for the "none" button.
 * positionContent places the row over an anchor x coordinate, both on first layout and after a
 * configuration change.
 */
package editor.highlight

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.FontHighlightStatus
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.common.BaseFragment
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ScreenUtil
import analytics.EditorEventReporter
import app.analytics2.TalkingDataTracker
import app.locator.ServiceLocator
import app.editor.shortcut.NodeAttributeFactory
import com.evtedor.app.editor.plugin.toolbar.fontbar.FontbarViewManager

class FontHighlightFragment : BaseFragment() {
    private lateinit var contentView: LinearLayout
    private lateinit var yellowView: View
    private lateinit var redView: View
    private lateinit var greyView: View
    private lateinit var oliveView: View
    private lateinit var blueView: View
    private lateinit var pinkView: View
    private lateinit var cyanView: View
    private lateinit var oliveLock: ImageView
    private lateinit var blueLock: ImageView
    private lateinit var pinkLock: ImageView
    private lateinit var cyanLock: ImageView
    private lateinit var noneView: View
    /**
     * Stays null when the fragment has no arguments; with arguments but no "anchorViewX" key,
     * getInt yields 0.
     */
    private var anchorX: Int? = null
    /**
     * Last non-empty highlight color reported by the toolbar items; an empty string means no color
     * is known, and the "none" button clears it after use.
     */
    private var pendingColor: String = ""
    /**
     * These three are assigned near the end of onViewCreated, so they are null until then; the
     * click handlers only run later and reach them through safe calls.
     */
    private var toolbarViewModel: ToolbarViewModel? = null
    private var editorViewModel: EditorViewModel? = null
    private var stylePanel: FontbarViewManager? = null

    /**
     * Keys are the button views of the current view hierarchy; updateBackgrounds repaints every
     * entry, so the unspecified HashMap iteration order does not matter.
     */
    private val highlightMap = HashMap<View, FontHighlightStatus>()
    /**
     * Picks the event key from isMindStyle: true gives the mindmap key, while false or a null view
     * model gives the outline key.
     */
    private fun reportClick(itemName: String) {
        TalkingDataTracker.trackEvent(if (editorViewModel?.isMindStyle == true)
            KEY_CLIENT_CLICK_EDITOR_TOOLBAR_MINDMAP else KEY_CLIENT_CLICK_EDITOR_TOOLBAR_OUTLINE, itemName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG, "onCreate:")
        val args = arguments
        if (args != null) {
            anchorX = args.getInt("anchorViewX")
        }
        // The cast requires an attached activity that is a ViewModelStoreOwner; the same
        // activity-scoped EditorViewModel is fetched again in onViewCreated.
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)
                .get(EditorViewModel::class.java)
        val eventReporter = EditorEventReporter(viewModel.currentDocument, ServiceLocator.get(StatisticsService::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.editor_highlisht_style_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed button views; onViewCreated refills the map with
        // the new views if the view is recreated.
        highlightMap.clear()
        LogUtil.i(TAG, "onDestroyView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view.findViewById(R.id.editor_highlight_style_content)
        yellowView = view.findViewById(R.id.editHighlightYellow)
        redView = view.findViewById(R.id.editHighlightRed)
        greyView = view.findViewById(R.id.editHighlightGrey)
        oliveView = view.findViewById(R.id.editHighlightOlive)
        blueView = view.findViewById(R.id.editHighlightBlue)
        pinkView = view.findViewById(R.id.editHighlightPink)
        cyanView = view.findViewById(R.id.editHighlightCyan)
        oliveLock = view.findViewById(R.id.editOliveLock)
        blueLock = view.findViewById(R.id.editBlueLock)
        pinkLock = view.findViewById(R.id.editPinkLock)
        cyanLock = view.findViewById(R.id.editCyanLock)
        noneView = view.findViewById(R.id.editHighlightNone)
        val account = ServiceLocator.get(AccountService::class.java).account
        // The lock icons are hidden only when an account exists and isVip is true; a null account
        // leaves them visible.
        if (account?.isVip == true) {
            oliveLock.visibility = View.GONE
            blueLock.visibility = View.GONE
            pinkLock.visibility = View.GONE
            cyanLock.visibility = View.GONE
        }
        // Copies anchorX into a local value, and the post delays positioning until after layout,
        // because positionContent needs the measured contentView width.
        val anchor = anchorX
        contentView.post { positionContent(this, anchor) }
        // The color strings here must match the values sent to the bridge and those in the toolbar
        // items, because updateBackgrounds selects a button by comparing against them.
        highlightMap.apply {
            put(yellowView, FontHighlightStatus("yellow", false,
                    R.drawable.editor_highlight_yellow, R.drawable.editor_highlight_yellow_selected))
            put(redView, FontHighlightStatus("red", false,
                    R.drawable.editor_highlight_red, R.drawable.editor_highlight_red_selected))
            put(greyView, FontHighlightStatus("grey", false,
                    R.drawable.editor_highlight_grey, R.drawable.editor_highlight_grey_selected))
            put(oliveView, FontHighlightStatus("olive", false,
                    R.drawable.editor_highlight_olive, R.drawable.editor_highlight_olive_selected))
            put(blueView, FontHighlightStatus("blue", false,
                    R.drawable.editor_highlight_blue, R.drawable.editor_highlight_blue_selected))
            put(pinkView, FontHighlightStatus("pink", false,
                    R.drawable.editor_highlight_pink, R.drawable.editor_highlight_pink_selected))
            put(cyanView, FontHighlightStatus("cyan", false,
                    R.drawable.editor_highlight_cyan, R.drawable.editor_highlight_cyan_selected))
        }
        noneView.setOnClickListener {
            // Re-sends the active color for the node, then forgets it
            if (pendingColor.isNotEmpty()) {
                val bridge = editorViewModel?.host?.webView
                val color = pendingColor
                val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", color) }
                bridge?.callBridge(params, "set-node-attribute")
            }
            pendingColor = ""
            refreshPanel()
        }
        // Each color handler follows the same order: send the attribute, mark the button selected,
        // report the click, then hide the panels.
        yellowView.setOnClickListener {
            val bridge = editorViewModel?.host?.webView
            val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", "yellow") }
            bridge?.callBridge(params, "set-node-attribute")
            updateBackgrounds("yellow")
            reportClick("highlight-yellow")
            refreshPanel()
        }
        redView.setOnClickListener {
            val bridge = editorViewModel?.host?.webView
            val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", "red") }
            bridge?.callBridge(params, "set-node-attribute")
            updateBackgrounds("red")
            reportClick("highlight-red")
            refreshPanel()
        }
        greyView.setOnClickListener {
            val bridge = editorViewModel?.host?.webView
            val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", "grey") }
            bridge?.callBridge(params, "set-node-attribute")
            updateBackgrounds("grey")
            reportClick("highlight-gray")
            refreshPanel()
        }
        oliveView.setOnClickListener {
            val bridge = editorViewModel?.host?.webView
            val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", "olive") }
            bridge?.callBridge(params, "set-node-attribute")
            updateBackgrounds("olive")
            reportClick("highlight-olive")
            refreshPanel()
        }
        blueView.setOnClickListener {
            val bridge = editorViewModel?.host?.webView
            val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", "blue") }
            bridge?.callBridge(params, "set-node-attribute")
            updateBackgrounds("blue")
            reportClick("highlight-blue")
            refreshPanel()
        }
        pinkView.setOnClickListener {
            val bridge = editorViewModel?.host?.webView
            val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", "pink") }
            bridge?.callBridge(params, "set-node-attribute")
            updateBackgrounds("pink")
            reportClick("highlight-pink")
            refreshPanel()
        }
        cyanView.setOnClickListener {
            val bridge = editorViewModel?.host?.webView
            val params = NodeAttributeFactory.create("attribute", "highlight").apply { addProperty("value", "cyan") }
            bridge?.callBridge(params, "set-node-attribute")
            updateBackgrounds("cyan")
            reportClick("highlight-cyan")
            refreshPanel()
        }
        // The !! throws if the fragment has no FragmentManager, which does not happen while the
        // view is being created.
        stylePanel = FontbarViewManager(fragmentManager!!)
        toolbarViewModel = activity?.let { ViewModelProvider(it).get(ToolbarViewModel::class.java) }
        editorViewModel = activity?.let { ViewModelProvider(it).get(EditorViewModel::class.java) }
        // Observed with viewLifecycleOwner, so the observer is removed when this view is destroyed.
        toolbarViewModel?.items?.observe(viewLifecycleOwner, Observer { highlights -> onHighlightsChanged(highlights) })
    }

    /**
     * Returns without repainting on a null or empty map. Each "highlight" item repaints the
     * buttons; when there are several, the last one iterated wins. An empty or null value resets
     * all buttons to normal but keeps the old pendingColor.
     */
    fun onHighlightsChanged(highlights: Map<String, ToolbarViewModel.ToolbarItem>?) {
        if (highlights.isNullOrEmpty()) {
            return
        }
        for (node in highlights.values) {
            if (node.type == "highlight") {
                updateBackgrounds(node.value)
                if (!node.value.isNullOrEmpty()) {
                    pendingColor = node.value
                }
            }
        }
    }

    /**
     * Sets the left margin so the content is centered on the anchor plus half the container width,
     * pushed back to the right screen edge. For example, with anchor 300, content width 400 and
     * container width 100, the margin is 300 - 200 + 50 = 150, and 150 + 400 fits a 1080 screen.
     * With anchor 1000 the margin would be 850, but 850 + 400 > 1080, so it becomes 1080 - 400 =
     * 680.
     */
    fun positionContent(fragment: FontHighlightFragment, anchorX: Int?) {
        LogUtil.i(TAG, "updateLayout: $anchorX")
        val lp = fragment.contentView.layoutParams as RelativeLayout.LayoutParams
        val containerView = fragment.parentFragment?.view?.findViewById<View>(R.id.fl_highlight_style)
        // If the parent's container view is not found, its width counts as 0 and centering uses
        // only the anchor.
        val containerViewWidth = containerView?.width ?: 0
        anchorX?.let {
            // Center the content on the anchor, clamped to the right screen edge
            val leftMargin = it - fragment.contentView.width / 2 + containerViewWidth / 2
            if (leftMargin + fragment.contentView.width > ScreenUtil.getSystemScreenWidth()) {
                lp.leftMargin = ScreenUtil.getSystemScreenWidth() - fragment.contentView.width
            } else {
                lp.leftMargin = leftMargin
            }
        }
        // The bottom margin is applied even when there is no anchor, and requestLayout makes the
        // new margins take effect.
        lp.bottomMargin = fragment.resources.getDimensionPixelOffset(R.dimen.space_kit_len_6)
        fragment.contentView.requestLayout()
    }

    /**
     * Waits for the container to lay out in the new configuration, then uses its x position as the
     * new anchor. The isAdded check comes first because positionContent reads resources, which
     * fails once the fragment is detached.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val containerView = parentFragment?.view?.findViewById<View>(R.id.fl_highlight_style)
        if (containerView != null) {
            containerView.post {
                if (!isAdded) {
                    LogUtil.e(TAG, "error not attached to a context.")
                } else {
                    val anchor = containerView.x.toInt()
                    contentView.post { positionContent(this, anchor) }
                }
            }
        }
    }

    /**
     * Called after each color or "none" choice to close the style panels through stylePanel; it
     * does nothing if stylePanel is null.
     */
    private fun refreshPanel() {
        stylePanel?.hideAllFragment()
    }

    /**
     * A non-empty color switches the matching button to its selected drawable and every other
     * button to its normal one, so an unknown color leaves all of them normal. A null or empty
     * color resets every button to normal.
     */
    private fun updateBackgrounds(selectedColor: String?) {
        if (!TextUtils.isEmpty(selectedColor)) {
            highlightMap.entries.forEachIndexed { _, entry ->
                if (entry.value.color == selectedColor) {
                    entry.key.setBackgroundResource(entry.value.selectedIcon)
                } else {
                    entry.key.setBackgroundResource(entry.value.normalIcon)
                }
            }
            return
        }
        highlightMap.entries.forEachIndexed { _, entry ->
            entry.key.setBackgroundResource(entry.value.normalIcon)
        }
    }

    private companion object {
        /**
         * Log tag used by the lifecycle and layout messages; the two keys below are the analytics
         * event names chosen in reportClick.
         */
        private const val TAG = "editor->FontHighlightFragment"
        private const val KEY_CLIENT_CLICK_EDITOR_TOOLBAR_MINDMAP = "client_click_editor_toolbar_mindmap"
        private const val KEY_CLIENT_CLICK_EDITOR_TOOLBAR_OUTLINE = "client_click_editor_toolbar_outline"
    }
}
