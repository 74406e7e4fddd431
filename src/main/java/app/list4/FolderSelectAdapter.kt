/*
 * Reuses the folder list adapter for a folder picker: rows are created exactly as the parent
 * creates them, and then each row's more-options icon is hidden.
 */
package app.list4

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.list.R
import com.evtedor.app.list.folderlist.FolderListAdapter

class FolderSelectAdapter constructor(
        dateFormatPattern: String,
        infoProvideService: InfoProvideService) : FolderListAdapter(dateFormatPattern, infoProvideService, "") {
    private val infoProvider = infoProvideService

    /**
     * Hiding at creation covers every row, because recycled holders are reused without passing
     * through this method again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sourceHolder = super.onCreateViewHolder(parent, viewType)
        val ivMore = sourceHolder.itemView.findViewById<ImageView>(R.id.mIvMore)
        ivMore.visibility = View.GONE
        return sourceHolder
    }

}
