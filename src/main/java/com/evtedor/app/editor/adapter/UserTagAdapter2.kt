/*
 * RecyclerView adapter that shows a list of UserTagVal entries either as tappable labels or, for
 * entries whose tag is "user_input", as an editable text row. View type 1 marks the input row and
 * 0 a label, and onCreateViewHolder inflates the layout for that type. A tap on an unselected
 * label first goes to the optional intercept listener, then sets the selection flags on the shared
 * UserTagVal objects, refreshes the rows and reports the tag to selectListener. Text typed into an
 * input row is written into that entry's tagName, and selectListener is called after each change.
 */
package com.evtedor.app.editor.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.UserTagVal

import androidx.core.content.ContextCompat

import com.evtedor.setting.view.TextViewStyler

/**
 * 功能描述:用户标签
 */
class UserTagAdapter2(private val selectInterceptEnabled: Boolean = false,
                      private val dataList: List<UserTagVal>,
                      private val multiSelect: Boolean = false,
                      private val selectInterceptListener: ((UserTagVal) -> Unit)? = null,
                      private val selectListener: ((UserTagVal) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The "user_input" tag is the only value that yields type 1, and onCreateViewHolder treats
        // every type other than 0 as the input layout.
        return if (dataList[position].tag == "user_input") {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserTagViewHolder) {
            val tagName: TextView = holder.itemView.findViewById(R.id.userTagName)
            tagName.text = dataList[position].tagName
            // Passes the corner radius and a background colour resource chosen by the entry's
            // selected flag; the text colour below is picked by the same flag.
            TextViewStyler.applyStyle(tagName, CORNER_RADIUS,
                    if (dataList[position].selected) R.color.editor_user_tag_content_bg_selected else R.color.editor_user_tag_content_bg_normal)
            tagName.setTextColor(if (dataList[position].selected)
                ContextCompat.getColor(tagName.context, R.color.editor_user_tag_content_text_selected)
            else
                ContextCompat.getColor(tagName.context, R.color.editor_user_tag_content_text_normal))
            tagName.setOnClickListener {
                // Runs before the selection changes, so the intercept listener still sees the tag
                // as unselected and may change the data first.
                if (selectInterceptEnabled && !dataList[position].selected) {
                    selectInterceptListener?.invoke(dataList[position])
                }
                // A tap on a tag that is already selected does nothing in either mode, so tapping
                // a label never clears it.
                if (!dataList[position].selected) {
                    if (multiSelect) {
                        // This branch is only reached when the flag is false, so the toggle always
                        // sets it to true.
                        dataList[position].selected = !dataList[position].selected
                        notifyItemChanged(position)
                    } else {
                        // Single-select mode selects only the tapped index and clears every other
                        // entry, e.g. tapping index 2 of [true, false, false] gives [false, false,
                        // true].
                        dataList.forEachIndexed { index, userTagVal ->
                            userTagVal.selected = index == position
                        }
                        // A full refresh is used because the previously selected row also changed,
                        // not only the tapped one.
                        notifyDataSetChanged()
                    }
                    selectListener?.invoke(dataList[position])
                }
            }
        } else if (holder is UserTagInputViewHolder) {
            val tagInput = holder.itemView.findViewById<EditText>(R.id.userTagInput)
            tagInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The edited text becomes the entry's tagName, so the input entry carries the
                    // user's own tag text back to selectListener.
                    dataList[position].tagName = s.toString()
                    selectListener?.invoke(dataList[position])
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == 0) {
            val userTagView = LayoutInflater.from(parent.context).inflate(R.layout.item_user_tag, parent, false)
            UserTagViewHolder(userTagView)
        } else {
            val userTagView = LayoutInflater.from(parent.context).inflate(R.layout.item_user_tag_input, parent, false)
            UserTagInputViewHolder(userTagView)
        }
        return holder
    }


    /**
     * Holder with no fields: views are looked up by id at bind time, and the holder's class tells
     * onBindViewHolder which row kind it is.
     */
    inner class UserTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    inner class UserTagInputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    companion object {
        private const val CORNER_RADIUS = 6
    }

}
