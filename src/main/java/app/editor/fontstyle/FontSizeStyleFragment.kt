/*
 * Shows a bottom menu of three heading buttons and a body-text button, and applies the chosen
 * heading level to the editor's web view through a bridge call. A tap sends "set-node-attribute".
 * A long press shows a batch-operation label, and its release sends "set-siblings-attribute". The
 * "heading" item in the toolbar view model is the shared state: setHeadingValue writes it, and the
 * observer feeds it back through refreshHeadingSelection to mark which button is selected. That
 * selection decides whether the next tap sends the button's level or 0, and the views must be
 * bound in onViewCreated before the observer or any posted layout runs.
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.common.BaseFragment
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ViewUtils
import com.evtedor.app.widgets.skin.LongClickUpFrameLayout
import analytics.EditorEventReporter
import app.analytics2.TalkingDataTracker
import app.locator.ServiceLocator
import com.evtedor.app.editor.plugin.toolbar.fontbar.FontbarViewManager
import app.editor.shortcut.NodeAttributeFactory

/**
 * bottom fontSize style menu
 * */
class FontSizeStyleFragment : BaseFragment(), LongClickUpFrameLayout.LongClickUpListener {
    /**
     * Heading and body-text buttons. Their isSelected flag is written only by
     * refreshHeadingSelection, and a tap on a selected heading sends 0 instead of its level.
     */
    private lateinit var mH1Style: LongClickUpFrameLayout
    private lateinit var mH2Style: LongClickUpFrameLayout
    private lateinit var mH3Style: LongClickUpFrameLayout
    private lateinit var mContentStyle: LongClickUpFrameLayout
    /**
     * Icons whose background shows which heading is current.
     */
    private lateinit var mH1Iv: ImageView
    private lateinit var mH2Iv: ImageView
    private lateinit var mH3Iv: ImageView
    private lateinit var mContentIv: ImageView
    /**
     * Row that holds the buttons. Its left margin is recomputed in updateContentLayout from the
     * anchor x.
     */
    private lateinit var mLlContentView: LinearLayout
    /**
     * Holds the batch-operation label; it is emptied before each new label is added, so it shows
     * at most one.
     */
    private lateinit var mContainerView: FrameLayout
    private lateinit var mEditDocAnalytic: EditorEventReporter
    /**
     * Read from the "anchorViewX" argument. It stays null when no arguments are passed, and then
     * only the bottom margin is laid out.
     */
    private var anchorViewX: Int? = null
    private var toolbarViewModel: ToolbarViewModel? = null
    private var editorViewModel: EditorViewModel? = null
    /**
     * Created in onViewCreated and used after each heading change to hide the menu fragments.
     */
    private var fragmentNavigator: FontbarViewManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * After a configuration change, the row is recentred once the parent's menu view has laid out
     * again, using that view's new x.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        parentFragment?.view?.findViewById<View>(R.id.fl_fontsize_style)?.let { rootMenu ->
            rootMenu.post { scheduleContentLayout(this, rootMenu) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate:")
        arguments?.let {
            // getInt gives 0 if the bundle exists but lacks the key.
            anchorViewX = it.getInt("anchorViewX")
        }
        // Needs an attached activity (activity!!). The current document is captured once here for
        // the analytics reporter.
        val currentDocument =
            ViewModelProvider(activity!!).get(EditorViewModel::class.java).currentDocument
        mEditDocAnalytic = EditorEventReporter(
            currentDocument,
            ServiceLocator.get(StatisticsService::class.java)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.editor_fontsize_style_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mH1Style = view.findViewById(R.id.edit_fl_h1)
        mH2Style = view.findViewById(R.id.edit_fl_h2)
        mH3Style = view.findViewById(R.id.edit_fl_h3)
        mContentStyle = view.findViewById(R.id.edit_fl_content)
        mH1Iv = view.findViewById(R.id.edit_iv_h1)
        mH2Iv = view.findViewById(R.id.edit_iv_h2)
        mH3Iv = view.findViewById(R.id.edit_iv_h3)
        mContentIv = view.findViewById(R.id.edit_iv_content)
        mH1Style.setListener(this)
        mH2Style.setListener(this)
        mH3Style.setListener(this)
        mContentStyle.setListener(this)
        mContainerView = view.findViewById(R.id.editorFontSizeContainer)
        mLlContentView = view.findViewById(R.id.editor_fontsize_style_content)

        // Posted so that mLlContentView has a real width when updateContentLayout subtracts half
        // of it.
        mLlContentView.post {
            updateContentLayout(anchorViewX, this)
        }

        // Requires the fragment to be attached to a fragment manager at this point.
        fragmentNavigator = FontbarViewManager(fragmentManager!!)
        toolbarViewModel = activity?.let {
            ViewModelProvider(it).get(ToolbarViewModel::class.java)
        }

        editorViewModel = activity?.let {
            ViewModelProvider(it).get(EditorViewModel::class.java)
        }

        // Each new items map re-runs refreshHeadingSelection, so the button selection follows the
        // "heading" value, including the values this fragment writes itself.
        toolbarViewModel?.items?.observe(this, Observer {
            refreshHeadingSelection(this, it)
        })
    }

    /**
     * Writes the level as a string into the "heading" item and posts the same map back through
     * setItems, which triggers the observer. If there is no "heading" item, only the map is
     * reposted.
     */
    private fun setHeadingValue(value: Int) {
        val items = toolbarViewModel?.items?.value
        val headingItem =
            items?.get("heading")
        headingItem?.value = value.toString()
        toolbarViewModel?.setItems(items)
    }

    /**
     * 设置标题fontsize属性
     *
     * @param headingLevel N 设置heading的属性，1 2 3 代表大中小
     */
    private fun setNodeAttribute(headingLevel: Int) {
        Log.i(TAG, "setNodeAttribute:$headingLevel")
        setHeadingValue(headingLevel)
        // The bridge payload is a "heading" attribute with an integer "value". Level 0 returns the
        // node to body text.
        val attribute = NodeAttributeFactory.create(
            "attribute",
            "heading"
        )
        attribute.addProperty("value", headingLevel)
        val bridgeWebView = editorViewModel?.host?.webView
        bridgeWebView?.callBridge(attribute, "set-node-attribute")
        fragmentNavigator?.hideAllFragment()
    }

    /**
     * 设置标题fontsize属性
     *
     * @param headingLevel N 设置heading的属性，1 2 3 代表大中小
     */
    private fun setSiblingsAttribute(view: View, headingLevel: Int) {
        Log.i(TAG, "setSiblingsAttribute:$headingLevel")
        setHeadingValue(headingLevel)
        val items = toolbarViewModel?.items?.value
        val headingItem =
            items?.get("heading")
        headingItem?.value = headingLevel.toString()
        toolbarViewModel?.setItems(items)
        // The label is built after "heading" was already updated, so level 0 shows the
        // batch-operation text and levels 1 to 3 show the cancel text.
        showBatchOperationView(view, headingLevel)
        val attribute = NodeAttributeFactory.create(
            "attribute",
            "heading"
        )
        attribute.addProperty("value", headingLevel)
        val bridgeWebView = editorViewModel?.host?.webView
        bridgeWebView?.callBridge(attribute, "set-siblings-attribute")
        fragmentNavigator?.hideAllFragment()
    }

    /**
     * The label's text depends only on the current "heading" value: 0, missing or non-numeric
     * gives the batch-operation text, and any other value gives the cancel text. headingLevel is
     * only logged.
     */
    private fun showBatchOperationView(view: View, headingLevel: Int) {
        Log.i(TAG, "showBatchOperationView:$headingLevel")
        val batchView = LayoutInflater.from(context).inflate(
            R.layout.editor_batch_operation,
            null
        )
        val txt_batch_operation: TextView = batchView.findViewById(R.id.tv_batch_operation)
        var headingValue = 0
        try {
            val headingItem =
                toolbarViewModel?.items?.value?.get("heading")
            headingValue = headingItem?.value?.toInt() ?: 0
        } catch (e: Exception) {
            Log.e("editor->FontbarFragment", "HEADING value error", e)
        }
        if (headingValue == 0) {
            txt_batch_operation.text =
                context?.getText(R.string.MubuNative_Editor_BatchOperation)
        } else {
            txt_batch_operation.text =
                context?.getText(R.string.MubuNative_Editor_CancelBatchOperation)
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Horizontal placement uses the pressed view's window x, its measured width, and the
        // label's width from ViewUtils.getViewWidth.
        val w1 = IntArray(2)
        view.getLocationInWindow(w1)
        val viewMeasuredWith: Int = view.getMeasuredWidth()
        val viewWidth: Int = ViewUtils.getViewWidth(batchView)
        val spaceWidth = context!!.resources.displayMetrics.widthPixels - w1[0]
        // If the room from the view's left edge to the screen's right edge plus half the view is
        // at most half the label, the label is pinned 2dp from the right edge. Otherwise it is
        // centred on the view: with x 400, view 80 and label 200, the margin is 400 - 100 + 40 =
        // 340, which centres the label on 440.
        if (spaceWidth + viewMeasuredWith / 2 <= viewWidth / 2) {
            params.leftMargin =
                context!!.resources.displayMetrics.widthPixels - batchView.measuredWidth - ScreenUtil.dp2px(2)
        } else {
            params.leftMargin = w1[0] - viewWidth / 2 + viewMeasuredWith / 2
        }
        params.rightMargin = ScreenUtil.dp2px(2)
        mContainerView.removeAllViews()
        mContainerView.addView(batchView, params)
    }

    /**
     * The event name depends on whether the editor is in mind-map style, and the button name is
     * passed as the event's detail.
     */
    private fun trackToolbarClick(type: String) {
        TalkingDataTracker.trackEvent(
            if (editorViewModel?.isMindStyle == true) "client_click_editor_toolbar_mindmap"
            else "client_click_editor_toolbar_outline", type
        )
    }

    /**
     * Each heading button toggles: if it is already selected it sends 0, otherwise it sends its
     * level. Only a new H1 selection is reported as a heading click, and the body-text button
     * always sends 0 without being tracked.
     */
    override fun onClicked(view: View) {
        when {
            view.id == R.id.edit_fl_h1 -> {
                if (mH1Style.isSelected) {
                    setNodeAttribute(0)
                } else {
                    setNodeAttribute(1)
                    mEditDocAnalytic.reportHeadingClick(
                        "h1",
                        true,
                        true
                    )
                }
                trackToolbarClick("h1")
            }
            view.id == R.id.edit_fl_h2 -> {
                if (mH2Style.isSelected) {
                    setNodeAttribute(0)
                } else {
                    setNodeAttribute(2)
                }
                trackToolbarClick("h2")
            }
            view.id == R.id.edit_fl_h3 -> {
                if (mH3Style.isSelected) {
                    setNodeAttribute(0)
                } else {
                    setNodeAttribute(3)
                }
                trackToolbarClick("h3")
            }
            view.id == R.id.edit_fl_content -> {
                setNodeAttribute(0)
            }
        }
    }

    /**
     * A long press only shows the label; the heading is not changed until release.
     */
    override fun onLongClicked(view: View) {
        if (view.id == R.id.edit_fl_h1) {
            showBatchOperationView(view, 1)
        } else if (view.id == R.id.edit_fl_h2) {
            showBatchOperationView(view, 2)
        } else if (view.id == R.id.edit_fl_h3) {
            showBatchOperationView(view, 3)
        }
    }

    /**
     * On release, the same toggle rule is applied to the node's siblings. The batch event is
     * reported with the button name whether the heading was set or cleared.
     */
    override fun onLongClickReleased(view: View) {
        when {
            view.id == R.id.edit_fl_h1 -> {
                if (mH1Style.isSelected)
                    setSiblingsAttribute(view, 0)
                else
                    setSiblingsAttribute(view, 1)
                mEditDocAnalytic.reportEditorOpt(
                    "batch_heading_sibling",
                    "click",
                    "ol_m_bottom_toolbar",
                    "h1"
                )
            }
            view.id == R.id.edit_fl_h2 -> {
                if (mH2Style.isSelected)
                    setSiblingsAttribute(view, 0)
                else
                    setSiblingsAttribute(view, 2)
                mEditDocAnalytic.reportEditorOpt(
                    "batch_heading_sibling",
                    "click",
                    "ol_m_bottom_toolbar",
                    "h2"
                )
            }
            view.id == R.id.edit_fl_h3 -> {
                if (mH3Style.isSelected)
                    setSiblingsAttribute(view, 0)
                else
                    setSiblingsAttribute(view, 3)
                mEditDocAnalytic.reportEditorOpt(
                    "batch_heading_sibling",
                    "click",
                    "ol_m_bottom_toolbar",
                    "h3"
                )
            }
        }
    }

    companion object {
        private const val TAG = "editor->FontSizeStyleFragment"

        /**
         * The margin places the row's centre at posX plus half the root menu's width. For example,
         * posX 100, row 300 and root 400 give 100 - 150 + 200 = 150, so the centre is at 300. If
         * the root menu is not found, its width counts as 1, which adds nothing after integer
         * division.
         */
        fun updateContentLayout(posX: Int?, fragment: FontSizeStyleFragment) {
            Log.i(TAG, "updateLayout: $posX")
            val params = fragment.mLlContentView.layoutParams as LinearLayout.LayoutParams
            val rootMenu =
                fragment.parentFragment?.view?.findViewById<View>(R.id.fl_fontsize_style)
            val rootWidth = rootMenu?.width ?: 1
            posX?.let {
                val margin = it - fragment.mLlContentView.width / 2 + rootWidth / 2
                params.leftMargin = margin
            }
            // The bottom margin is set on every call, even when posX is null.
            params.bottomMargin = ScreenUtil.dp2px(6)
            fragment.mLlContentView.requestLayout()
        }

        /**
         * Skips the work when the fragment is detached, because the layout reaches the parent
         * fragment's view. The x is read now, and the layout is posted to run after the row's next
         * layout pass.
         */
        fun scheduleContentLayout(fragment: FontSizeStyleFragment, view: View) {
            if (!fragment.isAdded) {
                Log.e(TAG, "error not attached to a context.")
                return
            }
            val posX: Int = view.x.toInt()
            fragment.mLlContentView.post {
                updateContentLayout(posX, fragment)
            }
        }

        /**
         * Clears the selected state of every style button, then selects the button of heading 1, 2
         * or 3 and moves the highlight background to its icon, so a tap on it sends 0. A missing
         * or non-numeric value is treated as 0, which highlights the content icon, and any other
         * value leaves the backgrounds unchanged.
         */
        fun refreshHeadingSelection(
            fragment: FontSizeStyleFragment,
            it: Map<String, ToolbarViewModel.ToolbarItem>?
        ) {
            Log.i(TAG, "heading position:" + it?.get("heading")?.value)
            var headingValue = 0
            try {
                //  注意NPE
                headingValue = it?.get("heading")?.value?.toInt() ?: 0
            } catch (e: Exception) {
                Log.e("editor->FontbarFragment", "HEADING value error", e)
            }
            fragment.mH1Style.isSelected = false
            fragment.mH2Style.isSelected = false
            fragment.mH3Style.isSelected = false
            fragment.mContentStyle.isSelected = false
            // The body-text button's isSelected is never set true here, so a tap on it always
            // sends 0.
            when (headingValue) {
                0 -> {
                    fragment.mContentIv.setBackgroundResource(R.drawable.editor_fontcolor_selected)
                    fragment.mH1Iv.background = null
                    fragment.mH2Iv.background = null
                    fragment.mH3Iv.background = null
                }
                1 -> {
                    fragment.mH1Style.isSelected = true
                    fragment.mH1Iv.setBackgroundResource(R.drawable.editor_fontcolor_selected)
                    fragment.mH2Iv.background = null
                    fragment.mH3Iv.background = null
                    fragment.mContentIv.background = null
                }

                2 -> {
                    fragment.mH2Style.isSelected = true
                    fragment.mH2Iv.setBackgroundResource(R.drawable.editor_fontcolor_selected)
                    fragment.mH1Iv.background = null
                    fragment.mH3Iv.background = null
                    fragment.mContentIv.background = null
                }
                3 -> {
                    fragment.mH3Style.isSelected = true
                    fragment.mH3Iv.setBackgroundResource(R.drawable.editor_fontcolor_selected)
                    fragment.mH1Iv.background = null
                    fragment.mH2Iv.background = null
                    fragment.mContentIv.background = null
                }
            }
        }
    }
}
