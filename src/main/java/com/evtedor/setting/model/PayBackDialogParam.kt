/*
 * Holds a dialog style plus one offer per payment channel, and turns the chosen channel's offer
 * into a ProProduct.
 */
package com.evtedor.setting.model

import androidx.annotation.Keep

import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.setting.profile.PayType

@Keep
data class PayBackDialogParam(
        val style: String? = null,
        val aliPay: PayBackStyle? = null,
        val wxPay: PayBackStyle? = null
){
        /**
         * Any PayType other than WX_PAY uses aliPay, and a missing offer yields a default
         * ProProduct.
         */
        fun toProduct(payType: PayType): ProProduct = if (payType == PayType.WX_PAY) {
                wxPay?.toProduct() ?: ProProduct()
        } else {
                aliPay?.toProduct() ?: ProProduct()
        }
}
