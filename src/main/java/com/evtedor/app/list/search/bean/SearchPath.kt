/*
 * One step of a result's path, given as an id and name.
 */
package com.evtedor.app.list.search.bean

import androidx.annotation.Keep

@Keep
data class SearchPath(
    val id: String,
    val name: String
)
