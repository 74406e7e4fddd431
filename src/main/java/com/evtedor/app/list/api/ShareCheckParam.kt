/*
 * Holds a nullable doc id, marked with Realm's Keep annotation.
 */
package com.evtedor.app.list.api

import io.realm.internal.Keep

@Keep
data class ShareCheckParam(
    val docId: String?
)
