/*
 * Shows one recommended TemplateGroup as a titled horizontal row. The constructor wires a
 * TemplateAdapter, a TemplateLayoutManager and a HorizontalSpaceDecoration onto the inner list,
 * and bind fills it. The more button reports the title of the last bound group to the listener.
 */
package app.brimeno

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.template.bean.TemplateGroup
import com.evtedor.app.list.R

class RecommendViewHolder(itemView: View, onClickListener: BrimeNoAdapter.BrimeNoListener, isPersonal: Boolean) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.tv_recommend_title)
    private val adapter: TemplateAdapter
    private var recommendCategory: TemplateGroup? = null

    init {
        val layout = itemView.findViewById<RelativeLayout>(R.id.mTitleRight)
        adapter = TemplateAdapter(onClickListener, isPersonal)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_horizontal_template_list)
        recyclerView.adapter = adapter
        // The row's scrolls are not dispatched as nested scrolls to its parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = TemplateLayoutManager(itemView.context)
        recyclerView.addItemDecoration(
            HorizontalSpaceDecoration(
                itemView.resources.getDimensionPixelOffset(R.dimen.ListHorizontalTemplatePadding)
            )
        )
        layout.setOnClickListener { onMoreClick(onClickListener, it) }
    }

    fun onMoreClick(onClickListener: BrimeNoAdapter.BrimeNoListener, v: View) {
        onClickListener.onRecommendClick("recommend", recommendCategory!!.title, "new_more")
    }

    /**
     * A null or empty group leaves the previous items, title and recommendCategory untouched. One
     * fixed name is shown under a different fixed title, and any other name is shown as it is.
     */
    fun bind(category: TemplateGroup?) {
        if (category != null && category.itemCount > 0) {
            adapter.setItems(category.templateItemEntities)
            recommendCategory = category
            if (category.name == "推荐模板") {
                titleView.text = "全部模板"
            } else {
                titleView.text = category.name
            }
        }
    }

}
