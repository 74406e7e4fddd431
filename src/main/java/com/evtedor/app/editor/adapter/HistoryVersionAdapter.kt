/*
 * Shows the history versions as one flat row list in items. submitList resets it to collapsed
 * version rows only. toggle then splices a version's minor rows in directly below it, or cuts them
 * out, and moves the positions of every row underneath. Each row's binding reads its expanded
 * flag, so toggle rebinds the version row after each splice.
 */
package com.evtedor.app.editor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.binding.ItemHistoryVersionBinding
import app.editor.binding.ItemHistoryVersionChildBinding
import com.evtedor.app.editor.bean.HistoryVersionBean
import com.evtedor.app.util.DateUtils

/**
 * The versions of a document, newest first as the server sends them. A version with minor
 * versions expands to list them; a tap on any row hands its version to onItemClick.
 */
class HistoryVersionAdapter(private val onItemClick: (HistoryVersionBean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows as shown: each expanded VersionEntry is followed at once by exactly one MinorEntry
     * per minor version.
     */
    private val items = ArrayList<HistoryListModel>()

    fun submitList(list: List<HistoryVersionBean>) {
        items.clear()
        // Each version starts collapsed; minor rows enter items only through toggle.
        list.mapTo(items) { HistoryListModel.VersionEntry(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is HistoryListModel.VersionEntry) TYPE_VERSION else TYPE_MINOR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_VERSION) {
            VersionHolder(ItemHistoryVersionBinding.inflate(inflater, parent, false))
        } else {
            MinorHolder(ItemHistoryVersionChildBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HistoryListModel.VersionEntry -> {
                val binding = (holder as VersionHolder).binding
                bindTexts(item.version, binding.tvDate, binding.tvOp, binding.tvUser)
                // INVISIBLE rather than GONE keeps the arrow's space when there is nothing to
                // expand.
                binding.ivExpand.visibility =
                    if (item.version.minorVersions.isEmpty()) View.INVISIBLE else View.VISIBLE
                // The arrow points the other way while the minors are shown.
                binding.ivExpand.rotation = if (item.expanded) 180f else 0f
                binding.dividerLineChild.visibility = if (item.expanded) View.VISIBLE else View.GONE
                // The position is read at tap time, not captured at bind time, because expanding
                // or collapsing rows above shifts this row after it was bound.
                binding.expandLayout.setOnClickListener { toggle(holder.adapterPosition) }
                binding.root.setOnClickListener { onItemClick(item.version) }
            }
            is HistoryListModel.MinorEntry -> {
                val binding = (holder as MinorHolder).binding
                bindTexts(item.version, binding.tvDate, binding.tvOp, binding.tvUser)
                binding.root.setOnClickListener { onItemClick(item.version) }
            }
        }
    }

    /**
     * Shows or hides the minor versions of the version at this position, right below it.
     */
    private fun toggle(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        // The cast holds because toggle is only wired to the expand area of version rows.
        val entry = items[position] as HistoryListModel.VersionEntry
        val minors = entry.version.minorVersions
        entry.expanded = !entry.expanded
        if (entry.expanded) {
            items.addAll(position + 1, minors.map { HistoryListModel.MinorEntry(it) })
            notifyItemRangeInserted(position + 1, minors.size)
        } else {
            // Removes as many rows as there are minor versions now, so the list must not change
            // between expand and collapse. For example, a version at 2 with 3 minors gets rows 3
            // to 5 on expand, and subList(3, 6) clears them again.
            items.subList(position + 1, position + 1 + minors.size).clear()
            notifyItemRangeRemoved(position + 1, minors.size)
        }
        // Rebinds the version row so the arrow rotation and divider follow the new state.
        notifyItemChanged(position)
    }

    /**
     * A version that is still open has no end time yet; its creation time stands for it.
     */
    private fun bindTexts(version: HistoryVersionBean, date: TextView, op: TextView, user: TextView) {
        val time = if (version.endTime == 0L) version.createTime else version.endTime
        date.text = DateUtils.format(time, "yyyy/MM/dd HH:mm")
        op.text = version.opString
        user.text = version.users
    }

    class VersionHolder(val binding: ItemHistoryVersionBinding) : RecyclerView.ViewHolder(binding.root)

    class MinorHolder(val binding: ItemHistoryVersionChildBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Version rows and minor rows use different layouts and holders, told apart by these view
         * types.
         */
        private const val TYPE_VERSION = 0
        private const val TYPE_MINOR = 1
    }
}
