/*
 * Shows a row of six font-color swatches, places that row horizontally over an anchor x, and marks
 * the swatch that matches the toolbar's current color. onCreate reads the starting x from the
 * arguments. onViewCreated binds the views and maps each color string to its check view. It then
 * posts an ActionRunnable, which calls the companion updateLayout once the row has been measured,
 * and observes ToolbarViewModel.items so that updateColorSelection repaints the mark. Swatch
 * clicks and configuration changes run the same layout again by posting a new ActionRunnable with
 * the x of the relevant view.
 */
package app.editor.fontstyle

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.EditorEventReporter
import app.analytics2.TalkingDataTracker
import app.locator.ServiceLocator
import com.evtedor.app.editor.plugin.toolbar.fontbar.FontbarViewManager
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.common.BaseFragment
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ViewUtils
import com.evtedor.app.widgets.skin.LongClickUpFrameLayout

class FontColorFragment : BaseFragment() {
    private val cachedViews = mutableMapOf<Int, View>()
    /**
     * Stays null when no arguments were passed, and then updateLayout only sets the bottom margin;
     * if arguments exist but lack the key, Bundle.getInt gives 0.
     */
    private var anchorViewX: Int? = null

    private lateinit var mLlContentView: LinearLayout
    private lateinit var mFontStyleContainer: FrameLayout
    private lateinit var editFontColorFfa: LongClickUpFrameLayout
    private lateinit var editFontColorDc2: LongClickUpFrameLayout
    private lateinit var editFontColor75c: LongClickUpFrameLayout
    private lateinit var editFontColor3da: LongClickUpFrameLayout
    private lateinit var editFontColor797: LongClickUpFrameLayout
    private lateinit var editFontColor333: LongClickUpFrameLayout
    private lateinit var editFontColorFfaIv: ImageView
    private lateinit var editFontColorDc2Iv: ImageView
    private lateinit var editFontColor75cIv: ImageView
    private lateinit var editFontColor3daIv: ImageView
    private lateinit var editFontColor797Iv: ImageView
    private var mToolbarViewModel: ToolbarViewModel? = null
    private var mEditorViewModel: EditorViewModel? = null

    // Color value -> view that shows the selection mark for that color
    private val colorCollection = HashMap<String, View>()
    private var batchOperationView: FrameLayout? = null
    private var mBatchOperationPopup: FontbarViewManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Looks up the anchor in the parent fragment's view and posts the relayout, so the
        // anchor's x is read after the new configuration's layout pass; if the parent view or id
        // is absent, nothing is rescheduled.
        val targetView = parentFragment?.view?.findViewById<View>(R.id.fl_fontcolor_style)
        targetView?.post {
            onAnchorClicked(targetView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate:")
        if (arguments != null) {
            anchorViewX = arguments!!.getInt("anchorViewX")
        }
        val editorViewModel = ViewModelProvider(activity!!).get(EditorViewModel::class.java)
        val documentInfo = editorViewModel.getDocumentInfo()
        val statisticsService = ServiceLocator.get(StatisticsService::class.java)
        EditorEventReporter(documentInfo, statisticsService)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.editor_fontcolor_style_list, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
        cachedViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.mLlContentView = view.findViewById(R.id.editor_fontcolor_style_content)
        this.mFontStyleContainer = view.findViewById(R.id.editorFontColorContainer)
        this.editFontColorFfa = view.findViewById(R.id.editFontColorFfa)
        this.editFontColorDc2 = view.findViewById(R.id.editFontColorDc2)
        this.editFontColor75c = view.findViewById(R.id.editFontColor75c)
        this.editFontColor3da = view.findViewById(R.id.editFontColor3da)
        this.editFontColor797 = view.findViewById(R.id.editFontColor797)
        this.editFontColor333 = view.findViewById(R.id.editFontColor333)
        this.editFontColorFfaIv = view.findViewById(R.id.editFontColorFfaIv)
        this.editFontColorDc2Iv = view.findViewById(R.id.editFontColorDc2Iv)
        this.editFontColor75cIv = view.findViewById(R.id.editFontColor75cIv)
        this.editFontColor3daIv = view.findViewById(R.id.editFontColor3daIv)
        this.editFontColor797Iv = view.findViewById(R.id.editFontColor797Iv)
        // The black swatch's check view, entered in colorCollection with the other colors.
        val blackCheck = view.findViewById<ImageView>(R.id.editFontColor333Iv)
        // Keys are lowercase hex strings matched by exact string equality in updateColorSelection,
        // so a toolbar value in another case or format matches no entry and leaves every mark
        // cleared.
        colorCollection["#dc2d1e"] = editFontColorDc2Iv
        colorCollection["#ffaf38"] = editFontColorFfaIv
        colorCollection["#75c940"] = editFontColor75cIv
        colorCollection["#3da8f5"] = editFontColor3daIv
        colorCollection["#797ec9"] = editFontColor797Iv
        colorCollection["#333333"] = blackCheck

        // Posting defers updateLayout until after the first layout pass, when mLlContentView.width
        // holds its measured value that the centering math depends on.
        this.mLlContentView.post(ActionRunnable(anchorViewX, this))

        // One listener instance serves all six swatches, because it only reads the clicked view
        // passed to it.
        val fontColorListener = FontColorListener(this)
        this.editFontColor333.setListener(fontColorListener)
        this.editFontColor3da.setListener(fontColorListener)
        this.editFontColor75c.setListener(fontColorListener)
        this.editFontColor797.setListener(fontColorListener)
        this.editFontColorDc2.setListener(fontColorListener)
        this.editFontColorFfa.setListener(fontColorListener)
        mBatchOperationPopup = FontbarViewManager(fragmentManager!!)
        // Activity-scoped providers, so these ViewModel instances are the ones other fragments of
        // the same activity see.
        mToolbarViewModel = activity?.let { ViewModelProvider(it).get(ToolbarViewModel::class.java) }
        mEditorViewModel = activity?.let { ViewModelProvider(it).get(EditorViewModel::class.java) }

        mToolbarViewModel?.let {
            // Every emission of the toolbar items re-runs updateColorSelection while this
            // fragment's lifecycle is active.
            it.items?.observe(this, DispatchObserver(this))
        }
    }

    class DispatchObserver(val target: FontColorFragment) : Observer<Map<String, ToolbarViewModel.ToolbarItem>?> {
        override fun onChanged(items: Map<String, ToolbarViewModel.ToolbarItem>?) {
            target.updateColorSelection(items)
        }
    }

    /**
     * A null or empty map returns early and keeps the current mark. For each item of type
     * "colors", it clears every check background and then sets the selected drawable on the
     * matching view, so with several such items the last one iterated wins. For example, value
     * "#3da8f5" marks editFontColor3daIv alone.
     */
    fun updateColorSelection(items: Map<String, ToolbarViewModel.ToolbarItem>?) {
        if (items.isNullOrEmpty()) return
        for (item in items.values) {
            if (item.type == "colors") {
                colorCollection.values.forEach { v -> v.background = null }
                val targetView = colorCollection[item.value]
                targetView?.setBackgroundResource(R.drawable.editor_fontcolor_selected)
            }
        }
    }

    private fun reportToolbarClick(value: String) {
        // The event name depends on isMindStyle; a null ViewModel counts as not mind style and
        // gives the outline event.
        TalkingDataTracker.trackEvent(
                if (mEditorViewModel?.isMindStyle() == true)
                    "client_click_editor_toolbar_mindmap"
                else "client_click_editor_toolbar_outline",
                value)
    }

    fun onAnchorClicked(view: View) {
        // Guards the later access to mLlContentView and resources, which need the fragment to be
        // attached.
        if (!isAdded) {
            Log.e(TAG, "error not attached to a context.", null)
            return
        }
        // view.x is the position relative to the view's own parent, not the screen, and it becomes
        // the anchor x for updateLayout.
        mLlContentView.post(ActionRunnable(view.x.toInt(), this))
    }

    private fun hideBatchOperation() {
        mBatchOperationPopup?.hideAllFragment()
    }

    private fun showBatchOperation(targetView: View) {
        // A fresh popup view is inflated on each call, and the container is emptied below so that
        // only one is shown at a time.
        batchOperationView = LayoutInflater.from(context!!).inflate(R.layout.editor_batch_operation, null) as FrameLayout
        val textView: TextView? = batchOperationView?.findViewById(R.id.tv_batch_operation)
        textView?.text = context?.getText(R.string.MubuNative_Editor_BatchOperation)
        var layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var screenLoc = IntArray(2)
        targetView.getLocationInWindow(screenLoc)
        val targetWidth = targetView.measuredWidth
        val batchOperationWidth = ViewUtils.getViewWidth(batchOperationView)
        // Distance from the target's left edge to the right screen edge. Example: screen 1080,
        // target at x 1000 and width 60 gives 80; 80 + 30 = 110, so a popup 220 or wider is pinned
        // 2dp from the right edge, otherwise it is centered on the target.
        val targetMarginRight = context!!.resources.displayMetrics.widthPixels - screenLoc[0]
        if (targetMarginRight + targetWidth / 2 <= batchOperationWidth / 2) {
            layoutParams.leftMargin = context!!.resources.displayMetrics.widthPixels - batchOperationView?.measuredWidth!! - ScreenUtil.dp2px(2)
        } else {
            layoutParams.leftMargin = screenLoc[0] - batchOperationWidth / 2 + targetWidth / 2
        }
        layoutParams.bottomMargin = ScreenUtil.dp2px(2)
        mFontStyleContainer.removeAllViews()
        mFontStyleContainer.addView(batchOperationView, layoutParams)
    }

    class FontColorListener(val target: FontColorFragment) : LongClickUpFrameLayout.LongClickUpListener {
        override fun onClicked(view: View) {
            target.onAnchorClicked(view)
        }

        override fun onLongClicked(view: View) {
        }

        override fun onLongClickReleased(view: View) {
            // Clears the pressed state so the swatch does not stay highlighted after a long press
            // is released.
            view.isPressed = false
        }
    }

    /**
     * Carries the anchor x, which may be null, so the layout can be run later on the view's
     * message queue.
     */
    class ActionRunnable(val targetViewX: Int?, val target: FontColorFragment) : Runnable {
        override fun run() {
            updateLayout(targetViewX, target)
        }

    }

    companion object {
        private const val TAG = "editor->FontColorFragment"

        // Centers the color list over the anchor x, clamped to the right edge of the screen
        fun updateLayout(targetViewX: Int?, fontFragment: FontColorFragment) {
            Log.i(TAG, "updateLayout: $targetViewX")
            // The cast requires mLlContentView's parent to be a LinearLayout; the params are
            // edited in place.
            val layoutParams = fontFragment.mLlContentView.layoutParams as LinearLayout.LayoutParams
            val targetView = fontFragment.parentFragment?.view?.findViewById<View>(R.id.fl_fontcolor_style)
            // Holds the anchor container's width despite its name, or 0 when the parent fragment's
            // view or the anchor id is missing.
            val targetMarginRight = targetView?.width ?: 0
            if (targetViewX != null) {
                // Example: anchor width 120, x 400, row width 300 gives 60 + (400 - 150) = 310; on
                // a 540px screen 310 + 300 exceeds the width, so the margin becomes 240. The left
                // side has no limit applied.
                val marginLeft = (targetMarginRight / 2) + (targetViewX - fontFragment.mLlContentView.width / 2)
                if (marginLeft + fontFragment.mLlContentView.width > ScreenUtil.getSystemScreenWidth()) {
                    layoutParams.leftMargin = ScreenUtil.getSystemScreenWidth() - fontFragment.mLlContentView.width
                } else {
                    layoutParams.leftMargin = marginLeft
                }
            }
            // Set on every call, including when the x is null.
            layoutParams.bottomMargin = fontFragment.resources.getDimensionPixelOffset(R.dimen.space_kit_len_6)
            // Changing layoutParams in place does not trigger a layout pass by itself, so one is
            // requested here.
            fontFragment.mLlContentView.requestLayout()
        }
    }
}
