/*
 * Shows search history strings in a RecyclerView, one TextView row per string, and passes a tapped
 * string to an optional callback.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R

/**
 * Reads dataList at bind time, so changes to that list appear only after the caller notifies the
 * adapter.
 */
internal class SearchHistoryAdapter(
    private val dataList: List<String>,
    val onItemClickListener: ((data: String) -> Unit)?
) : RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder>() {

    internal class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_search_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            val data = dataList[position]
            text = data
            // The click reports the string bound for this row. A null callback makes taps do
            // nothing.
            setOnClickListener {
                onItemClickListener?.invoke(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
