/*
 * Immutable holder of an integer code plus an old and new file id.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.notify

import androidx.annotation.Keep

@Keep
class GarriRoParam(
        val code: Int,
        val oldFileId: String,
        val newFileId: String
)
