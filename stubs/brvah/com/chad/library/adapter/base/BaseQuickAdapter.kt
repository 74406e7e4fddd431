// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) v3, which no reachable registry serves: only the members the tree calls.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Adapter over a list of items, each shown by inflating one layout and binding it in convert.
 * Headers and footers are not supported here, so no positions are shifted.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @param:LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var onItemClickListener: OnItemClickListener? = null

    val headerLayoutCount: Int
        get() = 0

    protected abstract fun convert(holder: VH, item: T)

    fun getItem(position: Int): T = data[position]

    /**
     * Counts only the data items in this stub, unlike BRVAH, whose adapter also counts its header,
     * footer, empty and load-more views.
     */
    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = getDefItemViewType(position)

    protected open fun getDefItemViewType(position: Int): Int = 0

    protected open fun getLayoutResId(viewType: Int): Int = layoutResId

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutResId(viewType), parent, false)
        // This stub always builds a plain BaseViewHolder and casts it to VH, unlike BRVAH, which
        // creates the adapter's own view-holder type by reflection, so a VH subclass is never
        // constructed here.
        val holder = BaseViewHolder(view) as VH
        view.setOnClickListener { v: View ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, v, position - headerLayoutCount)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, getItem(position))
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    open fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) {
                data.addAll(list)
            }
        }
        notifyDataSetChanged()
    }

    open fun setData(index: Int, item: T) {
        if (index >= data.size) {
            return
        }
        data[index] = item
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position + headerLayoutCount)
        compatibilityDataSizeChanged(1)
    }

    open fun addData(position: Int, newData: Collection<T>) {
        data.addAll(position, newData)
        notifyItemRangeInserted(position + headerLayoutCount, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    /** When the list now holds just the changed items, the whole list is redrawn. */
    protected fun compatibilityDataSizeChanged(size: Int) {
        if (data.size == size) {
            notifyDataSetChanged()
        }
    }
}
