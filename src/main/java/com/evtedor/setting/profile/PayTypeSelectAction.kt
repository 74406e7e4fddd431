/*
 * Passes the chosen PayType to ProActivity2's product list, doing nothing when getProductList
 * returns null.
 */
package com.evtedor.setting.profile

internal class PayTypeSelectAction(private val activity: ProActivity2) : (PayType) -> Unit {
    override fun invoke(payType: PayType) {
        activity.getProductList()?.setPayType(payType)
    }
}
