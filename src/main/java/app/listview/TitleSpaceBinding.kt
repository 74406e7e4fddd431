/*
 * Sizes a Space to the main-page title height and switches its background with the
 * TopBarViewModel's page mode.
 */
package app.listview

import android.content.res.Resources
import android.graphics.Color
import android.widget.Space
import androidx.lifecycle.LifecycleOwner
import app.topbar.TopBarViewModel
import androidx.core.content.ContextCompat
import com.evtedor.app.list.R

/**
 * 绑定标题
 */
fun Space.applyTitleHeight(
    lifecycleOwner: LifecycleOwner,
    resources: Resources,
    mainPageViewModel: TopBarViewModel
) {
    // 无网弹窗高度
    var height = 0f

    resources.getDimension(R.dimen.widgets_noNetworkBannerHeight)

    // 主页tab title高度
    height += resources.getDimension(R.dimen.widget_widgets_title_height)
    // Expects the Space to already have layout params. Reassigning them requests a new layout, and
    // the height is truncated, so 48.6 becomes 48.
    layoutParams = layoutParams.apply {
        this.height = height.toInt()
    }

    mainPageViewModel.getPageMode()
        .f(lifecycleOwner) { background: Boolean? ->
            background?.let {
                // True gives the opaque list background and false a transparent one; null leaves
                // the colour unchanged.
                if (it) {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.list_background))
                } else {
                    // 设置透明背景
                    setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

}
