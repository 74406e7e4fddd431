/*
 * Base RecyclerView holder for folder and document items: bindView stores the bound bean in
 * mItemModel and sets the row's selected state, and each protected setter then reads that bean to
 * fill one child view. Subclasses must call super.bindView before the setters, because
 * setQuickAccessState, setEncryptState and setUploadState dereference mItemModel with !! and throw
 * if nothing has been bound. Update times are formatted with the SimpleDateFormat given to the
 * constructor.
 */
package com.evtedor.app.list.folderlist.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchFolderBean
import com.evtedor.app.list.widgets.IconContainer
import com.evtedor.app.util.Log
import java.text.SimpleDateFormat

private const val TAG = "BaseItemViewHolder"

abstract class BaseItemViewHolder(itemView: View, private val format: SimpleDateFormat) :
        RecyclerView.ViewHolder(itemView) {

    protected var mItemModel: BaseListItemBean? = null

    open fun <T> bindView(itemModel: T, isMultiSelect: Boolean, isDragMode: Boolean) where T : BaseListItemBean {
        mItemModel = itemModel
        // Selection only shows in multi-select mode, so with isMultiSelect false the row is
        // unselected even if the bean's selected flag is true.
        itemView.isSelected = isMultiSelect && itemModel.selected
    }

    protected fun setName(mTvName: TextView) {
        // Search beans supply a highlighted title. Other beans use their plain name, or the
        // untitled string when that name is null or empty.
        val name = when (mItemModel) {
            is SearchDocumentBean -> (mItemModel as SearchDocumentBean).highlightTitleSpannableStr
            is SearchFolderBean -> (mItemModel as SearchFolderBean).highlightTitleSpannableStr
            else -> { if (TextUtils.isEmpty(mItemModel?.name)) itemView.resources.getString(R.string.MubuNative_List_Untitled) else mItemModel?.name }
        }
        mTvName.text = name
    }
    /**
     * 隐藏Star图标
     */
    protected fun setStarState(ivStar: ImageView?) {
    	ivStar?.setVisibility(View.GONE)
    }

    protected fun setQuickAccessState(ivQuickAccess: ImageView?) {
        // The starred flag drives the quick-access icon, while setStarState always hides the star
        // icon itself.
        ivQuickAccess?.visibility = if (mItemModel!!.staredBoolean) View.VISIBLE else View.GONE
    }

    protected fun setEncryptState(ivEncrypted: ImageView) {
        ivEncrypted.visibility = if (mItemModel!!.encryptedBoolean) View.VISIBLE else View.GONE
    }
    /**
     * 设置icon
     */
    protected fun setIcon(iconContainer: IconContainer, isGridMode: Boolean) {
        // Only the document icon setter takes isGridMode. Any other bean type leaves the container
        // unchanged and just logs.
        when (mItemModel) {
            is FolderBean -> {
                iconContainer.setFolderIcon(mItemModel as FolderBean)
            }
            is DocumentBean -> {
                iconContainer.setDocumentIcon(isGridMode, mItemModel as DocumentBean)
            }
            else -> {
                Log.e(TAG, "set Icon unknown type")
            }
        }
    }
    /**
     * 设置时间
     */
    protected fun setTime(tvTime: TextView) {
        tvTime.text = format.format(mItemModel?.updateTime)
    }
    /**
     *  显示上传状态
     */
    protected fun setUploadState(ivUpload: ImageView) {
        // Example: a FolderBean with metaChanged false stays hidden, while a DocumentBean shows
        // the marker if either metaChanged or dataChanged is true.
        ivUpload.visibility = if (mItemModel!!.metaChanged || (mItemModel is DocumentBean && (mItemModel as DocumentBean).dataChanged)) View.VISIBLE else View.GONE
    }
    /**
     * 设置复选框状态
     */
    protected open fun setSelectState(ivSelect: ImageView) {
        mItemModel?.let {
            ivSelect.setImageDrawable(if (it.selected) {
                ContextCompat.getDrawable(itemView.context, R.drawable.list_ic_selected)
            }else {
                ContextCompat.getDrawable(itemView.context, R.drawable.list_ic_unselected)
            })
        }
    }
}
