/*
 * Binds one grid cell: after the base bind it picks the views for multi-select or normal mode,
 * fills them through the inherited setters, and then chooses the cell's background. Multi-select
 * hides the star and upload markers and shows the checkbox, while normal mode hides the checkbox
 * and shows the more button. Both branches set each view they toggle, so a recycled cell does not
 * keep visibility from its previous bind.
 */
package com.evtedor.app.list.folderlist.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.widgets.IconContainer
import com.evtedor.app.list.widgets.OutViewShadowDrawable
import com.evtedor.app.util.ScreenUtil
import java.text.SimpleDateFormat

/**
 * parent is used only as the container passed to setShadowDrawable when a dragged cell gets its
 * shadow.
 */
class GridItemViewHolder(itemView: View, val parent: ViewGroup, format: SimpleDateFormat) : BaseItemViewHolder(itemView, format) {
    private val mIvEncrypted: ImageView = itemView.findViewById(R.id.mIvEncrypted)
    private val mIvStar: ImageView = itemView.findViewById(R.id.mIvStar)
    private val mIvQuickAccess: ImageView = itemView.findViewById(R.id.mIvQuickAccess)
    private val mTvTime: TextView = itemView.findViewById(R.id.mTvTime)
    private val mIvUpload: ImageView = itemView.findViewById(R.id.mIvUpload)
    private val mIconContainer: IconContainer = itemView.findViewById(R.id.mIconContainer)
    private val mTvName: TextView = itemView.findViewById(R.id.mTvName)
    private val mIvSelect: ImageView = itemView.findViewById(R.id.mIvSelect)
    private val mIvMore: ImageView = itemView.findViewById(R.id.mIvMore)

    override fun <T> bindView(itemModel: T, isMultiSelect: Boolean, isDragMode: Boolean) where T : BaseListItemBean {
        super.bindView(itemModel, isMultiSelect, isDragMode)
        if (isMultiSelect) {
            mIvSelect.visibility = View.VISIBLE
            mIvStar.visibility = View.GONE
            mIvUpload.visibility = View.GONE
            // INVISIBLE keeps the more button's space reserved, so the cell layout does not reflow
            // in multi-select.
            mIvMore.visibility = View.INVISIBLE

            // Grid cells pass true for grid mode in both branches.
            setIcon(mIconContainer, true)
            setName(mTvName)
            setTime(mTvTime)
            setSelectState(mIvSelect)
            setEncryptState(mIvEncrypted)
            setQuickAccessState(mIvQuickAccess)
        } else {
            mIvSelect.visibility = View.GONE
            mIvMore.visibility = View.VISIBLE

            setIcon(mIconContainer, true)
            setName(mTvName)
            setStarState(mIvStar)
            setQuickAccessState(mIvQuickAccess)
            setEncryptState(mIvEncrypted)
            setTime(mTvTime)
            setUploadState(mIvUpload)
        }
        // Highlight takes priority, so a highlighted bean never gets the drag shadow. A selected,
        // non-highlighted bean in drag mode gets a drawn background with two shadows and is lifted
        // to z=1.
        if (isDragMode && itemModel.selected && !itemModel.highlight) {
            OutViewShadowDrawable.Builder()
                    .setBackground(ContextCompat.getColor(itemView.context, R.color.list_grid_item_bg), ScreenUtil.dip2px(8))
                    .addShadow(0, 0, ScreenUtil.dip2px(5), Color.argb(0x19, 0, 0, 0))
                    .addShadow(0, ScreenUtil.dip2px(3), ScreenUtil.dip2px(20), Color.argb(0x3D, 0, 0, 0))
                    .build()
                    .setShadowDrawable(itemView, parent, ScreenUtil.dip2px(5))
            itemView.z = 1f
        } else  if (itemModel.highlight) {
            itemView.setBackgroundResource(R.drawable.list_bg_grid_locate_item)
        }else {
            // Resetting z undoes the lift left by an earlier drag bind of this holder.
            itemView.z = 0f
            itemView.setBackgroundResource(R.drawable.list_bg_grid_item)
        }
    }
}
