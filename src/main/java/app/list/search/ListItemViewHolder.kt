/*
 * List-row holder that follows the grid holder's binding flow, but also shows a search content
 * summary and hides more badges in select mode. Child views are found once in the constructor, and
 * bind fills them through the base helpers in a mode-specific order. The sortType switch then sets
 * the final time text, and the drag state decides between a shadow and a background.
 */
package app.list.search

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evtedor.app.list.widgets.setDefaultBackground
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.widgets.IconContainer
import com.evtedor.app.list.widgets.MeasuredTextView
import com.evtedor.app.list.widgets.ShadowDrawable
import com.evtedor.app.util.ScreenUtil
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat

class ListItemViewHolder(itemView: View, private val parentView: ViewGroup, format: SimpleDateFormat) :
    BaseItemViewHolder(itemView, format) {
    private val starView: ImageView =itemView.findViewById(R.id.mIvStar);
    private val quickAccessView: ImageView = itemView.findViewById(R.id.mIvQuickAccess)
    private val encryptedView: ImageView = itemView.findViewById(R.id.mIvEncrypted)
    private val timeView: TextView = itemView.findViewById(R.id.mTvTime)
    private val uploadView: ImageView = itemView.findViewById(R.id.mIvUpload)
    private val iconContainer: IconContainer = itemView.findViewById(R.id.mIconContainer)
    private val nameView: MeasuredTextView = itemView.findViewById(R.id.mTvName)
    private val summaryView: TextView = itemView.findViewById(R.id.mTvContentSummary)
    private val selectView: ImageView = itemView.findViewById(R.id.mIvSelect)
    private val moreView: ImageView = itemView.findViewById(R.id.mIvMore)

    class NameMeasuredListener : MeasuredTextView.OnMeasuredListener {
        override fun onMeasured(view: TextView?) {
        }
    }

    init {
        nameView.setOnMeasuredListener(NameMeasuredListener())
    }

    public override fun <T : BaseListItemBean> bind(model: T, selectMode: Boolean, isDrag: Boolean) {
        super.bind(model, selectMode, isDrag)
        // Select mode hides every badge and the summary, leaving only icon, name, time and
        // checkbox. The icon is drawn with the grid flag true here but false in normal mode.
        if (selectMode) {
            selectView.visibility = View.VISIBLE
            starView.visibility = View.GONE
            uploadView.visibility = View.GONE
            encryptedView.visibility = View.GONE
            quickAccessView.visibility = View.GONE
            summaryView.visibility = View.GONE
            moreView.visibility = View.INVISIBLE

            bindIcon(iconContainer, true)

            bindName(nameView)
            bindUpdateTime(timeView)
            bindSelectIcon(selectView)
        } else {
            selectView.visibility = View.GONE
            moreView.visibility = View.VISIBLE
            bindIcon(iconContainer, false)

            bindName(nameView)
            hideView(starView)
            bindStarred(quickAccessView)
            bindEncrypted(encryptedView)
            bindUpdateTime(timeView)
            bindUploadState(uploadView)
            // The summary appears only for search documents whose highlighted content is
            // non-empty. Every other bean, and an empty highlight, hides it, so a recycled row
            // does not show an earlier item's text.
            if (model is SearchDocumentBean) {
                val spannableStr = model.highlightContentSpannableStr
                if (TextUtils.isEmpty(spannableStr)) {
                    summaryView.visibility = View.GONE
                } else {
                    summaryView.visibility = View.VISIBLE
                    summaryView.text = (model as SearchDocumentBean).highlightContentSpannableStr
                }
            } else {
                summaryView.visibility = View.GONE
            }
        }
        // Runs after both branches, so its text replaces what bindUpdateTime wrote: 2 picks the
        // edit label, 4 the creation time, and anything else the update time.
        when (model.sortType) {
            2 -> bindEditedLabel(timeView)
            4 -> bindCreateTime(timeView)
            else -> bindUpdateTime(timeView)
        }

        // Same drag condition as the grid: selected, dragging and not highlighted. z is raised to
        // 1 so the row draws above its siblings.
        if (isDrag && model.selected && !model.highlight) {
            // The shadow is attached with the negated pixel size of this dimension as its offset,
            // unlike the grid holder's fixed positive value.
            val shadowWidth = itemView.context
                .resources
                .getDimensionPixelSize(R.dimen.list_item_drag_shadow_scale_size)

            val shadowBuilder = ShadowDrawable.ShadowDrawableBuilder()
            shadowBuilder.setColorAndRadius(
                ContextCompat.getColor(itemView.context, R.color.list_list_item_bg),
                ScreenUtil.dp2px(8)
            )
            shadowBuilder.addLayer(0, 0, ScreenUtil.dp2px(4), Color.argb(58, 0, 0, 0))
            shadowBuilder.addLayer(0, ScreenUtil.dp2px(2), ScreenUtil.dp2px(30), Color.argb(58, 0, 0, 0))
            val shadowConfig = shadowBuilder.build()

            shadowConfig.attachTo(itemView, parentView, -shadowWidth)
            itemView.z = 1f
        } else {
            // Highlighted rows get the locate background; others reset z and fall back to the
            // shared default background extension.
            if (model.highlight) {
                itemView.setBackgroundResource(R.drawable.list_bg_list_locate_item)
            } else {
                itemView.z = 0f
                itemView.setDefaultBackground(itemView.context)
            }
        }
    }
}
