/*
 * Lets the red-envelope dialog start payment by forwarding the chosen product and pay type to
 * ProActivity2.payProductFromActivity.
 */
package com.evtedor.setting.profile

import com.evtedor.app.contract.setting.ProProduct

internal class RedEnvelopePayAction(private val activity: ProActivity2) : (ProProduct, PayType) -> Unit {
    override fun invoke(proProduct: ProProduct, payType: PayType) =
        activity.payProductFromActivity(proProduct, payType)
}
