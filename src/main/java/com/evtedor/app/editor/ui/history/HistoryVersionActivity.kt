/*
 * Lists a document's history versions and opens a preview for the one tapped. onCreate reads docId
 * and docName from the launching Intent and wires the adapter to the RecyclerView. It then
 * observes the view model's historyList before asking it to load history for docId, so each
 * published list reaches updateList. Tapping an item passes that item, with the same docId and
 * docName, to HistoryPreviewDocumentActivity.
 */
package com.evtedor.app.editor.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.editor.adapter.HistoryVersionAdapter
import com.evtedor.app.editor.bean.HistoryVersionBean
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.setting.R
import app.history.HistoryVersionViewModel
import app.editor.binding.HistoryVersionBinding

@AppSkinService.Skinable
class HistoryVersionActivity : BaseActivity() {

    private val binding by lazy {
        HistoryVersionBinding.inflate(LayoutInflater.from(this))
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(HistoryVersionViewModel::class.java)
    }

    private lateinit var adapter: HistoryVersionAdapter

    /**
     * Stays empty when the Intent carries no docId, and is then still passed to loadHistory and to
     * previews unchanged.
     */
    private var docId = ""
    private var docName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        docId = intent.getStringExtra("docId").orEmpty()
        // A missing docName falls back to a fixed untitled label, which previews then receive as
        // the name.
        docName = intent.getStringExtra("docName") ?: "无标题"

        binding.root.findViewById<CommonTitleBar>(R.id.common_title_bar).apply {
                setTitlePadding(this.resources.getInteger(R.integer.base_title_left_padding),0, 0, 0)
                setTitle("历史版本")
                val colorBg = R.color.setting_title_bar_bg_color
                setBgColor(colorBg)
                setBgColor(colorBg)
        }

        adapter = HistoryVersionAdapter {
            openPreview(it)
        }

        binding.historyRecycler.layoutManager = LinearLayoutManager(this)
        binding.historyRecycler.adapter = adapter

        // Each list the view model publishes goes to updateList while this activity's lifecycle
        // allows delivery.
        viewModel.historyList.observe(this) {
            updateList(it)
        }

        viewModel.loadHistory(docId)
    }

    override fun getDefaultStatusBarColor(): Int {
        return R.color.setting_status_bar_color
    }

    override fun getDefaultNavigationBarColor(): Int {
        return R.color.setting_title_bar_bg_color
    }

    override fun needSetNavigationBarBySkinTheme(): Boolean {
        return true
    }

    /**
     * An empty list hides the history layout, shows the empty state and leaves the adapter's
     * previous contents in place. A non-empty list does the reverse and submits the list.
     */
    fun updateList(list: List<HistoryVersionBean>) {
        if (list.isEmpty()) {
            binding.llEmptyState.visibility = View.VISIBLE
            binding.historyLayout.visibility = View.GONE
        } else {
            binding.llEmptyState.visibility = View.GONE
            binding.historyLayout.visibility = View.VISIBLE
            adapter.submitList(list)
        }
    }

    /**
     * The item travels as an Intent extra, so HistoryVersionBean has to be a type putExtra
     * accepts, such as Serializable or Parcelable.
     */
    private fun openPreview(item: HistoryVersionBean) {
        val intent = Intent(this, HistoryPreviewDocumentActivity::class.java)
        intent.putExtra("history", item)
        intent.putExtra("docId", docId)
        intent.putExtra("docName", docName)
        startActivity(intent)
    }
}
