/*
 * Handles a tap on the membership banner in the folder list. When the banner shows its quit-pay
 * state, the tap posts a pay-back event and reports it. Otherwise an entrance without a uri opens
 * ProActivity2 tagged with its source, while an entrance with a uri passes that uri to the H5 page
 * jump service.
 */
package com.evtedor.app.list.folderlist

import android.content.Intent
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.facade.net.PurchaseEntrance
import com.evtedor.setting.profile.ProActivity2
import app.locator.ServiceLocator
import app.analytics2.TraceReporter

class VipBannerClickHandler(private val fragment: FolderListFragment) : Function1<PurchaseEntrance?, Unit> {
    override fun invoke(entrance: PurchaseEntrance?) {
        val binding = fragment.binding
        if (binding.banner.isQuitPayShown()) {
            // 挽留点击
            fragment.vipBannerViewModel?.postPayBackEvent(true, "home_page")
            //挽留打点
            TraceReporter.reportScene("cm_vipbanner_quitpay_click")
        } else {
            // A null entrance counts as having no uri, so it also opens ProActivity2. The activity
            // is started only while the fragment is attached, but the click is reported either
            // way.
            if (entrance?.uri.isNullOrEmpty()) {
                fragment.activity?.let {
                    val intent = Intent(it, ProActivity2::class.java)
                    intent.putExtra("from", "home_vip_banner")
                    it.startActivity(intent)
                }
                //banner点击打点
                TraceReporter.reportScene("vipbanner_click")
            } else {
                ServiceLocator.get(H5PageJumpService::class.java).setPageUrl(entrance?.uri)
            }
        }
    }
}
