/*
 * Binds one row of the list layout with the same base setters as the grid cell, but with
 * list-specific shadows and backgrounds. Multi-select hides every status icon and the content
 * summary, leaving the icon, name, time and checkbox. Normal mode shows the status icons and, for
 * search results, the highlighted content summary. The closing block gives highlighted beans the
 * locate background, selected beans in drag mode a shadow and raised z, and all others the default
 * background.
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
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.widgets.IconContainer
import com.evtedor.app.list.widgets.MeasuredTextView
import com.evtedor.app.list.widgets.OutViewShadowDrawable
import com.evtedor.app.list.widgets.setDefaultBackground
import com.evtedor.app.util.ScreenUtil
import java.text.SimpleDateFormat

/**
 * parent is used only as the container handed to setShadowDrawable for a dragged row.
 */
class ListItemViewHolder(itemView: View, val parent: ViewGroup, format: SimpleDateFormat) : BaseItemViewHolder(itemView, format) {
    private val mIvStar: ImageView = itemView.findViewById(R.id.mIvStar)
    private val mIvQuickAccess: ImageView = itemView.findViewById(R.id.mIvQuickAccess)
    private val mIvEncrypted: ImageView = itemView.findViewById(R.id.mIvEncrypted)
    private val mTvTime: TextView = itemView.findViewById(R.id.mTvTime)
    private val mIvUpload: ImageView = itemView.findViewById(R.id.mIvUpload)
    private val mIconContainer: IconContainer = itemView.findViewById(R.id.mIconContainer)
    private val mTvName: TextView = itemView.findViewById(R.id.mTvName)
    private val mTvContentSummary: TextView = itemView.findViewById(R.id.mTvContentSummary)
    private val mIvSelect: ImageView = itemView.findViewById(R.id.mIvSelect)

    private val mIvMore: ImageView = itemView.findViewById(R.id.mIvMore)


    init {
        if (mTvName is MeasuredTextView) {
            mTvName.setOnMeasuredListener(object : MeasuredTextView.OnMeasuredListener {
                override fun onMeasured(view: TextView?) {

                }

            })
        }

    }

    override fun <T> bindView(itemModel: T, isMultiSelect: Boolean, isDragMode: Boolean) where T : BaseListItemBean {
        super.bindView(itemModel, isMultiSelect, isDragMode)
        if (isMultiSelect) {
            mIvSelect.visibility = View.VISIBLE
            mIvStar.visibility = View.GONE
            mIvUpload.visibility = View.GONE
            mIvEncrypted.visibility = View.GONE
            mIvQuickAccess.visibility = View.GONE
            mTvContentSummary.visibility = View.GONE
            // The more button is kept INVISIBLE rather than GONE so its space stays reserved.
            mIvMore.visibility = View.INVISIBLE

            // Multi-select binds the icon in grid mode and normal mode binds it in list mode, so a
            // document's icon can change when multi-select is toggled.
            setIcon(mIconContainer, true)
            setName(mTvName)
            setTime(mTvTime)
            setSelectState(mIvSelect)
        } else {
            mIvSelect.visibility = View.GONE
            mIvMore.visibility = View.VISIBLE

            setIcon(mIconContainer, false)
            setName(mTvName)
            setStarState(mIvStar)
            setQuickAccessState(mIvQuickAccess)
            setEncryptState(mIvEncrypted)
            setTime(mTvTime)
            setUploadState(mIvUpload)

            // The summary is shown only outside multi-select; multi-select hides it above, so a
            // recycled row drops the summary of its previous bind.
            setHighlightSummary(itemModel)

        }
        if (isDragMode && itemModel.selected && !itemModel.highlight) {
            // This pixel size is read from resources and passed negated to setShadowDrawable,
            // whereas the grid holder passes a fixed positive 5dp.
            val outWithSizeSize: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.list_item_drag_shadow_scale_size)

            OutViewShadowDrawable.Builder()
                    .setBackground(ContextCompat.getColor(itemView.context, R.color.list_list_item_bg), ScreenUtil.dip2px(8))
                    .addShadow(0, 0, ScreenUtil.dip2px(4), Color.argb(0x3a, 0, 0, 0))
                    .addShadow(0, ScreenUtil.dip2px(2), ScreenUtil.dip2px(30), Color.argb(0x3a, 0, 0, 0))
                    .build()
                    .setShadowDrawable(itemView, parent, -outWithSizeSize)
            itemView.z = 1f
        } else if (itemModel.highlight) {
            itemView.setBackgroundResource(R.drawable.list_bg_list_locate_item)
        } else {
            // Resetting z clears the lift from an earlier drag bind. The default background comes
            // from the setDefaultBackground extension rather than a fixed drawable.
            itemView.z = 0f
            itemView.setDefaultBackground(itemView.context)

        }

    }

    /**
     * Shows the summary only for a SearchDocumentBean with non-empty highlighted content, then
     * returns early. A plain DocumentBean, a folder, or a search document with null or empty
     * content all fall through and hide it.
     */
    private fun  <T> setHighlightSummary(itemModel: T) where T : BaseListItemBean {
        if (itemModel is SearchDocumentBean) {
            val spannableStr = itemModel.highlightContentSpannableStr
            //总结为空时不展示总结内容
            if (!spannableStr.isNullOrEmpty()) {
                mTvContentSummary.visibility = View.VISIBLE
                mTvContentSummary.text = itemModel.highlightContentSpannableStr
                return
            }
        }
        mTvContentSummary.visibility = View.GONE
    }

}
