/*
 * Groups the purchase entries returned for one location and extends the shared response base.
 */
package com.evtedor.app.facade.net

import androidx.annotation.Keep

import com.evtedor.app.contract.bean.ResponseBaseData

@Keep
data class PurchaseEntranceResponse(
    val location: Int,
    val list: List<PurchaseEntrance>
) : ResponseBaseData()
