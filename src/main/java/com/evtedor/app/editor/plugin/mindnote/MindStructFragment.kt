/*
 * Shows five grids of mind map layout presets and applies the tapped one to the editor's web page
 * and view model. Each grid has its own MindStructAdapter over a fixed list in the companion
 * object. A tap tracks an analytics event, pushes the preset through the bridge, writes it into
 * the shared theme setting and clears the selection in the other four grids, so only one preset
 * looks selected. Each adapter's second callback opens an upgrade prompt instead. The host
 * supplies the bridge and view model through the setters; while they are missing, taps skip the
 * bridge calls and the model update.
 */
package com.evtedor.app.editor.plugin.mindnote

import app.analytics2.TalkingDataTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.util.DensityUtils
import app.dialog2.ConfirmDialog
import app.editor.shortcut.NodeAttributeFactory
import ui.RecyclerSpacing
import com.evtedor.app.util.appconfig.AppSettingsManager

class MindStructFragment : Fragment() {

    private lateinit var mindMapRv: RecyclerView
    private lateinit var logicMapRv: RecyclerView
    private lateinit var orgMapRv: RecyclerView
    private lateinit var treeMapRv: RecyclerView
    private lateinit var timelineRv: RecyclerView
    private lateinit var timelineHint: TextView
    private lateinit var timelineContainer: View
    /**
     * Set through setJsBridge; while it is null, applyStructure sends nothing to the page.
     */
    private var jsBridge: BaseWebView? = null
    private val viewCache = mutableMapOf<Int, View>()
    private var viewModel: EditorViewModel? = null

    fun setJsBridge(bridge: BaseWebView?) {
        jsBridge = bridge
    }

    fun setViewModel(viewModel: EditorViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Forwards one flag to all five adapters. The adapters are built with the fragment, so this
     * also works before the view exists.
     */
    fun setAdaptersEnabled(enabled: Boolean) {
        mindMapAdapter.setVipState(enabled)
        logicMapAdapter.setVipState(enabled)
        orgMapAdapter.setVipState(enabled)
        treeMapAdapter.setVipState(enabled)
        timelineAdapter.setVipState(enabled)
    }

    /**
     * Lets each grid mark the entry that matches the current theme setting; does nothing if the
     * view model or its value is missing.
     */
    fun refreshThemeSettings() {
        viewModel?.themeSetting?.value?.let { settings ->
            mindMapAdapter.syncSelection(settings)
            logicMapAdapter.syncSelection(settings)
            orgMapAdapter.syncSelection(settings)
            treeMapAdapter.syncSelection(settings)
            timelineAdapter.syncSelection(settings)
        }
    }

    companion object {
        /**
         * Each list has eight entries, laid out as two rows of four by the span-4 grids; within
         * each row only the first entry passes false as its fourth argument.
         */
        val mindMapItems = listOf(
            MindStructItem("tidyMap", R.drawable.mindmap_1, "mindmap_1", false, false),
            MindStructItem("tidyMap", R.drawable.mindmap_3, "mindmap_3", true, false),
            MindStructItem("tidyMap", R.drawable.mindmap_4, "mindmap_4", true, false),
            MindStructItem("tidyMap", R.drawable.mindmap_6, "mindmap_6", true, false),

            MindStructItem("tidyMap", R.drawable.mindmap_2, "mindmap_2", false, false),
            MindStructItem("tidyMap", R.drawable.mindmap_5, "mindmap_5", true, false),
            MindStructItem("tidyMap", R.drawable.mindmap_7, "mindmap_7", true, false),
            MindStructItem("tidyMap", R.drawable.mindmap_8, "mindmap_8", true, false),
        )

        /**
         * The third argument repeats between the two rows while the first argument differs, so
         * neither value alone identifies an entry.
         */
        val logicItems = listOf(
            MindStructItem("tidyRight", R.drawable.logic_left_1, "logic_1", false, false),
            MindStructItem("tidyRight", R.drawable.logic_left_2, "logic_2", true, false),
            MindStructItem("tidyRight", R.drawable.logic_left_3, "logic_3", true, false),
            MindStructItem("tidyRight", R.drawable.logic_left_4, "logic_4", true, false),

            MindStructItem("tidyLeft", R.drawable.logic_right_1, "logic_1", false, false),
            MindStructItem("tidyLeft", R.drawable.logic_right_2, "logic_2", true, false),
            MindStructItem("tidyLeft", R.drawable.logic_right_3, "logic_3", true, false),
            MindStructItem("tidyLeft", R.drawable.logic_right_4, "logic_4", true, false),
        )

        /**
         * The first row mixes two first-argument values: orgDown for two entries and tidy for the
         * other two.
         */
        val orgItems = listOf(
            MindStructItem("orgDown", R.drawable.org_down_1, "org_1", false, false),
            MindStructItem("orgDown", R.drawable.org_down_2, "org_2", true, false),
            MindStructItem("tidy", R.drawable.org_down_3, "org_3", true, false),
            MindStructItem("tidy", R.drawable.org_down_4, "org_4", true, false),

            MindStructItem("tidyUp", R.drawable.org_up_1, "org_1", false, false),
            MindStructItem("tidyUp", R.drawable.org_up_2, "org_2", true, false),
            MindStructItem("tidyUp", R.drawable.org_up_3, "org_3", true, false),
            MindStructItem("tidyUp", R.drawable.org_up_4, "org_4", true, false),
        )

        val treeItems = listOf(
            MindStructItem("treeRight", R.drawable.tree_right_1, "tree_1", false, false),
            MindStructItem("treeRight", R.drawable.tree_right_2, "tree_2", true, false),
            MindStructItem("treeRight", R.drawable.tree_right_3, "tree_3", true, false),
            MindStructItem("treeRight", R.drawable.tree_right_4, "tree_4", true, false),

            MindStructItem("treeLeft", R.drawable.tree_left_1, "tree_1", false, false),
            MindStructItem("treeLeft", R.drawable.tree_left_2, "tree_2", true, false),
            MindStructItem("treeLeft", R.drawable.tree_left_3, "tree_3", true, false),
            MindStructItem("treeLeft", R.drawable.tree_left_4, "tree_4", true, false),
        )

        val timelineItems = listOf(
            MindStructItem(
                "timelineTreeBalanceLogic",
                R.drawable.timeline_horizon_1,
                "timeline_1", false, false
            ),
            MindStructItem(
                "timelineTreeBalanceLogic",
                R.drawable.timeline_horizon_2,
                "timeline_2", true, false
            ),
            MindStructItem(
                "timelineTreeBalanceLogic",
                R.drawable.timeline_horizon_3,
                "timeline_3", true, false
            ),
            MindStructItem(
                "timelineTreeBalanceLogic",
                R.drawable.timeline_horizon_4,
                "timeline_4", true, false
            ),

            MindStructItem(
                "timelineHorizonTreeBalanceLogic",
                R.drawable.timeline_tree_5,
                "timeline_5", false, false
            ),
            MindStructItem(
                "timelineHorizonTreeBalanceLogic",
                R.drawable.timeline_tree_6,
                "timeline_6", true, false
            ),
            MindStructItem(
                "timelineHorizonTreeBalanceLogic",
                R.drawable.timeline_tree_7,
                "timeline_7", true, false
            ),
            MindStructItem(
                "timelineHorizonTreeBalanceLogic",
                R.drawable.timeline_tree_8,
                "timeline_8", true, false
            )
        )
    }

    /**
     * All five adapters follow this pattern. The number passed to resetOtherAdapters is the
     * adapter's position in the array built there (0 here), and the two must stay in step or the
     * wrong grid keeps its selection.
     */
    private val mindMapAdapter = MindStructAdapter(mindMapItems,
        { item ->
            TalkingDataTracker.trackEvent("client_click_mindmap_shape", item.op)
            applyStructure(item)
            resetOtherAdapters(0)
        },
        {
            showUpgradeDialog()
        }
    )

    private val logicMapAdapter = MindStructAdapter(logicItems,
        { item ->
            TalkingDataTracker.trackEvent("client_click_mindmap_shape", item.op)
            applyStructure(item)
            resetOtherAdapters(1)
        },
        {
            showUpgradeDialog()
        }
    )

    private val orgMapAdapter = MindStructAdapter(orgItems,
        { item ->
            TalkingDataTracker.trackEvent("client_click_mindmap_shape", item.op)
            applyStructure(item)
            resetOtherAdapters(2)
        },
        {
            showUpgradeDialog()
        }
    )

    private val treeMapAdapter = MindStructAdapter(treeItems,
        { item ->
            TalkingDataTracker.trackEvent("client_click_mindmap_shape", item.op)
            applyStructure(item)
            resetOtherAdapters(3)
        },
        {
            showUpgradeDialog()
        }
    )

    private val timelineAdapter = MindStructAdapter(timelineItems,
        { item ->
            TalkingDataTracker.trackEvent("client_click_mindmap_shape", item.op)
            applyStructure(item)
            resetOtherAdapters(4)
        },
        {
            showUpgradeDialog()
        }
    )

    /**
     * Clears the selection in every grid except the one at exceptIndex. For example, a tap in the
     * tree grid passes 3, so indices 0, 1, 2 and 4 are cleared and the tree grid keeps its mark.
     */
    private fun resetOtherAdapters(exceptIndex: Int) {
        val adapters = arrayOf(
            mindMapAdapter, logicMapAdapter, orgMapAdapter,
            treeMapAdapter, timelineAdapter
        )
        adapters.forEachIndexed { index, adapter ->
            if (index != exceptIndex) adapter.clearSelection()
        }
    }

    /**
     * The fragment must be attached, because activity is force-unwrapped; a confirm is handled by
     * ProSettingsCallback.
     */
    private fun showUpgradeDialog() {
        ConfirmDialog(
            activity!!,
            "你当前账号为免费版，暂无法使用此结构，请在开通高级版后再使用",
            ProSettingsCallback(this),
        ).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The views found here go into lateinit fields that onViewCreated uses, so this has to run
        // first.
        val view = inflater.inflate(R.layout.editor_mind_struct_layout, container, false)

        mindMapRv = view.findViewById(R.id.mindMapRv)
        logicMapRv = view.findViewById(R.id.logicMapRv)
        orgMapRv = view.findViewById(R.id.orgMapRv)
        treeMapRv = view.findViewById(R.id.treeMapRv)
        timelineRv = view.findViewById(R.id.timelineRv)
        timelineHint = view.findViewById(R.id.timelineHint)
        timelineContainer = view.findViewById(R.id.timeline_container)
        timelineContainer.visibility = View.VISIBLE
        timelineRv.visibility = View.VISIBLE

        // The timeline hint is shown only the first time
        val settingsManager = AppSettingsManager()
        val hasShown = settingsManager.get("key_show_timeline_hint", false)
        // Anything other than a stored true, including null, counts as not yet shown. The flag is
        // written before the hint appears, so the hint shows at most once. INVISIBLE keeps the
        // hint's space in the layout instead of collapsing it.
        if (true != hasShown) {
            settingsManager.put("key_show_timeline_hint", true)
            timelineHint.visibility = View.VISIBLE
        } else timelineHint.visibility = View.INVISIBLE


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment and its adapters outlive the view, and the adapters are attached again to
        // the new RecyclerViews in the next onViewCreated.
        viewCache.clear()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every grid gets four columns and the same dp spacing converted to pixels; the spacing is
        // added to each freshly inflated RecyclerView.
        mindMapRv.layoutManager = GridLayoutManager(mindMapRv.context, 4)
        mindMapRv.adapter = mindMapAdapter
        RecyclerSpacing.addItemSpacing(mindMapRv, DensityUtils.dp2px(6).toInt(), DensityUtils.dp2px(6).toInt(),DensityUtils.dp2px(5).toInt(),DensityUtils.dp2px(5).toInt())

        logicMapRv.layoutManager = GridLayoutManager(logicMapRv.context, 4)
        logicMapRv.adapter = logicMapAdapter
        RecyclerSpacing.addItemSpacing(logicMapRv, DensityUtils.dp2px(6).toInt(), DensityUtils.dp2px(6).toInt(),DensityUtils.dp2px(5).toInt(),DensityUtils.dp2px(5).toInt())

        orgMapRv.layoutManager = GridLayoutManager(orgMapRv.context, 4)
        orgMapRv.adapter = orgMapAdapter
        RecyclerSpacing.addItemSpacing(orgMapRv, DensityUtils.dp2px(6).toInt(), DensityUtils.dp2px(6).toInt(),DensityUtils.dp2px(5).toInt(),DensityUtils.dp2px(5).toInt())

        treeMapRv.layoutManager = GridLayoutManager(treeMapRv.context, 4)
        treeMapRv.adapter = treeMapAdapter
        RecyclerSpacing.addItemSpacing(treeMapRv, DensityUtils.dp2px(6).toInt(), DensityUtils.dp2px(6).toInt(),DensityUtils.dp2px(5).toInt(),DensityUtils.dp2px(5).toInt())

        timelineRv.layoutManager = GridLayoutManager(timelineRv.context, 4)
        timelineRv.adapter = timelineAdapter
        RecyclerSpacing.addItemSpacing(timelineRv, DensityUtils.dp2px(6).toInt(), DensityUtils.dp2px(6).toInt(),DensityUtils.dp2px(5).toInt(),DensityUtils.dp2px(5).toInt())

    }

    /**
     * Sends the group as the struct attribute through themeUpdateEmit, then the op as
     * structureSetting through setStructureSetting. It then mirrors both into the shared theme
     * setting so that refreshThemeSettings sees the new structure.
     */
    private fun applyStructure(item: MindStructItem) {
        jsBridge?.callBridge(
            NodeAttributeFactory.create(
                "struct",
                item.group
            ),
            "themeUpdateEmit",
        )
        jsBridge?.callBridge(
            NodeAttributeFactory.create(
                "structureSetting",
                item.op
            ),
            "setStructureSetting"
        )
        // The setting object is changed in place and then assigned back to value, so the change
        // also goes through the holder's setter. If the view model or its value is null, the model
        // stays unchanged while the bridge calls above still go out.
        viewModel?.themeSetting?.value?.let { current ->
            current.structure = item.group
            current.structureSetting = item.op

            viewModel?.themeSetting?.value = current
        }
    }
}
