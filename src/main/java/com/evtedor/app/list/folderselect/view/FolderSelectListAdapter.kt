/*
 * Reuses the folder list adapter unchanged except that each row's more button is hidden as soon as
 * the base class creates its holder; rows whose layout lacks mIvMore are left untouched through
 * the safe call.
 */
package com.evtedor.app.list.folderselect.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.list.R
import com.evtedor.app.list.folderlist.ListAdapter

/**
 * 只负责隐藏more按钮
 */
class FolderSelectListAdapter(
    dateFormatPattern: String, private val infoProvideService: InfoProvideService
) : ListAdapter(dateFormatPattern, infoProvideService) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        viewHolder.itemView.findViewById<ImageView>(R.id.mIvMore)?.visibility = (View.GONE)
        return viewHolder
    }
}
