/*
 * Sizes a Space to follow the top bar. It starts at the title bar height and then takes each
 * height observed from topBarHeight while the lifecycle owner is active.
 */
package com.evtedor.app.list.widgets

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.Space
import androidx.lifecycle.LifecycleOwner
import app.topbar.TopBarViewModel
import com.evtedor.app.list.R

private const val TAG = "SpaceExtension"

fun Space.autoAdjustSpace(
    lifecycleOwner: LifecycleOwner,
    resources: Resources,
    mainPageViewModel: TopBarViewModel
) {
    resources.getDimension(R.dimen.widgets_noNetworkBannerHeight)
    val toolbarHeight = resources.getDimension(R.dimen.widget_widgets_title_height)
    //默认高度
    setDefaultHeight(0, toolbarHeight)
    mainPageViewModel.topBarHeight.observe(lifecycleOwner) {
        val lp = layoutParams
        lp.height = it
        layoutParams = lp
    }
}

private fun Space.setDefaultHeight(statusBarHeight: Int, titlebarHeight: Float) {
    val lp = layoutParams
    // The sum is truncated to a whole pixel.
    lp.height = (statusBarHeight + titlebarHeight).toInt()
    layoutParams = lp
}
