/*
 * Plain data holder for a privilege's key, uri and description, all optional.
 */
package com.evtedor.setting.model

import androidx.annotation.Keep

@Keep
data class Privilege(val key: String? = null, val uri: String? = null, val desc: String? = null)
