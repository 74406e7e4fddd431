/*
 * Grid-cell holder that looks up its child views once at construction. On each bind it switches
 * them between select mode and normal mode, fills them through the base helpers, then applies
 * either a drag shadow or a normal or locate background. The time text is written more than once
 * per bind; the sortType switch runs last, so its choice is what stays visible.
 */
package app.list.search

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.widgets.IconContainer
import com.evtedor.app.list.widgets.ShadowDrawable
import com.evtedor.app.util.ScreenUtil
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat

class GridItemViewHolder(itemView: View, private val parentView: ViewGroup, format: SimpleDateFormat) :
    BaseItemViewHolder(itemView, format) {
    private val encryptedView: ImageView =itemView.findViewById(R.id.mIvEncrypted);
    private val starView: ImageView = itemView.findViewById(R.id.mIvStar)
    private val quickAccessView: ImageView = itemView.findViewById(R.id.mIvQuickAccess)
    private val timeView: TextView = itemView.findViewById(R.id.mTvTime)
    private val uploadView: ImageView = itemView.findViewById(R.id.mIvUpload)
    private val iconContainer: IconContainer = itemView.findViewById(R.id.mIconContainer)
    private val nameView: TextView = itemView.findViewById(R.id.mTvName)
    private val selectView: ImageView = itemView.findViewById(R.id.mIvSelect)
    private val moreView: ImageView = itemView.findViewById(R.id.mIvMore)

    public override fun <T : BaseListItemBean> bind(model: T, selectMode: Boolean, isDrag: Boolean) {
        super.bind(model, selectMode, isDrag)
        // Select mode shows the checkbox and hides upload and star. The more button uses INVISIBLE
        // so it keeps its space, and the quick-access star still follows the item's starred flag.
        if (selectMode) {
            selectView.visibility = View.VISIBLE
            uploadView.visibility = View.GONE
            starView.visibility = View.GONE
            moreView.visibility = View.INVISIBLE

            bindIcon(iconContainer, true)
            bindName(nameView)
            bindUpdateTime(timeView)
            bindSelectIcon(selectView)
            bindEncrypted(encryptedView)
            bindStarred(quickAccessView)
        } else {
            selectView.visibility = View.GONE
            moreView.visibility = View.VISIBLE
            bindIcon(iconContainer, true)
            bindName(nameView)
            hideView(starView)
            bindStarred(quickAccessView)
            bindEncrypted(encryptedView)
            bindUpdateTime(timeView)
            bindUploadState(uploadView)
        }
        // sortType 2 shows the edit label with the update time, 4 shows the creation time, and any
        // other value the plain update time; this overrides the time written above.
        when (model.sortType) {
            2 -> bindEditedAt(timeView)
            4 -> bindCreateTime(timeView)
            else -> bindUpdateTime(timeView)
        }

        // The shadow goes only on a selected item during a drag that is not highlighted; a
        // highlighted item takes the locate background instead.
        if (isDrag && model.selected && !model.highlight) {
            val shadowBuilder = ShadowDrawable.ShadowDrawableBuilder()
            shadowBuilder.setColorAndRadius(
                ContextCompat.getColor(itemView.context, R.color.list_grid_item_bg),
                ScreenUtil.dp2px(8)
            )
            shadowBuilder.addLayer(0, 0, ScreenUtil.dp2px(5), Color.argb(25, 0, 0, 0))
            shadowBuilder.addLayer(0, ScreenUtil.dp2px(3), ScreenUtil.dp2px(20), Color.argb(61, 0, 0, 0))
            val shadowConfig = shadowBuilder.build()
            shadowConfig.attachTo(itemView, parentView, ScreenUtil.dp2px(5))
            itemView.z = 1f
        } else {
            if (model.highlight) {
                itemView.setBackgroundResource(R.drawable.list_bg_grid_locate_item)
            } else {
                // Resetting z here drops the elevation a recycled holder may still carry from an
                // earlier drag bind.
                itemView.z = 0f
                itemView.setBackgroundResource(R.drawable.list_bg_grid_item)
            }
        }
    }

}
