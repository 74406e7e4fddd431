/*
 * Shows a grid or list of color schemes and tracks which one is selected. Each row shows the
 * scheme icon, a selected or normal background, and a VIP badge for VIP schemes while they are
 * locked. Selection is stored in the isSelected field of the MindColorScheme objects passed in, so
 * selectOp and clicks change those caller-owned items in place and then rebind every row. A click
 * first checks whether the scheme is locked, then whether it is already selected, and only then
 * selects it and reports it.
 */
package com.evtedor.app.editor.plugin.mindnote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.evtedor.app.editor.R

class MindColorAdapter(private val dataList: List<MindColorScheme>,
        private val onSelect: (MindColorScheme) -> Unit,
        private val showLevelTip: () -> Unit) : RecyclerView.Adapter<MindColorAdapter.ColorViewHolder>() {
    companion object {
        /**
         * This lives in the companion object, so it reaches the adapter's private state through
         * the adapter argument; view is not used.
         */
        fun onItemClick(
                item: MindColorScheme,
                adapter: MindColorAdapter, view: View) {
            when {
                // locked VIP schemes only show the upgrade tip
                item.isVip && !adapter.vipUnlocked -> {
                    adapter.showLevelTip.invoke()
                }
                // Clicking the scheme that is already selected does nothing, so onSelect is not
                // called again.
                item.isSelected -> {
                }
                else -> {
                    // Clearing every flag before setting one keeps at most one scheme selected.
                    adapter.dataList.forEach { e -> e.isSelected = false }
                    item.isSelected = true
                    adapter.notifyDataSetChanged()
                    adapter.onSelect.invoke(item)
                }
            }
        }
    }

    private var vipUnlocked: Boolean = false

    fun selectOp(key: String?) {
        // A null or empty key leaves the current selection unchanged.
        if (key.isNullOrEmpty()) return

        dataList.forEach {
            // A key that matches no op deselects every scheme; if the key matches several items,
            // all of them become selected.
            it.isSelected = it.op == key
        }
        notifyDataSetChanged()
    }

    fun setVipUnlocked(unlocked: Boolean) {
        vipUnlocked = unlocked
        // A full rebind is needed so that every VIP badge and click check sees the new unlock
        // state.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val dataItem = dataList[position]
        val iv = holder.itemView.findViewById<RoundedImageView>(R.id.colorSchemeIv)
        val rlVip = holder.itemView.findViewById<RelativeLayout>(R.id.vipIcon)

        iv.setImageResource(dataItem.icon)
        holder.itemView.setBackgroundResource(
                if (dataItem.isSelected) R.drawable.editor_mind_color_selected
                else R.drawable.editor_mind_color_normal)
        rlVip.visibility = if (dataItem.isVip && !vipUnlocked) View.VISIBLE else View.GONE
        // The listener is attached again on each bind and captures this position's item.
        holder.itemView.setOnClickListener { view -> onItemClick(dataItem, this, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.editor_item_color_struct, parent, false))
    }

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
