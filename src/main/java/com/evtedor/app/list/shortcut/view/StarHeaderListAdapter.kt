/*
 * An adapter that shows a list of folder and document items as fixed-width cells in a
 * RecyclerView, each cell showing a name and an icon. updateData diffs the shown list against the
 * new one on an io thread, and applyDiffResult applies the result on the main thread by swapping
 * dataList and dispatching the changes. Clicks and long clicks go out through itemClickListener
 * and ItemLongClickListener. Both read dataList at the moment of the click. A diff still running
 * is dropped when a newer update arrives or the adapter is detached.
 */
package com.evtedor.app.list.shortcut.view

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.DiffResultCallable
import com.evtedor.app.list.widgets.IconContainer
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.list.base.diff.ListDiffCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class StarHeaderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal var dataList: List<BaseListItemBean> = emptyList()
    private val disposables = CompositeDisposable()
    internal var itemClickListener: ItemClickListener? = null

    companion object {
        /**
         * getItemViewType returns this for every position, and onCreateViewHolder ignores the
         * type, so every row uses ItemViewHolder.
         */
        const val viewType = 1000
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * dataList must be replaced before dispatching, because the notify calls make RecyclerView
     * rebind rows from dataList; calling it off the main thread or with a mismatched list corrupts
     * the view.
     */
    fun applyDiffResult(newDataList: List<BaseListItemBean>, diffResult: DiffUtil.DiffResult) {
        dataList = newDataList
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    fun updateData(newDataList: List<BaseListItemBean>) {
        // Disposing the pending diff stops an older, slower result from being applied after a
        // newer one.
        disposables.clear()
        // dataList changes only in applyDiffResult, so after a cancelled diff this is still the
        // list on screen, which keeps the diff consistent.
        val oldDataList = this.dataList
        val callback =
            ListDiffCallback(oldDataList, newDataList)
        // Diff is computed off the main thread; the result is applied on the main thread
        val observer = ConsumerSingleObserver<DiffUtil.DiffResult>({ diffResult -> applyDiffResult(newDataList, diffResult) }, StarHeaderErrorLogger.INSTANCE)
        // On failure the error goes to StarHeaderErrorLogger.INSTANCE, applyDiffResult is never
        // called, and dataList stays unchanged.
        Single.fromCallable(DiffResultCallable(callback, 1)).map { it as DiffUtil.DiffResult }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        // Tracking the observer lets clear() here or in onDetachedFromRecyclerView cancel it.
        disposables.add(observer)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val vh = holder as ItemViewHolder
        vh.bind(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewHolder = LayoutInflater.from(parent.context).inflate(
            R.layout.list_star_grid_item, parent, false)
        return ItemViewHolder(itemViewHolder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling here keeps a late diff result from dispatching updates to an adapter that is
        // no longer attached.
        disposables.clear()
    }

    inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView
        private val iconContainer: IconContainer

        init {
            nameView = itemView.findViewById(R.id.mTvName)
            iconContainer = itemView.findViewById(R.id.mIconContainer)

            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or the adapter
                // has pending changes, so the guard avoids indexing dataList with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener?.onItemClick(position, dataList[position])
                } else {
                    Log.e("StarHeaderListAdapter", "itemView clicked but position is invalid", null)
                }
            }
            // Long clicks are handed to ItemLongClickListener with this holder and the adapter.
            itemView.setOnLongClickListener(ItemLongClickListener(this,
                this@StarHeaderListAdapter
            ))

            //使用固定宽度布局：宽度为屏幕宽度减去右侧边缘宽度后的一半
            val layoutParams = itemView.layoutParams
            val rightEdgeWidth = itemView.context.resources
                .getDimensionPixelSize(R.dimen.ListShortcutHeaderRightEdgeItemDisplayWidth)
            var realScreenWidth = ScreenUtil.getScreenWidth(itemView.context)
            // Only an Activity context on a tablet in landscape (width greater than height)
            // narrows the base width to a third.
            if (itemView.context is Activity) {
                val activity = itemView.context as Activity
                if (DeviceUtils.isTablet(activity)){
                    if (realScreenWidth > ScreenUtil.getScreenHeight(itemView.context)) {
                        realScreenWidth /= 3
                    }
                }
            }
            // For example, a 1080 px screen with a 120 px edge gives (1080 - 120) / 2 = 480 px,
            // while a 2400 px landscape tablet gives (800 - 120) / 2 = 340 px.
            layoutParams.width = (realScreenWidth - rightEdgeWidth + 0) / 2

            itemView.layoutParams = layoutParams
        }

        @CallSuper
        fun bind(baseListItemBean: BaseListItemBean) {
            // A null or empty name shows the untitled string instead.
            nameView.text = if (TextUtils.isEmpty(baseListItemBean.name)) itemView.context
                    .getString(R.string.MubuNative_List_Untitled) else baseListItemBean.name

            if (baseListItemBean is FolderBean) {
                iconContainer.setFolderIcon(baseListItemBean)
            } else if (baseListItemBean is DocumentBean) {
                iconContainer.setDocumentIcon(false, baseListItemBean)
            } else {
                Log.e("StarHeaderListAdapter", "bindView: unknown type ")
            }
        }
    }

    interface ItemClickListener {
        /**
         * Called from the holder's click handler with a valid position and the item at that
         * position in dataList.
         */
        fun onItemClick(position: Int, item: BaseListItemBean)
        fun onItemLongClick(position: Int, item: BaseListItemBean): Boolean
    }

}
