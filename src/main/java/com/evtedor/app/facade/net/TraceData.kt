/*
 * Carries tracing context for reports. Every field has a default, so an empty record can be built;
 * only scene and sceneVal stay fixed after construction.
 */
package com.evtedor.app.facade.net

import androidx.annotation.Keep

@Keep
data class TraceData(
    val scene: String = "",
    val sceneVal: String = "",
    var sessionId: String = "",
    var firstView: Boolean = false,
    var source: String = "",
    var from: String = "",
    var timestamp: Long = 0L,
    var abGroupList: List<String> = emptyList()
)
