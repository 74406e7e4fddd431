/*
 * Feeds a RecyclerView whose position 0 is a header showing starred items in a nested horizontal
 * list, followed by one row per recently edited item. updateData runs a DiffUtil comparison of
 * both old and new lists off the main thread, then swaps the lists and dispatches the changes on
 * the main thread. Row clicks are routed through handleItemEvent, which subtracts the header
 * offset before calling the item action listener. The header's scroll state is saved when its
 * holder is recycled and restored on its next bind. gridMode is read only in onCreateViewHolder,
 * so changing it leaves holders that already exist with their old layout.
 */
package com.evtedor.app.list.shortcut.view

import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.widgets.WrappedGridLayoutManager
import com.evtedor.app.widgets.EmptyView
import com.evtedor.app.list.shortcut.diff.ShortcutListDiffCallback
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.list.search.BaseItemViewHolder
import app.list.search.GridItemViewHolder
import app.list.search.ListItemViewHolder
import app.listview.FocusableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.settings.AppPreferences
import java.text.SimpleDateFormat

class ShortCutListAdapter(
    dateFormatPattern: String,
    infoProvideService: InfoProvideService
) : FocusableAdapter<RecyclerView.ViewHolder>() {

    private var gridMode = false
    private var recentlyEditDataList: List<BaseListItemBean> = emptyList()
    private var starredDataList: List<BaseListItemBean> = emptyList()
    /**
     * Holds the pending diff subscription; it is cleared before each new diff and on detach, so
     * only the latest update can reach the adapter.
     */
    private val disposableContainer = CompositeDisposable()
    /**
     * Built once from the constructor pattern and handed to every item holder this adapter
     * creates.
     */
    private val startFormatDate = SimpleDateFormat(dateFormatPattern)
    private var infoProvideServiceA = infoProvideService

    companion object {
        private const val DEFAULT_INDEX = 0
        /**
         * Only the header value is tested elsewhere; any other view type makes an item holder.
         */
        private const val ITEM_TYPE_ITEM_VIEW = 100
        private const val ITEM_TYPE_HEADER = 101
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // Only a GridLayoutManager gets the custom span lookup; any other layout manager is left
        // as it is.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = ShortcutSpanSizeLookup(this, layoutManager)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ITEM_TYPE_HEADER) {
            val view = inflater.inflate(R.layout.list_shortcut_header, parent, false)
            return HeaderViewHolder(view)
        } else {
            // Picks the row layout from gridMode at creation time, so a recycled holder keeps the
            // layout it was created with.
            val viewHolder = if (gridMode) {
                val itemView = inflater.inflate(R.layout.list_grid_mode_item, parent, false)
                GridItemViewHolder(itemView, parent, startFormatDate)
            } else {
                val itemView = inflater.inflate(R.layout.list_list_mode_item, parent, false)
                ListItemViewHolder(itemView, parent, startFormatDate)
            }
            // The more icon and the whole row both use ShortcutClickListener, told apart only by
            // the third argument: 0 on mIvMore, 1 on the row.
            viewHolder.itemView.findViewById<ImageView>(R.id.mIvMore).setOnClickListener(ShortcutClickListener(this, viewHolder, 0))
            viewHolder.itemView.setOnClickListener(ShortcutClickListener(this, viewHolder, 1))
            viewHolder.itemView.setOnLongClickListener(ItemLongClickListener(this, viewHolder))
            return viewHolder
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Disposes a diff that is still running, so its result is not dispatched to an adapter no
        // longer attached.
        disposableContainer.clear()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_HEADER -> {
                (holder as HeaderViewHolder).bind(starredDataList)
            }

            else -> {
                // Row positions are shifted by one for the header; for example, position 3 binds
                // recentlyEditDataList[2].
                val data = recentlyEditDataList[position - 1]
                (holder as BaseItemViewHolder).bind(data, false, false)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so the count is at least 1 and the header shows even with
        // no recent items.
        return recentlyEditDataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < 1) {
            ITEM_TYPE_HEADER
        } else {
            ITEM_TYPE_ITEM_VIEW
        }
    }

    /**
     * 更新数据
     */
    fun updateData(newHeaderList: List<BaseListItemBean>, newRecentlyEditDataList: List<BaseListItemBean>) {
        //如果传过来的收藏列表不为空，保存到sp中，以供key_shortcut_count的key值访问
        if (newHeaderList.isNotEmpty()) {
            // The starred count is stored only for a non-empty list, so an empty update leaves the
            // previously stored count in place.
            AppPreferences.getInstance().put(
                "key_shortcut_count",
                newHeaderList.size
            )
        }
        // Dropping any earlier diff keeps an older, slower result from being applied after this
        // newer one.
        disposableContainer.clear()
        disposableContainer.add(
            Single.fromCallable {
                // The diff is computed on an io thread; the adapter's lists are read there as the
                // old side but are replaced only later in the main-thread callback.
                DiffUtil.calculateDiff(
                    ShortcutListDiffCallback(
                        this.starredDataList,
                        newHeaderList,
                        this.recentlyEditDataList,
                        newRecentlyEditDataList
                    )
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { diffResult ->
                        this.starredDataList = newHeaderList
                        // Both lists must be swapped before dispatchUpdatesTo, because the
                        // dispatched notifications make the RecyclerView call getItemCount and
                        // onBindViewHolder against the new data. If the diff fails, the error goes
                        // to ShortcutListErrorLogger and the lists stay unchanged.
                        this.recentlyEditDataList = newRecentlyEditDataList
                        diffResult.dispatchUpdatesTo(this)
                    },
                    ShortcutListErrorLogger.INSTANCE
                )
        )
    }

    fun setGridMode(gridMode: Boolean) {
        this.gridMode = gridMode
    }

    fun setHeaderListener(listener: StarHeaderListAdapter.ItemClickListener) {
        // Stored for the header list; the header holder itself routes starred-item clicks through
        // ShortcutItemListener on this adapter.
        itemClickListener = listener
    }

    /**
     * 设置列表条目操作监听器
     *
     * @param listener 监听器
     */
    fun setItemListener(listener: FolderListAdapter.ItemActionListener) {
        this.itemActionListener = listener
    }

    /**
     * 视图item操作事件转发
     */
    fun onItemClick(holder: BaseItemViewHolder, @Suppress("UNUSED_PARAMETER") itemView: View) {
        // Returns true even when no listener is set; only the long-click result is used by a
        // caller here.
        handleItemEvent(holder, "itemView clicked") { position, bean ->
            itemActionListener?.onItemClick(position, bean)
            return@handleItemEvent true
        }
    }

    /**
     * more按钮操作事件转发
     */
    fun onMoreClick(holder: BaseItemViewHolder, @Suppress("UNUSED_PARAMETER") itemView: View) {
        handleItemEvent(holder, "mIvMore clicked") { position, bean ->
            itemActionListener?.onItemMoreClick(holder.itemView, position, bean)
            return@handleItemEvent true
        }
    }

    fun onItemLongClick(holder: BaseItemViewHolder, @Suppress("UNUSED_PARAMETER") itemView: View): Boolean {
        // Returns the listener's answer, and false when no listener is set or the position is
        // invalid, so the press is then not treated as consumed.
        return handleItemEvent(holder, "itemView longClicked") { position, bean ->
            return@handleItemEvent itemActionListener?.onItemLongClick(holder.itemView, position, bean) ?: false
        }
    }

    private var itemActionListener: FolderListAdapter.ItemActionListener? = null

    var clickListener: View.OnClickListener? = null
        private set

    internal var itemClickListener: StarHeaderListAdapter.ItemClickListener? = null

    /**
     * The saved layout-manager state of the header's starred list. It stays null until the header
     * holder is first recycled.
     */
    private var headerScrollState: Parcelable? = null

    private fun handleItemEvent(
        holder: RecyclerView.ViewHolder,
        logMsg: String,
        action: (position: Int, bean: BaseListItemBean) -> Boolean): Boolean {
        var handled = false
        // adapterPosition is NO_POSITION while the holder is removed or its position is pending;
        // the event is then only logged and reported as not handled.
        val position = holder.adapterPosition
        if(position != RecyclerView.NO_POSITION) {
            // 第0项为头部，数据下标需减一
            handled = action.invoke(position - 1, recentlyEditDataList[position - 1])
        } else {
            Log.e("ShortCutListAdapter", "$logMsg but position is invalid", null)
        }
        return handled
    }

    fun setClickListener(onClickListener: View.OnClickListener) {
        this.clickListener = onClickListener
    }

    /**
     * RecyclerView的ViewHolder
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each header holder owns its own nested adapter for the starred items.
         */
        private val headerListAdapter = StarHeaderListAdapter()
        private val mTlHeader: RelativeLayout = view.findViewById(R.id.mRlHeaderContainer)
        private val mRvHeaderStarList: RecyclerView = view.findViewById(R.id.mRvHeaderStarList)
        private val mAll: TextView = view.findViewById(R.id.mTvAll)
        private val mHeaderEmptyView: EmptyView = view.findViewById(R.id.mHeaderEmptyView)
        private val headerHeightDefault: Int = view.resources.getDimensionPixelSize(R.dimen.ListShortcutHeaderNormalHeight)
        private val headerHeightSingleLine: Int = view.resources.getDimensionPixelSize(R.dimen.ListShortcutHeaderSingleLineHeight)


        init {
            mRvHeaderStarList.itemAnimator = null
            mRvHeaderStarList.adapter = headerListAdapter
            //设置最右边item右部空余
            val rightOffset = itemView.context.resources.getDimensionPixelSize(R.dimen.ListShortcutHeaderRightEdgeItemDisplayWidth)
            // Adds extra space after the right-most starred item, sized by the dimen resource,
            // with 0 passed as the second argument.
            mRvHeaderStarList.addItemDecoration(ShortcutSpacingDecoration(
                rightOffset,
                0
            ))
            // The check means a snap helper is attached only if the list has no fling listener
            // yet, so a second fling listener is never attached to the same list.
            if (mRvHeaderStarList.onFlingListener == null) {
                val snapHelper = CenterSnapHelper()
                snapHelper.attachToRecyclerView(mRvHeaderStarList)
            }
            headerListAdapter.setItemClickListener(ShortcutItemListener(this@ShortCutListAdapter))
            // clickListener is read when the click happens, so a listener set later through
            // setClickListener still receives the "All" click.
            mAll.setOnClickListener { clickListener?.onClick(it) }
        }

        /**
         * 绑定数据，包括列表数据和布局参数数据
         */
        fun bind(itemModelList: List<BaseListItemBean>) {
            val headerParam = mTlHeader.layoutParams
            val params = mRvHeaderStarList.layoutParams

            val dataSize = itemModelList.size
            // "All" is shown only above four starred items; for example, 5 items show it and 4
            // hide it.
            mAll.visibility = if (dataSize > 4) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // 初始化时计算收藏RV的行数
            if (itemModelList.isEmpty()) {
                // With an empty list, the starred list is hidden and not updated, the empty view
                // is shown and the header keeps its default height.
                mRvHeaderStarList.visibility = View.GONE
                headerParam.height = headerHeightDefault
                mHeaderEmptyView.visibility = View.VISIBLE
            } else {
                mHeaderEmptyView.visibility = View.GONE
                mRvHeaderStarList.visibility = View.VISIBLE
                // One or two items use a single-row grid at the single-line height; three or more
                // use a two-row horizontal grid at the default height.
                if (itemModelList.size <= 2) {
                    headerParam.height = headerHeightSingleLine
                    mRvHeaderStarList.layoutManager = WrappedGridLayoutManager(itemView.context, 1, RecyclerView.HORIZONTAL, false)
                } else {
                    headerParam.height = headerHeightDefault
                    mRvHeaderStarList.layoutManager = WrappedGridLayoutManager(itemView.context, 2, RecyclerView.HORIZONTAL, false).apply {
                        // Lets the nested list prefetch up to six items when the outer list
                        // prefetches the header.
                        initialPrefetchItemCount = 6
                    }
                }
                //bindData
                headerListAdapter.updateData(itemModelList)
                //恢复掉scrollState
                mRvHeaderStarList.layoutManager?.onRestoreInstanceState(headerScrollState)
            }
            // Reassigning the layout params applies the height changed above.
            mTlHeader.layoutParams = headerParam
            mRvHeaderStarList.layoutParams = params
        }

        fun saveScrollState(): Parcelable? {
            // Returns null when no layout manager has been set yet, which happens if the holder
            // has so far only been bound with an empty list.
            return mRvHeaderStarList?.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is HeaderViewHolder) {
            // Only the header holder's state is kept, and it is restored the next time a header is
            // bound.
            headerScrollState = holder.saveScrollState()
        }
    }

}
