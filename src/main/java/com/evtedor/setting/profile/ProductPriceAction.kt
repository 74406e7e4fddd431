/*
 * Records the product picked in ProActivity2 and, when the submit button exists, relabels it with
 * the price; for example, price 99 gives "¥99 确认协议并支付".
 */
package com.evtedor.setting.profile

import com.evtedor.app.contract.setting.ProProduct

internal class ProductPriceAction(private val activity: ProActivity2) : (ProProduct) -> Unit {
    override fun invoke(product: ProProduct) {
        activity.setSelectedProduct(product)
        activity.getSubmitButton()?.let {
            it.text = "¥${product.price} 确认协议并支付"
        }
    }
}
