/*
 * Supplies locale-based comparators for sorting strings. From API 24 onward it uses an ICU
 * RuleBasedCollator with numeric ordering; older devices fall back to java.text.Collator.
 */
package com.evtedor.app.facade.util

import android.icu.text.Collator
import android.icu.text.RuleBasedCollator
import android.os.Build
import java.util.Comparator
import java.util.Locale

object ComparatorUtil {
    private val DEFAULT_LOCALE = Locale.CHINA

    fun getStringSortComparator(dynamic: Boolean): Comparator<Any> {
        return if (dynamic) {
            getStringSortComparator(DEFAULT_LOCALE)
        } else {
            getStringSortComparator(Locale.CHINA)
        }
    }

    private fun getStringSortComparator(locale: Locale): Comparator<Any> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val collator = Collator.getInstance(locale) as RuleBasedCollator
            // Numeric collation compares runs of digits by their value, so "file2" sorts before
            // "file10".
            collator.setNumericCollation(true)
            collator
        } else {
            java.text.Collator.getInstance(locale)
        } as Comparator<Any>
    }
}
