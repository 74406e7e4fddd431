/*
 * Runs the mention panel for @ and # over the editor. showPanel inflates a bottom-sheet layout
 * once, hangs it under the anchor view and sizes it. updateSearch stores the panel status and asks
 * the presenter to search. The AtPanelView2 callbacks then pick the list adapter and show the
 * list, empty, error or loading view. Item clicks become JSON bridge calls to the web editor plus
 * analytics events. The status field is shared with the bottom sheet callback and the scroll
 * listener, which read it to label their own calls.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.plugin.WebPluginHost
import analytics.EditorEventReporter
import mvp.LazyPresenterHolder
import mvp.Presenter
import com.google.android.flexbox.FixFlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.widgets.MaxSizeFrameLayout
import java.util.HashMap

class AtPanelView(internal val webHost: WebPluginHost, private val anchorId: Int) : LazyPresenterHolder<AtPanelView2, AtPanelPresenter>(), AtPanelView2 {

    companion object {
        internal const val LOG_TAG = "AtPanelView"
    }

    private var panelRoot: CoordinatorLayout? = null
    private var recyclerView: RecyclerView? = null
    private var contentFrame: MaxSizeFrameLayout? = null
    private var bottomSheetLayout: ViewGroup? = null
    private var errorView: TextView? = null
    private var emptyView: TextView? = null
    private var loadingView: ProgressBar? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * The panel kind, AT or HASH, is set only by updateSearch. updateContent reads it to pick the
     * empty-list text.
     */
    var status: Int? = null
        private set
    /**
     * Key of the last shown result, used to choose between the default and search analytics labels
     * on item clicks.
     */
    private var keyword: String? = null
    private var maxHeight: Int? = null
    private val atAdapter = AtListAdapter()
    private val hashTagAdapter = SearchItemAdapter()
    internal var eventReporter: EditorEventReporter? = null

    init {
        eventReporter = EditorEventReporter(
                webHost.editorViewModel.getDocumentInfo(),
                webHost.getService(StatisticsService::class.java)
        )
        (presenter as AtPanelPresenter).attachView(this)
        atAdapter.setOnItemClickListener { bean, position ->
            //上报分析数据
            val jsonObj = JsonObject()
            jsonObj.addProperty("action", "insert")
            val json = JsonObject()
            json.addProperty("name", bean.name)

            val call = HashMap<String, Any>()
            call["mode"] = if (webHost.editorViewModel.isMindMapMode())
                "MINDMAP"
            else
                "OUTLINE"
            call["position"] = position
            //已有节点时直接编辑该节点的提及
            if (bean.datum?.node?.id?.isNotEmpty() == true) {
                val gson = Gson()
                val nodeJson = gson.toJsonTree(bean.datum).asJsonObject
                webHost.webView?.callBridge(nodeJson, "editMentionNode")
            } else {
                // Otherwise a new mention is inserted with {action: insert, type: atDoc or atTag,
                // data: {name, plus docId for docs only}}. The click is reported as default when
                // no keyword was typed, and as search when one was.
                if ("atDoc" == bean.type) {
                    jsonObj.addProperty("type", "atDoc")
                    json.addProperty("docId", bean.docId)
                    eventReporter?.reportEditorOptExtra(
                            if (TextUtils.isEmpty(keyword)) "at_item_default" else "at_item_search",
                            "click", "ol_m_at_panel", "at_doc", call)
                } else {
                    jsonObj.addProperty("type", "atTag")
                    eventReporter?.reportEditorOptExtra(
                            if (TextUtils.isEmpty(keyword)) "at_item_default" else "at_item_search",
                            "click", "ol_m_at_panel", "at_hashtag", call)
                }
                jsonObj.add("data", json)
                webHost.webView?.callBridge(jsonObj, "editMention")
            }

            Log.i(LOG_TAG, "click :$bean position:$position")
        }
        hashTagAdapter.setOnItemClickListener { bean, position ->
            //上报分析数据
            val jsonObj = JsonObject()
            // Hashtag clicks always insert a new mention by name; unlike @ items there is no
            // existing-node path.
            jsonObj.addProperty("type", "hashTag")
            jsonObj.addProperty("action", "insert")
            val json = JsonObject()
            json.addProperty("name", bean.name)
            jsonObj.add("data", json)
            webHost.webView?.callBridge(jsonObj, "editMention")

            val call = HashMap<String, Any>()
            call["mode"] = if (webHost.editorViewModel.isMindMapMode())
                "MINDMAP"
            else
                "OUTLINE"
            call["position"] = position
            eventReporter?.reportEditorOpt(
                    if (TextUtils.isEmpty(keyword)) "hashtag_item_default" else "hashtag_item_search",
                    "click", "ol_m_hashtag_panel", "")
            Log.i(LOG_TAG, "click :$bean position:$position")

        }
    }

    /**
     * Removes the panel from whatever parent holds it and pauses the presenter. The inflated views
     * are kept, so a later showPanel reattaches them without inflating again.
     */
    fun detachPanel() {
        (panelRoot?.parent as ViewGroup?)?.also {
            it.removeView(panelRoot)
        }
        (presenter as AtPanelPresenter).onPause()
    }

    override fun createPresenter(): AtPanelPresenter {
        return AtPanelPresenter(webHost)
    }

    override fun <T> getService(serviceClass: Class<T>?): T {
        return webHost.getService(serviceClass)
    }

    fun updateSearch(searchStatus: Int?, keyWord: String?) {
        // The status is stored even for values that start no search, so later callbacks and
        // reports still see it.
        status = searchStatus
        when (searchStatus) {
            ToolbarViewModel.AtPanelStatus.AT -> (presenter as AtPanelPresenter).searchAt(keyWord)
            ToolbarViewModel.AtPanelStatus.HASH -> (presenter as AtPanelPresenter).searchHashTag(keyWord)
            else -> {
            }
        }
    }

    override fun showRecentResult(key: String?, data: MutableList<AtSearchBean>) {
        keyword = key
        panelRoot?.visibility = View.VISIBLE
        // The layout manager, bottom padding and adapter are swapped only when coming from the @
        // list. Repeated hashtag results just refresh the data and keep the layout.
        recyclerView?.also {
            if (it.adapter != hashTagAdapter) {
                it.layoutManager = FixFlexboxLayoutManager(it.context)
                it.setPadding(
                        it.paddingLeft,
                        it.paddingTop,
                        it.paddingRight,
                        ScreenUtil.dp2px(10)
                )
                it.adapter = hashTagAdapter
            }
        }
        hashTagAdapter.setData(data)
        // Scrolls back to the top only when there are rows to show.
        if (data.size > 0) {
            recyclerView?.scrollToPosition(0)
        }
        updateContent(key, data)
    }

    override fun showSearchResult(key: String?, data: MutableList<AtSearchBean>) {
        keyword = key
        panelRoot?.visibility = View.VISIBLE
        recyclerView?.also {
            // @ results use a vertical list with 6dp bottom padding, while hashtag results use a
            // flex layout with 10dp.
            if (it.adapter != atAdapter) {
                it.layoutManager = LinearLayoutManager(it.context)
                it.setPadding(
                        it.paddingLeft,
                        it.paddingTop,
                        it.paddingRight,
                        ScreenUtil.dp2px(6)
                )
                it.adapter = atAdapter
            }
        }
        atAdapter.setData(data)
        if (data.size > 0) {
            recyclerView?.scrollToPosition(0)
        }
        updateContent(key, data)
    }

    override fun showLoading() {
        hideAllViews()
        loadingView?.visibility = View.VISIBLE
    }

    override fun showEmptyResult() {
        hideAllViews()
        errorView?.visibility = View.VISIBLE
    }

    private fun hideAllViews() {
        recyclerView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
    }

    private fun updateContent(keyword: String?, data: List<AtSearchBean>) {
        // Empty results hide the list. The message is "no content" when no keyword was typed or on
        // the @ panel, and a create-tag hint when a hashtag keyword found nothing.
        if (data.size == 0) {
            recyclerView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            // 无关键字或@面板时显示无内容，否则提示创建标签
            if (TextUtils.isEmpty(keyword) || status == ToolbarViewModel.AtPanelStatus.AT) {
                emptyView?.setText(R.string.MubuNative_Editor_NoContent)
            } else {
                emptyView?.setText(R.string.MubuNative_Editor_CreateTagHint)
            }
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        }
        // Any result, empty or not, clears the loading and error states left by showLoading or
        // showEmptyResult.
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
    }

    fun showPanel(status: Int, maxHeight: Int) {
        // Nothing is shown if the anchor view is not in the current activity.
        val parent = webHost.activity.findViewById<ViewGroup?>(anchorId)
        if (parent == null) {
            return
        }
        // The layout is inflated, and the sheet callback and scroll listener added, only once, so
        // showing the panel again does not stack duplicate listeners.
        if (panelRoot == null) {
            panelRoot = View.inflate(webHost.activity, R.layout.editor_at_tag_panel_layout,
                    null) as CoordinatorLayout
            recyclerView = panelRoot?.findViewById(R.id.rv_list_view)
            bottomSheetLayout = panelRoot?.findViewById(R.id.bottom_sheet_layout)
            contentFrame = panelRoot?.findViewById(R.id.container_layout)
            errorView = panelRoot?.findViewById(R.id.error_view)
            emptyView = panelRoot?.findViewById(R.id.empty_view)
            loadingView = panelRoot?.findViewById(R.id.loading_view)
            bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheetLayout!!)
            bottomSheetBehavior?.addBottomSheetCallback(AtPanelBottomSheetCallback(this))
            recyclerView?.addOnScrollListener(AtPanelScrollListener(this))
        }
        // A view can have only one parent, so the panel is removed from any earlier parent before
        // being added under the anchor.
        if (parent.indexOfChild(panelRoot) < 0) {
            (panelRoot?.parent as ViewGroup?)?.also {
                it.removeView(panelRoot)
            }
            parent.addView(panelRoot)
        }
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Rows are 36dp. The count is two thirds of the whole rows that fit, rounded down, plus
        // half a row. For example, with a 108px row and maxHeight 1000: 1000/108 = 9, 9*0.66 =
        // 5.94, toInt gives 5, so content is 5.5.
        var content = (maxHeight / ScreenUtil.dp2px(36) * 0.66f).toInt() + 0.5f
        // The status argument, not the field, picks the cap: at most 5.5 rows for @ and 2.5
        // otherwise. So the example above becomes 2.5 rows for hashtags.
        if (ToolbarViewModel.AtPanelStatus.AT == status) {
            if (content > 5.5) {
                content = 5.5f
            }
        } else {
            if (content > 2.5) {
                content = 2.5f
            }
        }
        //超出可用高度时减去一个item的高度
        if (content * ScreenUtil.dp2px(36) > maxHeight && content > 1) {
            content -= 1.0f
        }
        // In the 2.5-row example, both the stored height and the frame's maximum become 270px.
        this@AtPanelView.maxHeight = ((content * ScreenUtil.dp2px(36)).toInt())
        contentFrame?.setViewMaxHeight((content * ScreenUtil.dp2px(36)).toInt())
    }

    /**
     * Returns the stored content height plus 16dp; before showPanel it is just 16dp.
     */
    fun getMaxHeightOffset(): Int {
        return (maxHeight ?: 0) + ScreenUtil.dp2px(16)
    }

    fun reload() {
        (presenter as AtPanelPresenter).detachView()
    }

}
