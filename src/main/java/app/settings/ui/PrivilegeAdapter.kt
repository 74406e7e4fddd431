/*
 * Shows privileges as rows, with the privilege's key as the name and an icon loaded by Glide from
 * its uri, using a view-binding layout.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.glide.CustomGlideUrl
import app.setting.dialog.PaybackRightItemBinding
import com.bumptech.glide.Glide
import com.evtedor.setting.model.Privilege

class PrivilegeAdapter(private val privileges: List<Privilege>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return privileges.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false since RecyclerView attaches the row itself.
        val binding = PaybackRightItemBinding.inflate(inflater, parent, false)
        return PrivilegeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds since onCreateViewHolder only creates PrivilegeViewHolder.
        val holderView = holder as PrivilegeViewHolder
        val privilegeInfo = privileges[position]
        holderView.getBinding().rightName.text = privilegeInfo.key
        Glide.with(holderView.getBinding().rightIcon).load(CustomGlideUrl(privilegeInfo.uri))
            .into(holderView.getBinding().rightIcon)
    }

    /**
     * The holder's item view is binding.rootLayout, so that view is what RecyclerView adds and
     * recycles.
     */
    class PrivilegeViewHolder(private val binding: PaybackRightItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        fun getBinding(): PaybackRightItemBinding {
            return binding
        }
    }
}
