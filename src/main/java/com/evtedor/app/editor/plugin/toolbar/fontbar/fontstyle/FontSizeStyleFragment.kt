/*
 * Shows three heading levels (1 to 3) as a list placed beside an anchor in the font bar, and
 * applies the chosen level to the web editor. A tap sets or clears the heading on the current
 * node. A long press shows a hint view, and releasing it applies the level to sibling nodes. Both
 * paths send a JSON action through the editor's web view. The "heading" entry of
 * ToolbarViewModel.toolbarItemStatus is the shared state: this fragment writes it on each choice,
 * and its observer redraws which item is selected. onViewCreated must run initView before
 * initViewModel, because the observer reads the item fields that initView assigns.
 */
package com.evtedor.app.editor.plugin.toolbar.fontbar.fontstyle

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.analytic.EditDocAnalytic
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import com.evtedor.app.editor.plugin.toolbar.fontbar.FontbarViewManager
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.common.BaseFragment
import com.evtedor.app.util.Log
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.widgets.skin.LongClickUpFrameLayout

/**
 * Receives onClicked, onLongClicked and onLongClickReleased from the three heading items, which
 * register this fragment as their listener in initView.
 */
class FontSizeStyleFragment : BaseFragment(), LongClickUpFrameLayout.LongClickUpListener {
    private lateinit var mLlContentView: LinearLayout
    private lateinit var mH1Style: LongClickUpFrameLayout
    private lateinit var mH2Style: LongClickUpFrameLayout
    private lateinit var mH3Style: LongClickUpFrameLayout
    private var mFontbarViewManager: FontbarViewManager? = null
    private var mToolbarViewModel: ToolbarViewModel? = null
    private var mEditorViewModel: EditorViewModel? = null
    /**
     * Left margin in pixels for the content list, read from the arguments; it stays null when
     * there are no arguments, and then updateLayout keeps whatever leftMargin the layout already
     * has.
     */
    private var mAnchorViewX: Int? = null
    private lateinit var mContainerView: RelativeLayout
    private lateinit var mEditDocAnalytic: EditDocAnalytic

    companion object {
        private const val TAG = "editor->FontSizeStyleFragment"
        private const val ANCHOR_VIEW_X = "anchorViewX"
        private const val COMPONENT = "component"

        /**
         * offsetX becomes the initial left margin of the list once onCreate reads it back from the
         * arguments.
         */
        fun newInstance(offsetX: Int, component: String): FontSizeStyleFragment {
            val fragment = FontSizeStyleFragment()
            val args = Bundle()
            args.putInt(ANCHOR_VIEW_X, offsetX)
            args.putString(COMPONENT, component)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate:")
        if (arguments != null) {
            // If arguments exist but lack the key, getInt yields 0, so the list is placed at the
            // left edge.
            mAnchorViewX = requireArguments().getInt(ANCHOR_VIEW_X)
        }

        // Scoped to the activity, so docData is the same instance that other fragments of this
        // activity see.
        val docData = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java).docData

        mEditDocAnalytic = EditDocAnalytic(docData, getService(AnalyticService::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.editor_fontsize_style_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initViewModel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a rotation or resize the anchor may sit elsewhere, so its position is measured
        // again rather than reusing mAnchorViewX.
        val anchorView = parentFragment?.view?.findViewById<View>(R.id.fl_fontsize_style)
        // post defers the measurement until after the pending layout pass, so getLocationInWindow
        // reports the anchor's new position.
        anchorView?.post {
            // The fragment may be detached before the runnable runs, and updateLayout would then
            // throw on resources and requireContext.
            if (!isAdded) {
                Log.e(TAG, "error not attached to a context.");
                return@post;
            }
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            updateLayout(location[0])
        }
    }

    private fun initViewModel() {
        // Used only to hide this list after a choice has been applied.
        mFontbarViewManager = FontbarViewManager(fragmentManager!!)
        mToolbarViewModel = activity?.let { ViewModelProvider(it).get(ToolbarViewModel::class.java) }
        mEditorViewModel = activity?.let { ViewModelProvider(it).get(EditorViewModel::class.java) }
        // The "heading" value is parsed as an integer, and text that is not a number falls back to
        // 0; for example, "2" selects only the h2 item, while "0" or "5" leaves every item
        // unselected.
        mToolbarViewModel?.toolbarItemStatus?.observe(this, Observer { status ->
            Log.i(TAG, "heading position:" + status?.get("heading")?.value)
            var pos = 0
            try {
                pos = status?.get("heading")?.value?.toInt() ?: 0
            } catch (e: Exception) {
                Log.e("editor->FontbarFragment", "HEADING value error", e)
            }
            // Clearing first keeps at most one item selected.
            clearAllSelected()
            when (pos) {
                1 -> {
                    mH1Style.isSelected = true
                }
                2 -> {
                    mH2Style.isSelected = true
                }
                3 -> {
                    mH3Style.isSelected = true
                }
            }
        })
    }

    private fun initView(contentView: View) {
        mH1Style = contentView.findViewById(R.id.edit_fl_h1)
        mH2Style = contentView.findViewById(R.id.edit_fl_h2)
        mH3Style = contentView.findViewById(R.id.edit_fl_h3)
        mH1Style.setListener(this)
        mH2Style.setListener(this)
        mH3Style.setListener(this)

        // The inflated root must be a RelativeLayout; showBatchOperationView later adds hint views
        // to it, placed relative to the content list.
        mContainerView = contentView as RelativeLayout
        mLlContentView = mContainerView.findViewById(R.id.editor_fontsize_style_content)
        updateLayout(mAnchorViewX)
    }

    private fun updateLayout(anchorViewX: Int?) {
        Log.i(TAG, "updateLayout: $anchorViewX")
        // The cast requires the content list's parent to be a RelativeLayout, and the params are
        // edited in place.
        val lp = mLlContentView.layoutParams as RelativeLayout.LayoutParams
        if (anchorViewX != null) {
            lp.leftMargin = anchorViewX
        }
        lp.bottomMargin = resources.getDimensionPixelOffset(R.dimen.space_kit_len_6)
        // Each item column gets an equal share of the window width: with a 1080 px window and an
        // item count of 6, the list is 180 px wide.
        lp.width =
            ScreenUtil.getDisplayWindowWidth(requireContext()) / context!!.resources.getInteger(R.integer.editor_fontbar_item_max_num)
        // Editing the params in place does not trigger a relayout on its own.
        mLlContentView.requestLayout()
    }

    /**
     * Tapping the selected level sends 0, which clears the heading; tapping any other level sends
     * that level. Only h1 also reports the toolbar heading event.
     */
    override fun onClicked(v: View) {
        if (v.id == R.id.edit_fl_h1) {
            if (mH1Style.isSelected) {
                setNodeAttribute(0)
            } else {
                setNodeAttribute(1)
                mEditDocAnalytic.reportClickToolbarHeading("h1", true, true)
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt(
                "heading",
                "click",
                "ol_m_bottom_toolbar",
                "h1"
            )
        } else if (v.id == R.id.edit_fl_h2) {
            if (mH2Style.isSelected) {
                setNodeAttribute(0)
            } else {
                setNodeAttribute(2)
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt(
                "heading",
                "click",
                "ol_m_bottom_toolbar",
                "h2"
            )
        } else if (v.id == R.id.edit_fl_h3) {
            if (mH3Style.isSelected) {
                setNodeAttribute(0)
            } else {
                setNodeAttribute(3)
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt(
                "heading",
                "click",
                "ol_m_bottom_toolbar",
                "h3"
            )
        }
    }

    /**
     * A long press only shows the hint; the level is applied when the press is released.
     */
    override fun onLongClicked(v: View) {
        if (v.id == R.id.edit_fl_h1) {
            showBatchOperationView(1)
        } else if (v.id == R.id.edit_fl_h2) {
            showBatchOperationView(2)
        } else if (v.id == R.id.edit_fl_h3) {
            showBatchOperationView(3)
        }
    }

    /**
     * The selection state is read before setSiblingsAttribute changes it, so releasing on the
     * selected level sends 0 and clears the siblings' heading.
     */
    override fun onLongClickReleased(v: View) {
        if (v.id == R.id.edit_fl_h1) {
            if (mH1Style.isSelected) {
                setSiblingsAttribute(0)
            } else {
                setSiblingsAttribute(1)
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt(
                "batch_heading_sibling",
                "click",
                "ol_m_bottom_toolbar",
                "h1"
            )
        } else if (v.id == R.id.edit_fl_h2) {
            if (mH2Style.isSelected) {
                setSiblingsAttribute(0)
            } else {
                setSiblingsAttribute(2)
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt(
                "batch_heading_sibling",
                "click",
                "ol_m_bottom_toolbar",
                "h2"
            )
        } else if (v.id == R.id.edit_fl_h3) {
            if (mH3Style.isSelected) {
                setSiblingsAttribute(0)
            } else {
                setSiblingsAttribute(3)
            }
            mEditDocAnalytic.reportEditorEexecMEditorOpt(
                "batch_heading_sibling",
                "click",
                "ol_m_bottom_toolbar",
                "h3"
            )
        }
    }

    private fun clearAllSelected() {
        mH1Style.isSelected = false
        mH2Style.isSelected = false
        mH3Style.isSelected = false
    }

    /**
     * The shared status is updated first so the observer redraws the selection; then
     * {"attribute":"heading","value":pos} goes to the web view as "set-node-attribute", and the
     * list is hidden. If any link in the chain to the web view is null, nothing is sent, but the
     * status has still changed.
     */
    private fun setNodeAttribute(pos: Int) {
        Log.i(TAG, "setNodeAttribute:$pos")
        setHeading(pos)
        val data = JsonObject()
        data.addProperty("attribute", "heading")
        data.addProperty("value", pos)
        mEditorViewModel?.webPluginHost?.webView?.execJSWithAction(
            data,
            "set-node-attribute"
        )
        mFontbarViewManager?.hideFontSizeStyle()
    }

    /**
     * After the status is written, showBatchOperationView reads it back; pos 0 therefore shows the
     * batch text and any other level shows the cancel text. The payload then goes out as
     * "set-siblings-attribute".
     */
    private fun setSiblingsAttribute(pos: Int) {
        Log.i(TAG, "setSiblingsAttribute:$pos")
        setHeading(pos)
        val toolbarItemStatus = mToolbarViewModel?.toolbarItemStatus
        val it = toolbarItemStatus?.value
        it?.get("heading")?.value = pos.toString()
        mToolbarViewModel?.setToolbarItemStatus(it)
        showBatchOperationView(pos)
        val data = JsonObject()
        data.addProperty("attribute", "heading")
        data.addProperty("value", pos)
        mEditorViewModel?.webPluginHost?.webView?.execJSWithAction(
            data,
            "set-siblings-attribute"
        )
        mFontbarViewManager?.hideFontSizeStyle()
    }

    /**
     * The "heading" entry is changed in place and the same map is passed back to
     * setToolbarItemStatus so observers are notified; if the map has no "heading" entry, it is
     * passed back unchanged.
     */
    private fun setHeading(pos: Int) {
        val toolbarItemStatus = mToolbarViewModel?.toolbarItemStatus
        val it = toolbarItemStatus?.value
        it?.get("heading")?.value = pos.toString()
        mToolbarViewModel?.setToolbarItemStatus(it)
    }

    /**
     * Each call inflates a new hint view and adds it to the container. The text depends on the
     * current status, not on pos; pos only chooses the row.
     */
    private fun showBatchOperationView(pos: Int) {
        Log.i(TAG, "showBatchOperationView:$pos")
        val batchOperationView = LayoutInflater.from(context)
            .inflate(R.layout.editor_batch_operation, null)
        val batchOperationTV = batchOperationView.findViewById<TextView>(R.id.tv_batch_operation)
        var batchOperationStatus = 0
        try {
            batchOperationStatus =
                mToolbarViewModel?.toolbarItemStatus?.value?.get("heading")?.value?.toInt() ?: 0
        } catch (e: Exception) {
            Log.e("editor->FontbarFragment", "HEADING value error", e)
        }

        // A status of 0 (no heading) offers the batch operation; any other level offers to cancel
        // it.
        if (batchOperationStatus == 0) {
            batchOperationTV.text = context?.getText(R.string.MubuNative_Editor_BatchOperation)

        } else {
            batchOperationTV.text = context?.getText(R.string.MubuNative_Editor_CancelBatchOperation)
        }

        val rlLayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // Anchoring to the right of the content list keeps the hint beside the heading items, not
        // over them.
        rlLayoutParams.addRule(
            RelativeLayout.RIGHT_OF,
            R.id.editor_fontsize_style_content
        )
        rlLayoutParams.rightMargin = context?.resources!!.getDimensionPixelOffset(R.dimen.space_kit_len_2)
        // Place the hint beside the row of the pressed heading
        when (pos) {
            1 -> {
                mContainerView.addView(batchOperationView, rlLayoutParams)
            }
            2 -> {
                // The rows are assumed to be as tall as the h1 item; with h1 at 120 px, the h2
                // hint sits 120 px down and the h3 hint sits 240 px down.
                rlLayoutParams.topMargin = mH1Style.height
                mContainerView.addView(batchOperationView, rlLayoutParams)
            }
            3 -> {
                rlLayoutParams.topMargin = mH1Style.height * 2
                mContainerView.addView(batchOperationView, rlLayoutParams)
            }
        }
    }

    /**
     * Only logs; the view fields are not released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
    }
}
