/*
 * Describes one offer's display text, prices, countdown, selection and privilege list, and maps it
 * to a ProProduct. discountAmount is the only property without a default, so every constructor
 * call must supply it.
 */
package com.evtedor.setting.model

import androidx.annotation.Keep

import com.evtedor.app.contract.setting.ProProduct

@Keep
data class PayBackStyle(
        val title: String? = null,
        val price: String? = null,
        val originalPrice: String? = null,
        val periodDesc: String? = null,
        val privilegeDesc: String? = null,
        val discountAmount: Int,
        val discountDesc: String? = null,
        val buttonDesc: String? = null,
        val countdown: Int = 0,
        val select: Boolean = false,
        val productId: String? = null,
        val subscribe: Boolean = false,
        val privilegeList: List<Privilege>? = null,
        val popupInterfaceUri: String? = null
){
        /**
         * Only subscribe and productId are copied. The qualified this is required because inside
         * apply the receiver is the ProProduct, whose properties share these names.
         */
        fun toProduct(): ProProduct = ProProduct().apply {
                subscribe = this@PayBackStyle.subscribe
                productId = this@PayBackStyle.productId
        }
}
