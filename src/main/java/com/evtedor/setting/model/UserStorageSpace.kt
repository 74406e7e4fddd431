package com.evtedor.setting.model

import com.evtedor.app.contract.bean.ResponseBaseData

import io.realm.internal.Keep

/**
 * Kept so its fields survive shrinking and map by name from the response.
 */
@Keep
data class UserStorageSpace(val instructions: String?, val infoDetail: String?, val usage: String?, val totalCapacity: String?, val percent: String?) : ResponseBaseData() {

    // Parsed percent, never below 0.5; 0.5 when no percent is set
    fun getPercentValue(): Float {
        // A null percent gives 0.5, a "0.2" gives 0.5 and a "37" gives 37; non-numeric text throws
        // NumberFormatException.
        return Math.max(0.5f, percent?.toFloat() ?: 0.5f)
    }
}
