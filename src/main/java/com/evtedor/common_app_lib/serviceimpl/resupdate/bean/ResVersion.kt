/*
 * Pairs a Long version number with a pubDate string, kept by @Keep.
 */
package com.evtedor.common_app_lib.serviceimpl.resupdate.bean

import androidx.annotation.Keep

@Keep
data class ResVersion(val version: Long, val pubDate: String)
