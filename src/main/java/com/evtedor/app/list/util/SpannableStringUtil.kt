/*
 * Builds a SpannableString with a background color under every case-insensitive occurrence of a
 * keyword, first trimming leading text when the first match lies far into the content.
 */
package com.evtedor.app.list.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import java.util.regex.Pattern

object SpannableStringUtil {

    private const val THRESHOLD = 15

    fun highlightKeyWordsInSpannable(
        context: Context,
        content: String,
        keywords: String,
        highLightColor: Int
    ): SpannableString {
        var contents = content
        // This presence check is case-sensitive, so content that matches only in a different case
        // comes back without highlights.
        val index = contents.indexOf(keywords)
        if (index < 0) {
            return SpannableString(contents)
        }
        // For example, a match at index 20 drops the first 17 characters, which keeps three
        // characters before the match.
        if (index > THRESHOLD) {
            val start = if (index - 3 < 0) index else index - 3
            contents = contents.substring(start)
        }
        // quote makes any regex characters in keywords match literally.
        val keywordsPattern =
            Pattern.compile(Pattern.quote(keywords), Pattern.CASE_INSENSITIVE) // 去掉括号，否则会认为是不可全局搜索  (?i)
        //需要给定每个部分的颜色
        val colorSpannable = SpannableString(contents)
        val matcher = keywordsPattern.matcher(colorSpannable)
        while (matcher.find()) {
            val start: Int = matcher.start()
            val end: Int = matcher.end()
            colorSpannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(context, highLightColor)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return colorSpannable
    }

}
