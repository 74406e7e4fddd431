package com.evtedor.app.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FixFlexboxLayoutManager
import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.UserTagGroup
import com.evtedor.app.editor.bean.UserTagSelected
import com.evtedor.app.editor.bean.UserTagVal

/**
 * 功能描述:用户标签问题列表。Each row is one question with its tags (UserTagAdapter2); a tag about
 * to be chosen passes UserTagSelectLambda, which adds the text row for "其他", then
 * selectInterceptListener. onTagChanged hears every choice and every typed text.
 */
class UserTagAdapter(
    private val context: Context,
    private val groups: List<UserTagGroup>,
    onTagValSelected: (UserTagVal) -> Unit,
    private val onTagChanged: (UserTagVal) -> Unit
) : RecyclerView.Adapter<UserTagAdapter.GroupViewHolder>() {

    /**
     * Public so that UserTagSelectLambda, which is given this adapter, can reach the caller's
     * callback. The constructor always sets it.
     */
    val selectInterceptListener: ((UserTagVal) -> Unit)? = onTagValSelected

    override fun getItemCount(): Int = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.editor_item_user_tag_group, parent, false))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.itemView.findViewById<TextView>(R.id.userTagQuestion).text = group.tagQuestionName
        val tags = holder.itemView.findViewById<RecyclerView>(R.id.userTagList)
        // Every bind sets a new layout manager and tag adapter, so a recycled row never keeps the
        // previous question's tags.
        tags.layoutManager = FixFlexboxLayoutManager(context)
        tags.adapter = UserTagAdapter2(true, group.tagList, group.mulChoice,
            UserTagSelectLambda(group, this), onTagChanged)
    }

    /** Every question shown has an answer. */
    fun canSubmit(): Boolean = groups.all { it.hasSelectedTag() }

    /** The chosen tags of every question shown; the text typed for "其他" is sent as its value. */
    fun getSelectedTags(): List<UserTagSelected> {
        val selected = ArrayList<UserTagSelected>()
        for (group in groups) {
            for (tagVal in group.tagList) {
                // The "user_input" entry holds the typed text. It counts whenever that text is
                // non-empty, whatever its selected flag, and the text itself is sent instead of
                // the tag.
                if (tagVal.tag == "user_input") {
                    if (tagVal.tagName.isNotEmpty()) {
                        selected.add(UserTagSelected(group.tag, tagVal.tagName))
                    }
                } else if (tagVal.selected) {
                    selected.add(UserTagSelected(group.tag, tagVal.tag))
                }
            }
        }
        // Ordered by question, then by tag within the question. The list is empty when nothing is
        // chosen.
        return selected
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
