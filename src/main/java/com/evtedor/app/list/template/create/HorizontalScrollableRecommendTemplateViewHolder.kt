/*
 * Binds one template category as a titled row holding a nested horizontal list of templates. The
 * init block wires the inner RecyclerView with its adapter, horizontal layout manager and item
 * spacing, and hooks the title-right area to open the template center. updateData then pushes the
 * category's items into that adapter and stores the entity that the click handler later reads. The
 * title-right area therefore relies on updateData having stored a non-null entity before it is
 * tapped.
 */
package com.evtedor.app.list.template.create

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtedor.app.contract.template.bean.TemplateCategoryItemEntity
import com.evtedor.app.list.R

class HorizontalScrollableRecommendTemplateViewHolder(itemView: View,  onClickListener: BrimeNoAdapter.OnClickListener,
                                                      isDefaultAppTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
    private val tvRecommendTitle: TextView = itemView.findViewById(R.id.tv_recommend_title)
    private val rlJumpTemplate: RelativeLayout = itemView.findViewById(R.id.mTitleRight)
    private val rvHorizontalTemplateList: RecyclerView
    internal var templateCategoryItemEntity: TemplateCategoryItemEntity? = null
    private val horizontalScrollableTemplateItemAdapter: HorizontalScrollableTemplateItemAdapter
    fun updateData(templateCategoryItemEntity: TemplateCategoryItemEntity?) {
        // A null or empty category returns early, so the holder keeps whatever templates, title
        // and stored entity it had before.
        if (templateCategoryItemEntity == null || templateCategoryItemEntity.templateItemCount <= 0) {
            return
        }
        horizontalScrollableTemplateItemAdapter.templates = templateCategoryItemEntity.templateItemEntities
        this.templateCategoryItemEntity = templateCategoryItemEntity
        // The category named "推荐模板" (recommended templates) is shown under the title "全部模板" (all
        // templates). Every other category shows its own name.
        if ("推荐模板" == templateCategoryItemEntity.templateCategoryName) {
            tvRecommendTitle.text = "全部模板"
        } else {
            tvRecommendTitle.text = templateCategoryItemEntity.templateCategoryName
        }
    }

    init {
        rvHorizontalTemplateList = itemView.findViewById(R.id.rv_horizontal_template_list)
        horizontalScrollableTemplateItemAdapter = HorizontalScrollableTemplateItemAdapter(onClickListener, isDefaultAppTheme)
        rvHorizontalTemplateList.adapter = horizontalScrollableTemplateItemAdapter
        // This keeps the inner list out of nested scrolling with the list that contains this row.
        rvHorizontalTemplateList.isNestedScrollingEnabled = false
        rvHorizontalTemplateList.layoutManager = HorizontalLinearLayoutManager(itemView.context)
        rvHorizontalTemplateList.addItemDecoration(SpacingItemDecoration(itemView.resources.getDimensionPixelOffset(R.dimen.ListHorizontalTemplatePadding)))
        // Sends "recommend", the stored category's id and "new_more". The entity is read at tap
        // time, so it reflects the latest successful updateData.
        rlJumpTemplate.setOnClickListener {
            onClickListener.onJumpTemplateCenter(
                    "recommend", templateCategoryItemEntity!!.templateCategoryId, "new_more")
        }
    }
}
