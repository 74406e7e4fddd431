/*
 * A builder object, not a fragment: Args collects a url and two flags, and show routes to the
 * common web activity with them as extras.
 */
package com.evtedor.setting.profile

import android.app.Activity
import app.locator.ServiceLocator
import com.evtedor.app.contract.RouteService

/**
 * Opens a web page in the common web screen: `WebFragment.args().url(u).show(activity)`.
 */
object WebFragment {

    fun args(): Args = Args()

    class Args {
        // Defaults are an empty url with both flags false.
        private var url: String = ""
        private var keepStatusLight = false
        private var showNavBar = false

        fun url(url: String): Args = apply { this.url = url }

        fun keepStatusLight(keep: Boolean): Args = apply { keepStatusLight = keep }

        fun showNavBar(show: Boolean): Args = apply { showNavBar = show }

        fun show(activity: Activity) {
            // A finishing activity gets no navigation; otherwise the activity is not used, and the
            // route starts without it.
            if (activity.isFinishing) return
            ServiceLocator.get(RouteService::class.java)
                .build("/common/web/activity")
                .withString("web_url", url)
                .withBoolean("keep_status_light", keepStatusLight)
                .withBoolean("show_nav_bar", showNavBar)
                .navigation()
        }
    }
}
