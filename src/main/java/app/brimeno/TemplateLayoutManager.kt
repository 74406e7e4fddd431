/*
 * Lays rows out horizontally and gives each item without its own layout params a width of
 * ScreenUtil.dp2px(136), keeping the height from the base defaults.
 */
package app.brimeno

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.widgets.WrappedLinearLayoutManager
import com.evtedor.app.util.ScreenUtil

internal class TemplateLayoutManager(context: Context?) : WrappedLinearLayoutManager(context) {

    init {
        orientation = HORIZONTAL
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        layoutParams.width = ScreenUtil.dp2px(136)
        return layoutParams
    }
}
