/*
 * A RecyclerView adapter for the cover grid, built on one flat ListItem list in which GroupBean
 * entries become title rows and every other item is treated as an ImageBean cell. setData replaces
 * the list and redraws everything. When attached to a GridLayoutManager, it installs
 * GridSpanSizeLookup so rows can take different widths. Image cells load the bean's rounded image
 * through Glide with a placeholder and rounded corners, show a mask when the bean is selected, and
 * report taps with position and bean to the registered OnCoverClickListener.
 */
package app.list.foldercover

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
import com.evtedor.app.list.foldercover.PressFilterImageView
import com.evtedor.app.list.foldercover.beans.GroupBean
import com.evtedor.app.list.foldercover.beans.ImageBean
import com.evtedor.app.util.LogUtil
import app.glide.CustomGlideUrl
import items.ListItem

class FolderCoverListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val UNSET = 0
        private const val TAG = "FolderCoverListAdapter"
    }

    private var listener: OnCoverClickListener? = null
    private var items: MutableList<ListItem> = mutableListOf()

    fun setListener(listener: OnCoverClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Group items get type 100 and everything else 101; onCreateViewHolder turns 101 into an image
     * holder and any other type into a group holder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is GroupBean -> 100
        else -> 101
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // With the span index cache enabled, the grid reuses span positions it has already
            // computed instead of recomputing them for each row.
            manager.spanSizeLookup = GridSpanSizeLookup(this, manager)
            manager.spanSizeLookup.isSpanIndexCacheEnabled = true
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is GroupViewHolder) {
            // The casts hold because the holder type was chosen from the same item's view type.
            holder.bind(item as GroupBean)
        } else if (holder is ImageViewHolder) {
            holder.bind((item as ImageBean))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            101 -> ImageViewHolder(inflater, parent)
            else -> GroupViewHolder(inflater, parent)
        }
        return viewHolder
    }

    /**
     * The caller's list is kept as is, not copied, and notifyDataSetChanged rebinds every row
     * since no per-item diff is made.
     */
    fun setData(data: MutableList<ListItem>) {
        items = data
        notifyDataSetChanged()
    }

    inner class GroupViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_title,
                parent,
                false
            )
        ) {
        private val titleView: TextView = itemView.findViewById(R.id.mTvTitle)
        fun bind(groupBean: GroupBean) {
            titleView.text = groupBean.groupName
        }
    }


    inner class ImageViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_folder_cover,
                parent, false
            )
        ) {
        /**
         * Looked up as PressFilterImageView but kept only as an ImageView.
         */
        private val coverView: ImageView = itemView.findViewById<PressFilterImageView>(R.id.mIvCover)
        private val selectedMaskView: ImageView = itemView.findViewById(R.id.mIvSelectedMask)
        /**
         * Read once per holder, then reused by every bind for the RoundedCorners transform.
         */
        private val cornerRadius: Int =
            itemView.resources.getDimensionPixelSize(R.dimen.ListFolderCoverItemCornerRadius)

        init {
            // Set once per holder; the position is read at tap time, so a recycled holder reports
            // its current item, and taps during a layout change, when the position is NO_POSITION,
            // are ignored.
            coverView.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onCoverClick(position, items[position] as ImageBean)
            }
        }

        fun bind(imageBean: ImageBean) {
            // INVISIBLE rather than GONE keeps the mask's space in the layout, so the cell size
            // stays the same when selection changes.
            if (imageBean.isSelected) {
                selectedMaskView.visibility = View.VISIBLE
            } else {
                selectedMaskView.visibility = View.INVISIBLE
            }

            // DiskCacheStrategy.ALL caches both the downloaded data and the rounded result, and a
            // null roundImgUrl becomes an empty-string URL so the request still runs and falls
            // back to the placeholder.
            Glide.with(coverView.context).asBitmap().apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            )
                .load(CustomGlideUrl(imageBean.roundImgUrl ?: ""))
                .listener(CoverLoadListener(imageBean.roundImgUrl))
                .placeholder(itemView.context.getDrawable(R.drawable.list_ic_default_cover))
                .transform(RoundedCorners(cornerRadius))
                .into(coverView)
        }

        /**
         * Both callbacks only log with the URL and return false, leaving Glide to set the bitmap
         * or handle the failure as usual.
         */
        inner class CoverLoadListener(private val url: String?) : RequestListener<Bitmap> {
            override fun onLoadFailed(
                p0: GlideException?,
                p1: Any?,
                p2: Target<Bitmap>,
                p3: Boolean
            ): Boolean {
                LogUtil.e(TAG, "Load failed $url", p0)
                return false
            }

            override fun onResourceReady(
                p0: Bitmap,
                p1: Any,
                p2: Target<Bitmap>?,
                p3: DataSource,
                p4: Boolean
            ): Boolean {
                LogUtil.d(TAG, "onResourceReady: $url")
                return false
            }

        }

    }

    /**
     * Implemented outside the adapter and registered through setListener; taps arrive only for
     * image cells.
     */
    interface OnCoverClickListener {
        fun onCoverClick(position: Int, imageBean: ImageBean)
    }
}
