package com.evtedor.setting.cloudconfig

import androidx.annotation.Keep
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Cloud-config value for cloud storage: whether original pictures may be uploaded, and the day
 * (yyyy-MM-dd) from which new storage terms apply.
 */
@Keep
class CloudStorageConfigBean {
    var enabled: Boolean = false
    var start_date: String = ""

    /**
     * True when an account created at createTime (milliseconds) predates start_date. An empty or
     * unreadable date counts as no start date.
     */
    fun beforeStartDate(createTime: Long): Boolean {
        return try {
            // Gives midnight in the device's default time zone. SimpleDateFormat is not
            // thread-safe, so a new one is made per call.
            val start = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(start_date) ?: return false
            // Strictly before: an account created exactly at that midnight does not count.
            createTime < start.time
        } catch (e: ParseException) {
            false
        }
    }
}
