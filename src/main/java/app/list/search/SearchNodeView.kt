/*
 * A RelativeLayout that inflates list_node_item into itself and shows one node name and an
 * optional note. SearchItemHolder creates one for each matched node.
 */
package app.list.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtedor.app.list.R

class SearchNodeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
        RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Both views are nullable, so the setters do nothing if the layout lacks nodeTv or noteTv.
     */
    private val nodeNameView: TextView?
    private val noteNameView: TextView?
    init {
        val childView = LayoutInflater.from(context).inflate(R.layout.list_node_item, this, true)
        nodeNameView = childView.findViewById(R.id.nodeTv)
        noteNameView = childView.findViewById(R.id.noteTv)
    }

    fun setNodeName(nodeName: CharSequence) {
        nodeNameView?.text = nodeName
    }

    fun setNoteName(noteName: CharSequence?) {
        // A null or empty note hides the note view, but the text is still set, so an earlier note
        // is replaced.
        noteNameView?.visibility = if (noteName.isNullOrEmpty()) View.GONE else View.VISIBLE
        noteNameView?.text = noteName
    }

}
