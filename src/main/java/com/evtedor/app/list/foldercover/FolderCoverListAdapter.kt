/*
 * Shows folder covers in a RecyclerView, grouped under title rows. setData replaces the list of
 * CoverEntity items and redraws everything. Each item becomes a title row when it is a GroupBean
 * and a cover cell otherwise. Under a GridLayoutManager, header items span the full row. Cover
 * cells load a rounded bitmap with Glide and forward taps on the image to the listener registered
 * with setItemClickListener.
 */
package com.evtedor.app.list.foldercover

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evtedor.app.list.R
import com.evtedor.app.list.foldercover.beans.CoverEntity
import com.evtedor.app.list.foldercover.beans.GroupBean
import com.evtedor.app.list.foldercover.beans.ImageBean
import com.evtedor.app.list.util.isValidPosition
import com.evtedor.app.util.Log
import com.evtedor.app.util.glide.CommonGlideUrl

private const val TAG = "FolderCoverListAdapter"

class FolderCoverListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setItemClickListener is called; taps before then are dropped by the safe call in
     * the click handler.
     */
    internal var mListener: OnItemClickListener? = null
    /**
     * Held by reference. setData swaps it, and the span lookup and click handler read it at call
     * time, so they see whichever list was set last.
     */
    internal var mDataList: List<CoverEntity> = ArrayList()

    /**
     * Span sizes are set only if the RecyclerView already has a GridLayoutManager when this
     * adapter is attached; a manager set later keeps its own lookup.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            setSpanSizeLookup(layoutManager)
        }
    }


    /**
     * A header takes every column, so it sits alone on its row. For example, with spanCount 3 a
     * header fills one row and the covers after it fill three per row.
     */
    private fun setSpanSizeLookup(manager: GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mDataList.get(position).isHeader) {
                    manager.spanCount
                } else {
                    1
                }
            }
        }
        // Lets GridLayoutManager cache computed span indexes rather than recount them on each
        // layout pass.
        manager.spanSizeLookup.isSpanIndexCacheEnabled = true
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * The type is chosen by class, not by isHeader as in the span lookup. GroupBean items become
     * titles and every other entity becomes a cover.
     */
    override fun getItemViewType(position: Int): Int {
        // 100: group title, 101: cover image
        return if (mDataList[position] is GroupBean) 100 else 101
    }

    /**
     * Unknown view types fall back to a title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            101 -> {
                CoverViewHolder(inflater, parent)
            }
            100 -> {
                TitleViewHolder(inflater, parent)
            }
            else -> {
                TitleViewHolder(inflater, parent)
            }
        }
    }

    /**
     * The casts follow the holder chosen from getItemViewType. A GroupBean reaches a
     * TitleViewHolder, and anything else must be an ImageBean or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mBean: CoverEntity? = mDataList[position]
        when (holder) {
            is TitleViewHolder -> {
                holder.bindView(mBean as GroupBean)
            }
            is CoverViewHolder -> {
                val imageBean = mBean as ImageBean
                val url = imageBean.roundImgUrl
                holder.bindView(imageBean)
            }
            else -> {
            }
        }
    }

    /**
     * Inner class, so the click handler can read the adapter's current list and listener.
     */
    inner class CoverViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_folder_cover, parent, false
            )
        ) {
        private val mIvCover: ImageView = itemView.findViewById(R.id.mIvCover)
        private val mIvSelectedMask: ImageView =
            itemView.findViewById(R.id.mIvSelectedMask)
        /**
         * Read once per holder and reused for every image bound into it.
         */
        private val mCornerRadius: Int =
            itemView.resources.getDimensionPixelSize(R.dimen.ListFolderCoverItemCornerRadius)

        fun bindView(imageBean: ImageBean) {
            // Both branches set visibility because holders are recycled, so a reused cell never
            // keeps a stale mask; INVISIBLE keeps the mask's layout space.
            if (imageBean.isSelected) {
                mIvSelectedMask.visibility = View.VISIBLE
            } else {
                mIvSelectedMask.visibility = View.INVISIBLE
            }
            val url = imageBean.roundImgUrl
            // Caches both source and transformed data on disk. The placeholder shows until the
            // bitmap arrives, and the bitmap is then clipped to mCornerRadius.
            Glide.with(mIvCover.context)
                .asBitmap().apply(RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ))
                .load(CommonGlideUrl(url ?: ""))
                .listener(object : RequestListener<Bitmap>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.e(TAG, "Load failed $url", e)
                        // Returning false lets Glide go on with its default failure handling on
                        // the target.
                        return false
                    }
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.d(TAG, "onResourceReady: $url")
                        // Returning false lets Glide set the bitmap into mIvCover as usual.
                        return false
                    }
                })
                .placeholder(ContextCompat.getDrawable(itemView.context,
                    R.drawable.list_ic_default_cover
                ))
                .transform(RoundedCorners(mCornerRadius))
                .into(mIvCover)
        }

        init {
            mIvCover.setOnClickListener {
                // The position is read at tap time rather than bind time, since the item may have
                // moved or been removed since binding. It is checked, and the entry is confirmed
                // to be an ImageBean before the cast.
                val adapterPosition = adapterPosition
                if (isValidPosition(
                        adapterPosition
                    ) && mDataList[adapterPosition] is ImageBean
                ) {
                    mListener?.onImageItemClick(
                        adapterPosition,
                        mDataList[adapterPosition] as ImageBean
                    )
                }
            }
        }
    }

    inner class TitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_title, parent,
                false
            )
        ) {
        private val mTvTitle: TextView = itemView.findViewById(R.id.mTvTitle)

        fun bindView(groupBean: GroupBean) {
            mTvTitle.text = groupBean.groupName
        }

    }

    fun setData(data: List<CoverEntity>) {
        mDataList = data
        // Rebinds every row, since no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    /**
     * Receives the adapter position and the tapped ImageBean.
     */
    interface OnItemClickListener {
        fun onImageItemClick(position: Int, imageBean: ImageBean)
    }

}
