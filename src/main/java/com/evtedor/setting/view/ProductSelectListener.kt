/*
 * Handles a product pick on a ProPlanView: it reports a plan switch only when the id changes,
 * stores the id (null as empty) and forwards the product to selectCallback.
 */
package com.evtedor.setting.view

import app.analytics2.TraceReporter
import com.evtedor.app.contract.setting.ProProduct

internal class ProductSelectListener(private val planView: ProPlanView) :
    (ProProduct) -> Unit {
    override fun invoke(data: ProProduct) {
        if (planView.selectedProductId != data.productId) {
            TraceReporter.instance.reportScene("vippurchase_plan_switch")
        }
        planView.selectedProductId = data.productId ?: ""

        planView.selectCallback?.invoke(data)
    }
}
