/*
 * Holds a single flag telling whether original images should be uploaded.
 */
package com.evtedor.setting.model

import io.realm.internal.Keep

@Keep
data class OriginImageParam(
        val upload_original_image: Boolean
)
