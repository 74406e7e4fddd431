/*
 * Shows structure options as a grid and keeps at most one selected by setting isSelected on the
 * items of the list it was given, so the caller's items change too. A VIP item stays locked until
 * setVipState(true) is called. While locked it shows the vipIcon badge, and a tap calls
 * showLevelTip instead of selecting it. syncSelection and clearSelection set the flags from
 * outside and redraw the whole list.
 */
package com.evtedor.app.editor.plugin.mindnote

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.ThemeSetting

class MindStructAdapter(
    private val dataList: List<MindStructItem>,
    private val onSelectedListener: (MindStructItem) -> Unit,
    private val showLevelTip: () -> Unit
) : RecyclerView.Adapter<MindStructAdapter.MindStructViewHolder>() {

    /**
     * False until setVipState is called, so VIP items start locked.
     */
    private var vipUser = false

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun clearSelection() {
        dataList.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVipState(isVipUser: Boolean) {
        this.vipUser = isVipUser
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun syncSelection(themeSetting: ThemeSetting) {
        dataList.forEach {
            it.isSelected = it.group == themeSetting.structure
                    && it.op == themeSetting.structureSetting
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MindStructViewHolder, position: Int) {
        val data = dataList[position]
        val itemView = holder.itemView
        val iconIv = itemView.findViewById<ImageView>(R.id.mindMapIv)
        val tipShowLayout = itemView.findViewById<RelativeLayout>(R.id.vipIcon)
        iconIv.setImageResource(data.icon)

        if (data.isVip && !vipUser) {
            tipShowLayout.visibility = View.VISIBLE
        } else {
            tipShowLayout.visibility = View.GONE
        }
        if (data.isSelected) {
            itemView.setBackgroundResource(R.drawable.editor_mind_struct_selected)
        } else {
            itemView.setBackgroundResource(R.drawable.editor_mind_struct_normal)
        }

        // The click listener is replaced on each bind, so a recycled view always acts on its
        // current item.
        itemView.setOnClickListener { onItemClick(data, this, it) }
    }

    companion object {
        /**
         * Tapping the item that is already selected does nothing and does not report again. Any
         * other unlocked item clears every flag, becomes the only selected item, and is passed to
         * onSelectedListener once after the redraw.
         */
        fun onItemClick(data: MindStructItem, adapter: MindStructAdapter, view: View) {
            if (data.isVip && !adapter.vipUser) {
                adapter.showLevelTip.invoke()
            } else {
                if (!data.isSelected) {
                    for (item in adapter.dataList) {
                        item.isSelected = false
                    }
                    data.isSelected = true
                    adapter.notifyDataSetChanged()
                    adapter.onSelectedListener(data)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MindStructViewHolder {
        return MindStructViewHolder(
            android.view.View.inflate(
                parent.context,
                R.layout.editor_item_mind_struct,
                null
            )
        )
    }


    class MindStructViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
