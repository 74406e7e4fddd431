/*
 * Shows a horizontal row that switches between two template lists: index 0 holds the user's own
 * templates and index 1 the recently used ones. setTemplateLists stores the pair, hides the tab of
 * a missing list and loads the selected list into the shared TemplateAdapter. A tab click changes
 * selectedIndex through selectTab, recolors both tabs and reports a category name, and the more
 * button reports which list is active. Tab clicks read templateLists, so they rely on
 * setTemplateLists having stored a pair first.
 */
package app.brimeno

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.list.R

class TemplateTabViewHolder(itemView: View, onClickListener: BrimeNoAdapter.BrimeNoListener, isPersonal: Boolean) : RecyclerView.ViewHolder(itemView) {

    private val myTemplatesTab: TextView = itemView.findViewById(R.id.tv_my_templates)
    private val usedTemplatesTab: TextView = itemView.findViewById(R.id.tv_recent_templates)
    /**
     * Index into templateLists; it is kept across setTemplateLists calls when both lists are
     * present.
     */
    private var selectedIndex = 0
    private var templateLists: Array<ArrayList<TemplateItemEntity>?>? = null
    private val moreView: View = itemView.findViewById(R.id.mTitleRight)
    private val adapter: TemplateAdapter

    init {
        adapter = TemplateAdapter(onClickListener, isPersonal)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_horizontal_template_list)
        recyclerView.adapter = adapter
        val templateLayoutManager: RecyclerView.LayoutManager = TemplateLayoutManager(itemView.context)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = templateLayoutManager
        recyclerView.addItemDecoration(
            HorizontalSpaceDecoration(
                itemView.resources.getDimensionPixelOffset(R.dimen.ListHorizontalTemplatePadding)
            )
        )
        myTemplatesTab.setOnClickListener { onMyTemplatesTabClick(onClickListener, it) }
        usedTemplatesTab.setOnClickListener { onUsedTemplatesTabClick(onClickListener, it) }
        moreView.setOnClickListener { onMoreClick(onClickListener, it) }
    }

    /**
     * selectTab already loads list 0, so the setItems below repeats that load. The selected tab
     * gets the selected color and the other tab the unselected one, then the click is reported as
     * Created_by_me.
     */
    fun onMyTemplatesTabClick(onClickListener: BrimeNoAdapter.BrimeNoListener, v: View) {
        selectTab(0)
        val items: ArrayList<TemplateItemEntity> = templateLists!![selectedIndex]!!
        adapter.setItems(items)
        myTemplatesTab.setTextColor(
            ContextCompat.getColor(
                myTemplatesTab.context,
                R.color.list_popular_recommend_template_text_color
            )
        )
        usedTemplatesTab.setTextColor(
            ContextCompat.getColor(
                myTemplatesTab.context,
                R.color.list_popular_recommend_template_text_color_unselected
            )
        )
        onClickListener.onCategoryClick("Created_by_me")
    }

    /**
     * Mirrors the tab-0 handler for list 1 and reports the click as Rencently_used.
     */
    fun onUsedTemplatesTabClick(onClickListener: BrimeNoAdapter.BrimeNoListener, v: View) {
        selectTab(1)
        val items = templateLists!![selectedIndex]!!
        adapter.setItems(items)
        usedTemplatesTab.setTextColor(
            ContextCompat.getColor(
                myTemplatesTab.context,
                R.color.list_popular_recommend_template_text_color
            )
        )
        myTemplatesTab.setTextColor(
            ContextCompat.getColor(
                myTemplatesTab.context,
                R.color.list_popular_recommend_template_text_color_unselected
            )
        )
        onClickListener.onCategoryClick("Rencently_used")
    }

    fun onMoreClick(onClickListener: BrimeNoAdapter.BrimeNoListener, v: View) {
        // source is mine while tab 0 is selected and used otherwise; no title is passed.
        val source = if (selectedIndex == 0) "mine" else "used"
        onClickListener.onRecommendClick(source, null, "new_more")
    }

    /**
     * Only the index changes when no lists are stored yet.
     */
    private fun selectTab(index: Int) {
        selectedIndex = index
        if (templateLists != null) {
            val items = templateLists!![selectedIndex]
            adapter.setItems(items!!)
        }
    }

    /**
     * Ignored unless given exactly two entries. When entry 0 is null, the used tab is selected and
     * the own tab hidden. When only entry 1 is null, the used tab is hidden and tab 0 selected.
     * With both present, both tabs are shown and the previous selection is kept; only this branch
     * makes tabs visible again. Example: [null, list] selects index 1 and shows list.
     */
    fun setTemplateLists(templateLists: Array<ArrayList<TemplateItemEntity>?>?) {
        if (templateLists != null
            && templateLists.size == 2
        ) {
            val noMyTemplate: Boolean = templateLists[0] == null
            val noUsedTemplate: Boolean = templateLists[1] == null
            this.templateLists = templateLists
            if (noMyTemplate) {
                selectTab(1)
                myTemplatesTab.visibility = View.GONE
            } else if (noUsedTemplate) {
                usedTemplatesTab.visibility = View.GONE
                selectTab(0)
            } else {
                usedTemplatesTab.visibility = View.VISIBLE
                myTemplatesTab.visibility = View.VISIBLE
            }
            this.templateLists = templateLists
            // Loads whichever list selectedIndex now points at, which repeats selectTab's load in
            // the first two branches.
            val items: ArrayList<TemplateItemEntity>? = templateLists[selectedIndex]
            adapter.setItems(items!!)
        }
    }

}
