/*
 * Feeds the inner horizontal template list. It inflates list_item_template rows as
 * TemplatesViewHolder, binds each from templates, and sends row taps to the shared listener's
 * preview callback. The templates list is refilled in place through its setter, which triggers a
 * full refresh.
 */
package com.evtedor.app.list.template.create

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.list.R
import com.evtedor.app.list.template.widget.TemplatesViewHolder

class HorizontalScrollableTemplateItemAdapter(private val onClickListener: BrimeNoAdapter.OnClickListener,
                                              private val isDefaultAppTheme: Boolean) : RecyclerView.Adapter<TemplatesViewHolder>() {

    // Assigning copies the items into the existing list and refreshes the view
    var templates: ArrayList<TemplateItemEntity> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatesViewHolder {
        val view: View = View.inflate(parent.context, R.layout.list_item_template, null)
        return TemplatesViewHolder(view, isDefaultAppTheme, 0)
    }

    override fun onBindViewHolder(holder: TemplatesViewHolder, position: Int) {
        holder.update(templates[position])
        // The lambda captures position at bind time and reports it 1-based, so the first card
        // reports 1.
        holder.itemView.setOnClickListener { v: View? ->
            onClickListener.onJumpPreviewTemplate(templates[position], position + 1)
        }
    }

    override fun getItemCount(): Int {
        return templates.size
    }

}
