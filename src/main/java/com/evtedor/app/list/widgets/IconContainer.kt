/*
 * Image view that shows list item icons through Glide. Documents get a fixed drawable chosen by
 * layout and sharing state; folders get a remote cover image, with the default folder drawable as
 * the fallback.
 */
package com.evtedor.app.list.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.glide.CustomGlideUrl
import com.bumptech.glide.Glide
import com.evtedor.app.list.R
import com.evtedor.app.list.beans.DocumentBean
import com.evtedor.app.list.beans.FolderBean

class IconContainer @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setDocumentIcon(isGrid: Boolean, documentBean: DocumentBean) {
        val isShare = documentBean.sharedBoolean
        val resId: Int
        // Four cases: grid and shared gives the grid share icon, grid alone gives the grid icon,
        // and the list layout picks the same pair without the grid variant.
        resId = if (isGrid) {
            if (isShare) {
                R.drawable.list_ic_grid_document_share
            } else {
                R.drawable.list_ic_grid_document
            }
        } else {
            if (isShare) {
                R.drawable.list_ic_document_share
            } else {
                R.drawable.list_ic_document
            }
        }
        Glide.with(context).load(context.getDrawable(resId))
                .into(this)
    }

    private fun getDefaultFolderIconResId(): Int {
        return R.drawable.list_ic_default_folder_cover
    }

    fun setFolderIcon(folderBean: FolderBean) {
        val defaultIcon = getDefaultFolderIconResId()
        // With no cover URL, the default drawable is loaded directly; otherwise it serves as the
        // placeholder while the wrapped URL loads.
        if (TextUtils.isEmpty(folderBean.bgImgUrl)) {
            Glide.with(this).load(context.getDrawable(defaultIcon))
                    .into(this)
        } else {
            Glide.with(this)
                    .load(CustomGlideUrl(folderBean.bgImgUrl))
                    .placeholder(context.getDrawable(defaultIcon))
                    .into(this)
        }
    }
}
