/*
 * Appends a 24-hour hour and minute part to the localized date pattern.
 */
package com.evtedor.app.list.util

import android.content.Context
import com.evtedor.app.list.R

object TimeFormatUtil {

    fun getDateFormatPattern(context: Context): String {
        return context.getString(R.string.MubuNative_Util_DateTimeFormat) + " HH:mm"
    }
}
