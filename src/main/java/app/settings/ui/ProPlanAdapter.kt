/*
 * Shows the membership plans as text cells, each an equal share of the given width, with one plan
 * selected. A tap sets the selected flag on the tapped product object only, clears it on the
 * others, redraws every cell and then reports the tapped plan.
 */
package app.settings.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.setting.ProProduct

/**
 * 会员套餐列表：每项平分 width，点击选中该套餐并回调 selectListener
 */
class ProPlanAdapter(
    private val width: Int,
    private val products: List<ProProduct>,
    private val selectListener: (ProProduct) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        view.gravity = Gravity.CENTER
        // coerceAtLeast(1) keeps the division defined for an empty list. For example, a width of
        // 900 with three plans makes each cell 300 px wide.
        view.layoutParams = RecyclerView.LayoutParams(width / products.size.coerceAtLeast(1), ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        val view = holder.itemView as TextView
        view.text = "${product.name ?: ""}\n${product.price ?: ""}"
        view.isSelected = product.selected
        view.setOnClickListener {
            products.forEach { it.selected = (it === product) }
            notifyDataSetChanged()
            selectListener(product)
        }
    }
}
