/*
 * Binds a row with two tabs, "mine" (slot 0) and "recent" (slot 1), above a horizontal list of
 * templates. updateData stores a two-slot array, shows or hides tabs by which slots are present
 * and feeds the selected slot's list to the shared item adapter. Tapping a tab switches
 * currentIndex, swaps the adapter's list, recolours both tabs and reports the choice to the click
 * listener. The "more" view opens the template center for whichever tab is currently selected.
 */
package com.evtedor.app.list.template.create

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.list.R

import java.util.ArrayList

class HorizontalScrollableMineTemplateViewHolder(
    itemView: View,
    onClickListener: BrimeNoAdapter.OnClickListener,
    isDefaultAppTheme: Boolean
) :
    RecyclerView.ViewHolder(itemView) {

    private val tvMyTemplate: TextView = itemView.findViewById(R.id.tv_my_templates)
    private val tvRecentTemplate: TextView = itemView.findViewById(R.id.tv_recent_templates)
    private val rlJumpTemplate: View = itemView.findViewById(R.id.mTitleRight)
    private val rvHorizontalTemplateList = itemView.findViewById<RecyclerView>(R.id.rv_horizontal_template_list)
    /**
     * One adapter per holder; switching tabs or new data only replaces its templates.
     */
    private val horizontalScrollableTemplateItemAdapter = HorizontalScrollableTemplateItemAdapter(onClickListener, isDefaultAppTheme)
    /**
     * Index 0 holds the user's own templates and index 1 the recent ones; currentIndex selects
     * which is shown and starts at 0.
     */
    private var templateLists: Array<ArrayList<TemplateItemEntity>?>? = null
    private var currentIndex: Int = 0

    init {
        rvHorizontalTemplateList.adapter = horizontalScrollableTemplateItemAdapter
        val layoutManager = HorizontalLinearLayoutManager(itemView.context)
        // Nested scrolling is turned off for this inner horizontal list.
        rvHorizontalTemplateList.isNestedScrollingEnabled = false
        rvHorizontalTemplateList.layoutManager = layoutManager
        val spacingItemDecoration =
            SpacingItemDecoration(itemView.resources.getDimensionPixelOffset(R.dimen.ListHorizontalTemplatePadding))
        rvHorizontalTemplateList.addItemDecoration(spacingItemDecoration)
        tvMyTemplate.setOnClickListener {
            setCurrentIndex(0)
            val templates = templateLists!![currentIndex]!!
            horizontalScrollableTemplateItemAdapter.templates = templates
            tvMyTemplate.setTextColor(ContextCompat.getColor(tvMyTemplate.context, R.color.list_popular_recommend_template_text_color))
            tvRecentTemplate.setTextColor(ContextCompat.getColor(tvMyTemplate.context, R.color.list_popular_recommend_template_text_color_unselected))
            onClickListener.onSwitchMineUsed("Created_by_me")
        }
        tvRecentTemplate.setOnClickListener {
            setCurrentIndex(1)
            val templates = templateLists!![currentIndex]!!
            horizontalScrollableTemplateItemAdapter.templates = templates
            tvRecentTemplate.setTextColor(ContextCompat.getColor(tvMyTemplate.context, R.color.list_popular_recommend_template_text_color))
            tvMyTemplate.setTextColor(ContextCompat.getColor(tvMyTemplate.context, R.color.list_popular_recommend_template_text_color_unselected))
            onClickListener.onSwitchMineUsed("Rencently_used")
        }
        rlJumpTemplate.setOnClickListener {
            // Index 0 maps to "mine" and any other index to "used".
            onClickListener.onJumpTemplateCenter(if (currentIndex == 0) "mine" else "used",null, "new_more")
        }
    }


    /**
     * Expects exactly two slots. Any other shape is ignored. A null slot hides its tab, shows the
     * other one and forces the other index. If both are null, the lookup below throws.
     */
    fun updateData(mineTemplateList: Array<ArrayList<TemplateItemEntity>?>?) {
        if (mineTemplateList == null || mineTemplateList.size != 2) {
            return
        }
        // Stored before setCurrentIndex, so that it pushes these lists and not the previous ones.
        templateLists = mineTemplateList
        if (mineTemplateList[0] == null) {
            setCurrentIndex(1)
            tvMyTemplate.visibility = View.GONE
            tvRecentTemplate.visibility = View.VISIBLE
        } else if (mineTemplateList[1] == null) {
            tvRecentTemplate.visibility = View.GONE
            setCurrentIndex(0)
            tvMyTemplate.visibility = View.VISIBLE
        } else {
            tvRecentTemplate.visibility = View.VISIBLE
            tvMyTemplate.visibility = View.VISIBLE
        }
        val templates = templateLists!![currentIndex]!!
        horizontalScrollableTemplateItemAdapter.templates = templates
    }

    /**
     * Before any data is stored only the index changes; once lists exist, the selected list is
     * pushed to the adapter at once.
     */
    private fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
        templateLists?.let {
            val templates = templateLists!![currentIndex]!!
            horizontalScrollableTemplateItemAdapter.templates = templates
        }
    }
}
