/*
 * Shows list items in a RecyclerView using one of three holder layouts (search, grid or list),
 * chosen by the mode flags when each holder is created. Click, long-click and more-button
 * listeners look up the bean at the holder's current adapter position and hand it to the item
 * listener. New data is diffed against the current list on a background scheduler, and the result
 * is applied on the UI scheduler. The adapter reads the mode flags only in onCreateViewHolder and
 * onBindViewHolder, so changing them does not affect holders that already exist.
 */
package com.evtedor.app.list.folderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.TraceReporter
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.base.diff.ListDiffCallback
import app.list.search.BaseItemViewHolder
import app.list.search.GridItemViewHolder
import app.list.search.ListItemViewHolder
import app.list.search.SearchItemHolder
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchNode
import com.evtedor.app.list.slideselect.SlideSelectHelperAdapter
import app.listview.FocusableAdapter
import com.evtedor.app.rx.Schedulers
import com.evtedor.app.rx.ui.UiSchedulers
import com.evtedor.app.util.LogUtil
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Collections

@Suppress("DEPRECATION")
class FolderListAdapter constructor(
    dateFormatPattern: String,
    private var infoProvideService: InfoProvideService,
    from: String = ""
) : FocusableAdapter<RecyclerView.ViewHolder>(),
    SlideSelectHelperAdapter {

    var isGridMode: Boolean = false
    var searchMode: Boolean = false
    var isEditMode: Boolean = false
    var isShowMore: Boolean = false
    var isDragMode: Boolean = false
    private var itemListener: ItemActionListener? = null
    internal var selectionListener: ItemSelectionListener? = null
    private val dateFormat = SimpleDateFormat(dateFormatPattern)
    /**
     * Starts empty and is replaced as a whole by applyDiffResult, so it always matches the diff
     * most recently dispatched.
     */
    private var dataList = Collections.emptyList<BaseListItemBean>()

    /**
     * Holds the diff subscription that is still pending; it is cleared on every updateData and on
     * detach.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun setItemListener(itemListener: ItemActionListener?) {
        this.itemListener = itemListener
    }

    fun setSelectionListener(selectionListener: ItemSelectionListener?) {
        this.selectionListener = selectionListener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Lets item views draw beyond their own bounds inside the RecyclerView.
        recyclerView.clipChildren = false
    }

    override fun isItemSelected(position: Int): Boolean {
        // A position of -1 (NO_POSITION) or one past the end returns false instead of throwing.
        if (position <= -1 || position >= dataList.size) {
            return false
        }
        val bean = dataList[position]
        return bean?.selected ?: false
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not a BaseItemViewHolder are left unbound.
        if (holder is BaseItemViewHolder) {
            val bean = dataList[position]

            holder.bind(bean, isEditMode, isShowMore)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Search mode wins over grid mode, and only the search holder receives itemListener.
        val viewHolder = if (searchMode) {
            SearchItemHolder(
                inflater.inflate(R.layout.list_search_mode_item, parent, false),
                parent,
                dateFormat,
                itemListener
            )
        } else if (isGridMode) {
            GridItemViewHolder(inflater.inflate(R.layout.list_grid_mode_item, parent, false), parent, dateFormat)
        } else {
            ListItemViewHolder(inflater.inflate(R.layout.list_list_mode_item, parent, false), parent, dateFormat)
        }
        // Each of the three layouts needs a view with id mIvMore; otherwise the click wiring below
        // fails.
        val moreView = viewHolder.itemView.findViewById<ImageView>(R.id.mIvMore)

        moreView.setOnClickListener {
            dispatchItemCallback(viewHolder, "mIvMore clicked") { position, itemModel ->
                itemListener?.onItemMoreClick(viewHolder.itemView, position, itemModel)
                true
            }
        }

        viewHolder.itemView.setOnClickListener {
            dispatchItemCallback(viewHolder, "itemView clicked") { position, itemModel ->
                if (isEditMode) {
                    itemListener?.onSearchItemClick(position, itemModel)
                } else {
                    itemListener?.onItemClick(position, itemModel)
                    if (itemModel is SearchDocumentBean) {
                        TraceReporter.reportTabSearchAction("clickSearchResult")
                    }
                }
                true
            }
        }
        viewHolder.itemView.setOnLongClickListener {
            dispatchItemCallback(viewHolder, "itemView longClicked") { position, itemModel ->
                itemListener?.onItemLongClick(viewHolder.itemView, position, itemModel) ?: false
            }
        }

        val itemView = viewHolder.itemView
        // Only root views of type CustomMoveStateLayout get the move touch handling.
        if (itemView is CustomMoveStateLayout) {
            itemView.setOnTouchListener(FolderItemMoveCallback(this, viewHolder))
        }
        return viewHolder
    }

    /**
     * Reads adapterPosition when the event fires, not when the holder was bound, so an item
     * shifted by a diff still resolves to the right bean. A holder with NO_POSITION logs the
     * message and returns false without calling the function.
     */
    internal fun dispatchItemCallback(
        viewHolder: RecyclerView.ViewHolder,
        message: String,
        function: (Int, BaseListItemBean) -> Boolean
    ): Boolean {
        val adapterPosition = viewHolder.adapterPosition
        return if (adapterPosition != RecyclerView.NO_POSITION) {
            val item = dataList[adapterPosition]
            function(adapterPosition, item)
        } else {
            LogUtil.e("ListAdapter", "$message but position is invalid")
            false
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        LogUtil.i("ListAdapter", "onDetachedFromRecyclerView: ")
        // Disposes any diff still running, so its result is never applied to an adapter that has
        // been detached.
        disposables.clear()
    }

    /**
     * Returns null instead of throwing for out-of-range positions; for example, with 3 items both
     * -1 and 3 give null.
     */
    fun getItem(position: Int): BaseListItemBean? {
        return if (position <= -1 || position >= dataList.size) {
            null
        } else {
            dataList[position]
        }

    }

    /**
     * With 3 items, position 3 only logs an error, and no removal is notified.
     */
    fun removeItemAt(position: Int) {
        if (position < dataList.size && position >= 0) {
            dataList.removeAt(position)
            notifyItemRemoved(position)
        } else {
            LogUtil.e("ListAdapter", "removeItemAt $position error since it's out of bound")
        }
    }

    /**
     * The list must be swapped before the updates are dispatched, because the notify callbacks may
     * read getItemCount and bind against the new data.
     */
    fun applyDiffResult(newData: List<BaseListItemBean>, result: DiffUtil.DiffResult) {
        this.dataList = newData
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    fun updateData(
        newData: List<BaseListItemBean>
    ) {
        // Drops a diff still in flight, so only the latest newData is ever applied; the new diff
        // is taken against dataList as it stands now.
        disposables.clear()
        val diffCallback = ListDiffCallback(dataList, newData)
        val d = Single.fromCallable {
            // The true argument makes the diff also detect moved items.
            DiffUtil.calculateDiff(
                diffCallback,
                true
            )
        }
            .subscribeOn(Schedulers.mutateData())
            .observeOn(UiSchedulers.ui())
            .subscribe({ result -> applyDiffResult(newData, result) }, {
                // On failure dataList stays unchanged and nothing is notified.
                LogUtil.e("ListAdapter", "calculateDiff error")
            })
        disposables.add(d)
    }

    interface ItemActionListener {
        fun onItemClick(position: Int, item: BaseListItemBean)
        fun onItemMoreClick(view: View, position: Int, item: BaseListItemBean)
        fun onItemLongClick(view: View, position: Int, item: BaseListItemBean): Boolean
        fun onSearchItemClick(position: Int, item: BaseListItemBean)
        /**
         * Has an empty default, so implementers need not override it.
         */
        fun onSearchNodeChanged(item: BaseListItemBean, node: SearchNode) {}
    }

    interface ItemSelectionListener {
        fun onItemClick(view: View, position: Int, item: BaseListItemBean)
        fun onItemLongClick(view: View, position: Int, item: BaseListItemBean)
    }
}
