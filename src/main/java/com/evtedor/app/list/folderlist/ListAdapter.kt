/*
 * Backs a RecyclerView that shows a list of item beans as either grid tiles or list rows, and
 * forwards taps, long presses and post-long-press moves to listeners the caller registers.
 * setDataList computes a diff off the main thread and swaps in the new list only when it is
 * dispatched. Each view holder gets its click and touch handlers once, when it is created. Those
 * handlers look up the holder's current adapter position and the item at that moment before
 * calling a listener. The mode flags are read at creation and bind time, so a change reaches only
 * rows created or bound afterwards.
 */
package com.evtedor.app.list.folderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.base.diff.ListDiffCallback
import com.evtedor.app.list.folderlist.view.BaseItemViewHolder
import com.evtedor.app.list.folderlist.view.GridItemViewHolder
import com.evtedor.app.list.folderlist.view.ListItemViewHolder
import com.evtedor.app.list.slideselect.SlideSelectHelperAdapter
import com.evtedor.app.list.util.isValidPosition
import com.evtedor.app.list.widgets.FocusableAdapter
import com.evtedor.app.util.Log
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Collections

/**
 * function:列表 Adapter
 *
 **/
private const val TAG = "ListAdapter"

open class ListAdapter(dateFormatPattern: String, infoProvideService: InfoProvideService, from: String = "") : FocusableAdapter<RecyclerView.ViewHolder>(), SlideSelectHelperAdapter {

    /**
     * One formatter instance is handed to every view holder this adapter creates.
     */
    protected val format: SimpleDateFormat = SimpleDateFormat(dateFormatPattern)

    /**
     * Decides whether a plain item tap goes to onSelectableItemClick or to onItemClick.
     */
    var isMultiSelectMode: Boolean = false

    /**
     * 磁贴模式：false，用户切换的文件列表 UI 展现形态：磁贴 和 列表
     */
    var isGridMode: Boolean = false

    /**
     * 是否为拖拽模式：true，拖拽模式下所有 view 同步变为拖拽视图 Ui
     */
    var isDragMode: Boolean = false

    // 平台类型：既可赋值为 List，也允许 removeAt
    private var mDataList = Collections.emptyList<BaseListItemBean>()

    private var mInfoProvideService: InfoProvideService = infoProvideService

    private var mFrom: String = from

    private var mOnItemClickListener: OnItemClickListener? = null

    private var mOnItemTouchListener: OnItemTouchListener? = null

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Calling this again clears the pending diff first, so if two lists arrive quickly the first
     * result is never applied and only the latest list is shown. The old list is captured before
     * the background work starts.
     */
    fun setDataList(newData: List<BaseListItemBean>) {
        mCompositeDisposable.clear()
        val oldData = mDataList
        mCompositeDisposable.add(ListDiffCallback(oldData, newData)
                .let {
                    Single.fromCallable {
                        DiffUtil.calculateDiff(it)
                    }
                }.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { diffResult ->
                            mDataList = newData
                            // mDataList is replaced just before dispatching, on the main thread,
                            // so getItemCount already reports the new size when RecyclerView
                            // applies the diff.
                            diffResult.dispatchUpdatesTo(this)
                        },
                        { e ->
                            Log.e(TAG, "setDataList: error")
                        }
                )
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Lets item views draw outside their own bounds within the RecyclerView.
        recyclerView.clipChildren = false
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Log.i(TAG, "onDetachedFromRecyclerView: ")
        // Drops any diff still in flight so its result is not dispatched after the adapter leaves
        // the view.
        mCompositeDisposable.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout is fixed when the holder is created. Holders that already exist keep their
        // layout after isGridMode changes.
        val viewHolder: RecyclerView.ViewHolder = if (isGridMode) {
            val itemView = layoutInflater.inflate(R.layout.list_grid_mode_item, parent, false)
            GridItemViewHolder(itemView, parent, format)
        } else {
            val itemView = layoutInflater.inflate(R.layout.list_list_mode_item, parent, false)
            ListItemViewHolder(itemView, parent, format)
        }
        // Listeners are attached once per holder, not on every bind. That is why the handlers read
        // the position when the event happens.
        setItemClickListener(viewHolder)
        return viewHolder
    }

    private fun setItemClickListener(viewHolder: RecyclerView.ViewHolder) {
        // The more button consumes its click and reports the row's view along with the item.
        viewHolder.itemView.findViewById<ImageView>(R.id.mIvMore).setOnClickListener {
            checkPositionBeforeInvoke(viewHolder, "mIvMore clicked") { position, item ->
                mOnItemClickListener?.onMoreClick(viewHolder.itemView, position, item)
                true
            }
        }
        viewHolder.itemView.setOnClickListener {
            checkPositionBeforeInvoke(viewHolder, "itemView clicked") { position, item ->
                if (isMultiSelectMode) {
                    mOnItemClickListener?.onSelectableItemClick(position, item)
                } else {
                    mOnItemClickListener?.onItemClick(position, item)
                }
                true
            }
        }
        // The listener's answer is returned to the View, so a missing listener or a false return
        // leaves the long press unconsumed.
        viewHolder.itemView.setOnLongClickListener {
            checkPositionBeforeInvoke(viewHolder, "itemView longClicked") { position, item ->
                mOnItemClickListener?.onItemLongClick(viewHolder.itemView, position, item)
                        ?: false
            }
        }

        // 长按移动
        val customMoveStateLayout = viewHolder.itemView
        // Only item roots of this layout type get the long-press move callbacks. Other layouts
        // skip this wiring.
        if (customMoveStateLayout is CustomMoveStateLayout) {
            customMoveStateLayout.setOnTouchListener(object : CustomMoveStateLayout.MoveStateListener {
                override fun onMoveAfterLongPress() {
                    checkPositionBeforeInvoke(viewHolder, "itemView onMoveAfterLongPress") { position, item ->
                        mOnItemTouchListener?.onItemMoveAfterLongPress(viewHolder.itemView, position, item)
                        true
                    }
                }

                override fun onCancelLongPress() {
                    checkPositionBeforeInvoke(viewHolder, "itemView onCancelLongPress") { position, item ->
                        mOnItemTouchListener?.onItemCancelLongPress(viewHolder.itemView, position, item)
                        true
                    }
                }
            })
        }
    }

    /**
     * Reads adapterPosition when the event fires because the holder may since have been rebound or
     * its row removed. If isValidPosition rejects the position, the event is logged and false is
     * returned without calling the action. Otherwise the action's return value is passed back.
     */
    private fun checkPositionBeforeInvoke(viewHolder: RecyclerView.ViewHolder, actionInfo: String, action: (position: Int, item: BaseListItemBean) -> Boolean): Boolean {
        val position = viewHolder.adapterPosition
        var isValidPosition = false
        if (isValidPosition(position)) {
            isValidPosition = action.invoke(position, mDataList[position])
        } else {
            Log.e(TAG, "$actionInfo but position is invalid")
        }
        return isValidPosition
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseItemViewHolder) {
            val item = mDataList[position]
            // The mode flags are read here, so toggling them shows only on rows bound afterwards.
            holder.bindView(item, this.isMultiSelectMode, this.isDragMode)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Returns null instead of throwing when the index is out of range. For example, with three
     * items, index 3 or -1 gives null.
     */
    fun getItemByIndex(index: Int): BaseListItemBean? {
        return if (index > -1 && index < mDataList.size) {
            mDataList[index]
        } else {
            null
        }
    }

    /**
     * Reports false for any index outside the list, and false when the item is not selected.
     */
    override fun isItemSelected(index: Int): Boolean {
        var isSelected = false
        if (index > -1 && index < mDataList.size) {
            val item = mDataList[index]
            isSelected = item?.selected ?: false
        }
        return isSelected
    }

    /**
     * Removes in place and notifies a single removal, with no diff computed. An out-of-range
     * position is only logged.
     */
    fun removeItemAt(position: Int) {
        if (position < mDataList.size && position >= 0) {
            mDataList.removeAt(position)
            notifyItemRemoved(position)
        } else {
            Log.e(TAG, "removeItemAt $position error since it's out of bound")
        }
    }

    /**
     * 某个item点击回调
     */
    interface OnItemClickListener {

        fun onItemClick(position: Int, itemModel: BaseListItemBean)

        fun onSelectableItemClick(position: Int, itemModel: BaseListItemBean)

        fun onMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean)

        /**
         * The return value tells the item view whether the long press was consumed.
         */
        fun onItemLongClick(selectedView: View?, position: Int, itemModel: BaseListItemBean?): Boolean

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Receives moves that start after a long press on a CustomMoveStateLayout row, and
     * cancellations of that long press.
     */
    interface OnItemTouchListener {

        fun onItemMoveAfterLongPress(selectedView: View, position: Int, itemModel: BaseListItemBean)

        fun onItemCancelLongPress(selectedView: View, position: Int, itemModel: BaseListItemBean)

    }

    fun setOnItemTouchListener(onItemTouchListener: OnItemTouchListener?) {
        mOnItemTouchListener = onItemTouchListener
    }

}
