/*
 * Base view holder for search result rows and cells: bind stores the item in currentItem, and the
 * protected bindX helpers then read that stored item to fill one child view each. Subclasses must
 * call super.bind before any helper, because the helpers cast or dereference currentItem and
 * several use !! on it. One SimpleDateFormat from the constructor formats every timestamp, so all
 * holders sharing it show dates the same way.
 */
package app.list.search

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchFolderBean
import com.evtedor.app.list.widgets.IconContainer
import java.text.SimpleDateFormat

abstract class BaseItemViewHolder(itemView: View, private val format: SimpleDateFormat) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Holds the last bound item. It stays null until the first bind, and every helper below reads
     * from it rather than taking the model as a parameter.
     */
    private var currentItem: BaseListItemBean? = null

    @CallSuper
    open fun <T : BaseListItemBean> bind(model: T, selectMode: Boolean, isDrag: Boolean) {
        currentItem = model
        // Outside select mode the selected flag is forced off, so a recycled view does not keep a
        // previous item's selection highlight.
        if (selectMode) {
            itemView.isSelected = model.selected
        } else {
            itemView.isSelected = false
        }
    }

    protected fun bindIcon(iconContainer: IconContainer, isGrid: Boolean) {
        // The icon depends on the concrete bean type; any other type leaves the container
        // unchanged and only logs an error.
        if (currentItem is FolderBean) {
            iconContainer.setFolderIcon(currentItem as FolderBean)
        } else if (currentItem is DocumentBean) {
            iconContainer.setDocumentIcon(isGrid, currentItem as DocumentBean)
        } else {
            Log.e("BaseItemViewHolder", "set Icon unknown type")
        }
    }

    protected fun bindName(textView: TextView) {
        val name: CharSequence?
        if (currentItem is SearchDocumentBean) {
            name =
                if (TextUtils.isEmpty((currentItem as SearchDocumentBean).highlightTitleSpannableStr)) {
                    itemView.resources.getString(R.string.MubuNative_List_Untitled)
                } else {
                    (currentItem as SearchDocumentBean).highlightTitleSpannableStr
                }
        } else if (currentItem is SearchFolderBean) {
            name = (currentItem as SearchFolderBean).highlightTitleSpannableStr
        } else {
            if (TextUtils.isEmpty(currentItem?.name)) {
                name = itemView.resources.getString(R.string.MubuNative_List_Untitled)
            } else {
                name = currentItem?.name
            }
        }
        textView.text = name
    }

    protected fun bindUpdateTime(tvModifyTime: TextView) {
        tvModifyTime.text = format.format(currentItem?.updateTime)
    }

    protected fun bindCreateTime(tvModifyTime: TextView) {
        tvModifyTime.text = format.format(currentItem?.createTime)
    }

    protected fun bindEditedAt(tvEditAt: TextView) {
        tvEditAt.text =
            tvEditAt.context.getString(R.string.MubuNative_List_Edit_at) + ' ' + format.format(
                currentItem?.updateTime
            )
    }

    protected fun bindUploadState(uploadState: ImageView) {
        uploadState.visibility =
            if (currentItem!!.metaChanged || (currentItem is DocumentBean && (currentItem as DocumentBean).dataChanged)) View.VISIBLE else View.GONE
    }

    protected fun bindEditedLabel(tvEditAt: TextView) {
        tvEditAt.text =
            tvEditAt.context.getString(R.string.MubuNative_List_Edit_at) + ' ' + format.format(
                currentItem?.updateTime
            )
    }

    /**
     * Open so subclasses can change the selection icon; it does nothing before the first bind.
     */
    protected open fun bindSelectIcon(ivSelect: ImageView) {
        if (currentItem != null) {
            val iconRes: Drawable?
            if (currentItem!!.selected) {
                iconRes = itemView.context.getDrawable(R.drawable.list_ic_selected)
            } else {
                iconRes = itemView.context.getDrawable(R.drawable.list_ic_unselected)
            }
            ivSelect.setImageDrawable(iconRes)
        }
    }

    /**
     * A null view is skipped, but currentItem must already be set or the !! throws.
     */
    protected fun bindStarred(ivStarred: ImageView?) {
        if (ivStarred != null) {
            ivStarred.visibility = if (currentItem!!.staredBoolean) View.VISIBLE else View.GONE
        }
    }

    protected fun bindEncrypted(ivEncrypted: ImageView) {
        ivEncrypted.visibility = if (currentItem!!.encryptedBoolean) View.VISIBLE else View.GONE
    }

    protected fun hideView(ivStarred: ImageView?) {
        if (ivStarred != null) {
            ivStarred.visibility = View.GONE
        }
    }
}
