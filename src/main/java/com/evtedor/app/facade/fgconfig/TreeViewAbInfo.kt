/*
 * Wraps an integer flag: 1 means enabled, -1 closed, other values neither.
 */
package com.evtedor.app.facade.fgconfig

import androidx.annotation.Keep

@Keep
data class TreeViewAbInfo(
    val enable: Int
) {
    fun enable(): Boolean = enable == 1

    fun closed(): Boolean = enable == -1
}
