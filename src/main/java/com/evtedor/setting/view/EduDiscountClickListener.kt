/*
 * Click handler for the education discount entries. On each click it looks up the page jump
 * service from the service locator and gives it a fixed page address.
 */
package com.evtedor.setting.view

import android.view.View
import app.locator.ServiceLocator
import com.evtedor.app.contract.H5PageJumpService

class EduDiscountClickListener(@JvmField val proRightView: ProRightView, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                // The service is looked up on every click rather than stored, so each click uses
                // whatever the locator returns at that time.
                val h5Service = ServiceLocator.get(H5PageJumpService::class.java)
                h5Service.setPageUrl("https://outline.example/education-discounts")
            }
            else -> {
                val h5Service = ServiceLocator.get(H5PageJumpService::class.java)
                h5Service.setPageUrl("https://outline.example/education-discounts")
            }
        }
    }

}
