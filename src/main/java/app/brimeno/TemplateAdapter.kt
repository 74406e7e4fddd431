/*
 * Backs the horizontal template rows with its own copy of the items, binds each item to a
 * TemplateViewHolder and reports taps to the shared BrimeNoListener.
 */
package app.brimeno

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.list.R
import templateview.TemplateViewHolder

class TemplateAdapter(private val onClickListener: BrimeNoAdapter.BrimeNoListener, private val isPersonal: Boolean) : RecyclerView.Adapter<TemplateViewHolder>() {

    private val items: ArrayList<TemplateItemEntity> = ArrayList<TemplateItemEntity>()

    fun onItemClick(position: Int, view: View?) {
        // Reports a 1-based position, so the first item is 1.
        onClickListener.onTemplateClick(items[position], position + 1)
    }

    /**
     * Copies the references into its own list, so later changes to the passed list are not seen
     * until setItems runs again. Every row is then rebound.
     */
    fun setItems(items: ArrayList<TemplateItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        holder.bindData(items[position])
        holder.itemView.setOnClickListener { onItemClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        // The item is inflated with no parent, so it has no layout params and RecyclerView asks
        // the layout manager for defaults; with TemplateLayoutManager, those defaults fix the
        // width.
        return TemplateViewHolder(View.inflate(parent.context, R.layout.list_item_template, null), isPersonal)
    }

}
