/*
 * Describes one purchasable offer for display. It holds an identifier, label, texts and prices as
 * optional strings, plus mutable selected and subscribe flags and an Int style. Being
 * Serializable, it can be passed whole, and data class equality compares every constructor field.
 * The companion holds the TYPE constants and three product identifier strings.
 */
package com.evtedor.app.contract.setting

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProProduct(
        var productId: String? = null,// 产品id
        val label: String? = null,// 文字标签
        val name: String? = null,// 名称
        val bottomDesc: String? = null,// 底部描述
        val originalPrice: String? = null,// 原价
        val price: String? = null,// 现价
        var selected: Boolean = false,// 选中
        var subscribe: Boolean = false,// 是否为订阅
        val style: Int = 0
) : Serializable {
    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        val MONTH_PRODUCT_ID = "com.evtedor.pro.monthly"
        val YEAR_PRODUCT_ID = "com.evtedor.vip.yearly"
        val THREE_YEAR_PRODUCT_ID = "com.evtedor.vip.3year"
    }
}
