/*
 * Binds one search-result row in the list, after the base holder has done its binding. In edit
 * mode it shows the selection icon and hides the extra icons and the node rows. Otherwise, for a
 * SearchDocumentBean, it rebuilds nodeList with one SearchNodeView per matched node, highlighting
 * the keywords in each node's text and note. Tapping a node row sends a trace event and then calls
 * the optional callback. Last, it sets the row background: a drag shadow, the locate highlight, or
 * the default.
 */
package app.list.search

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.TraceReporter
import com.evtedor.app.list.widgets.setDefaultBackground
import app.report.KeywordHighlighter
import androidx.core.content.ContextCompat
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchNode
import com.evtedor.app.list.widgets.IconContainer
import com.evtedor.app.list.widgets.MeasuredTextView
import com.evtedor.app.list.widgets.ShadowDrawable
import com.evtedor.app.util.ScreenUtil
import java.text.SimpleDateFormat

/**
 * parent is used only as the view the drag shadow is attached to. When callback is null, tapping a
 * node row still reports the trace event but does nothing else.
 */
class SearchItemHolder(
    itemView: View,
    private val parent: ViewGroup,
    dateFormat: SimpleDateFormat,
    private val callback:
FolderListAdapter.ItemActionListener?
) : BaseItemViewHolder(itemView, dateFormat) {
    private val selectIcon: ImageView = itemView.findViewById(R.id.mIvSelect)
    private val iconContainer: IconContainer = itemView.findViewById(R.id.mIconContainer)
    private val timeText: TextView = itemView.findViewById(R.id.mTvTime)
    private val titleText: TextView = itemView.findViewById(R.id.mTvName)
    private val moreIcon: ImageView = itemView.findViewById(R.id.mIvMore)
    private val starIcon: ImageView = itemView.findViewById(R.id.mIvStar)
    private val quickAccessIcon: ImageView = itemView.findViewById(R.id.mIvQuickAccess)
    private val encryptedIcon: ImageView = itemView.findViewById(R.id.mIvEncrypted)
    private val uploadIcon: ImageView = itemView.findViewById(R.id.mIvUpload)
    private val nodeList:LinearLayout = itemView.findViewById(R.id.nodeList)

    init {
        (titleText as MeasuredTextView).setOnMeasuredListener(object : MeasuredTextView.OnMeasuredListener {
            override fun onMeasured(tv: TextView?) {
                // nothing to do once the title is measured
            }
        })
    }

    override fun <T : BaseListItemBean> bind(
        itemModel: T,
        isEditMode: Boolean,
        isDragging: Boolean
    ) {
        // The base bind runs first, because the bind* helpers below are not passed the model.
        super.bind(itemModel, isEditMode, isDragging)
        // In edit mode the search node rows are cleared and hidden, so a recycled holder shows
        // no rows from its previous item.
        if (isEditMode) {
            nodeList.removeAllViews()
            nodeList.visibility = View.GONE
            selectIcon.visibility = View.VISIBLE
            starIcon.visibility = View.GONE
            uploadIcon.visibility = View.GONE
            encryptedIcon.visibility = View.GONE
            quickAccessIcon.visibility = View.GONE
            // INVISIBLE, unlike GONE, keeps the more icon's space in the layout while the row is
            // in edit mode.
            moreIcon.visibility = View.INVISIBLE
            bindIcon(iconContainer, true)
            bindName(titleText)
            bindUpdateTime(timeText)
            bindSelectIcon(selectIcon)
        } else {
            selectIcon.visibility = View.GONE
            moreIcon.visibility = View.VISIBLE
            bindIcon(iconContainer, false)
            bindName(titleText)
            // starIcon is hidden in both modes, and the starred state is shown on quickAccessIcon
            // instead.
            hideView(starIcon)
            bindStarred(quickAccessIcon)
            bindEncrypted(encryptedIcon)
            bindUpdateTime(timeText)
            bindUploadState(uploadIcon)
            if (itemModel is SearchDocumentBean) {
                nodeList.visibility = View.VISIBLE
                // The old rows are removed before new ones are added, so a recycled holder never
                // adds rows on top of those from its previous item.
                nodeList.removeAllViews()
                for (item in itemModel.searchNodes) {
                    // A null text ends the loop, so the nodes after it are never shown. For
                    // example, nodes [A, null, B] give only a row for A.
                    if (item.text == null) {
                        break
                    }
                    // Each bind inflates fresh row views, with no attributes and a default style
                    // of 0.
                    val searchNodeView = SearchNodeView(itemView.context, null, 0)
                    // text cannot be null at this point, so this branch only handles an empty
                    // string, which gives an empty node name.
                    val str = if (item.text.isNullOrEmpty()) {
                        ""
                    } else {
                        KeywordHighlighter.highlightKeyword(
                            searchNodeView.context, item.text, itemModel.keywords,
                            R.color.list_search_highlight_title_color
                        )
                    }
                    searchNodeView.setNodeName(str)
                    // An empty note becomes "", and setNoteName then hides the note view.
                    val noteSpannableString = if (item.note.isNullOrEmpty()) {
                        ""
                    } else {
                        KeywordHighlighter.highlightKeyword(
                            searchNodeView.context, item.note,
                            itemModel.keywords, R.color.list_search_highlight_title_color
                        )
                    }
                    searchNodeView.setNoteName(noteSpannableString)
                    // The lambda captures this bind's itemModel and node, so a tap reports the
                    // node the row was built for.
                    searchNodeView.setOnClickListener { onResultClick(itemModel, item, it) }
                    nodeList.addView(searchNodeView)
                }
            } else {
                nodeList.visibility = View.GONE
            }
        }
        when {
            // Branch order sets priority. The drag shadow needs dragging, selected and not
            // highlighted. For example, dragging a row that is selected and also highlighted falls
            // through to the locate background.
            isDragging && itemModel.selected && !itemModel.highlight -> {
                val offset = itemView.context.resources.getDimensionPixelSize(
                    R.dimen.list_item_drag_shadow_scale_size
                )
                val builder = ShadowDrawable.ShadowDrawableBuilder()
                builder.setColorAndRadius(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.list_list_item_bg
                    ), ScreenUtil.dp2px(8)
                )
                // Both shadow layers use the same black at alpha 58 of 255, one with a 4dp value
                // and the other with 2dp and 30dp values.
                builder.addLayer(0, 0, ScreenUtil.dp2px(4), Color.argb(58, 0, 0, 0))
                builder.addLayer(
                    0,
                    ScreenUtil.dp2px(2),
                    ScreenUtil.dp2px(30),
                    Color.argb(58, 0, 0, 0)
                )
                // The shadow is attached to parent with the negative drag-shadow dimension, and z
                // of 1 draws the row above the rows next to it.
                builder.build().attachTo(itemView, parent, -offset)
                itemView.z = 1f
            }
            itemModel.highlight -> {
                itemView.setBackgroundResource(R.drawable.list_bg_list_locate_item)
            }
            else -> {
                // Resetting z and the background here clears any drag shadow state left from an
                // earlier bind of this holder.
                itemView.z = 0f
                itemView.setDefaultBackground(itemView.context)
            }
        }
    }

    private fun onResultClick(
        itemModel: BaseListItemBean,
        item: SearchNode,
        it: View
    ) {
        // The trace event is sent before the callback, so it is reported even when callback is
        // null.
        TraceReporter.reportTabSearchAction("clickSearchResult")
        callback?.onSearchNodeChanged(itemModel, item)
    }

}
