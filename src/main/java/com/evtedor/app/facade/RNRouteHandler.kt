/*
 * Turns a location reported through RNBridgeService into native navigation. The main and login
 * pages open with NEW_TASK and CLEAR_TASK, replacing the whole task stack, and login also gets
 * init_status 1. Terms of service and privacy share one activity, told apart by page_type 1 and 2,
 * and open in a new task without clearing it. The purchase agreement opens H5 page 11, and
 * unmatched locations do nothing.
 */
package com.evtedor.app.facade

import app.locator.ServiceLocator
import android.content.Intent
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.rnbridge.rnroute.RNRouteConfig

class RNRouteHandler (private val serviceLocator: ServiceLocator) : RNBridgeService.RNNotifyRouteListener {
    override fun onRoute(routeConfig: RNRouteConfig) {
        // A null location matches no branch, since each comparison with it is false.
        if ("/mainPage" == routeConfig.location) {
            serviceLocator.get(RouteService::class.java).build("/main/activity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        } else if ("/loginPage" == routeConfig.location) {
            serviceLocator.get(RouteService::class.java).build("/login/activity")
                .withInt("init_status", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        } else if ("/tutorialPage" == routeConfig.location) {
            // Opened with no flags or extras, unlike the other routes.
            serviceLocator.get(RouteService::class.java).build("/editor/newActivity").navigation()
        } else if ("/termsOfServicePage" == routeConfig.location) {
            serviceLocator.get(RouteService::class.java)!!.build("/splash/splash/MubuTermsActivity")
                .withInt("page_type", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        } else if ("/purchaseAgreement" == routeConfig.location) {
            serviceLocator.get(H5PageJumpService::class.java)!!
                .openH5Page(11)
        } else if ("/termsOfPrivacyPage" == routeConfig.location) {
            serviceLocator.get(RouteService::class.java)!!.build("/splash/splash/MubuTermsActivity")
                .withInt("page_type", 2)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }
    }

}
