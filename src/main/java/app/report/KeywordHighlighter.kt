package app.report

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.util.regex.Pattern

object KeywordHighlighter {
    /**
     * Highlight match keyword.
     *
     * @param context       text context
     * @param title         text to be highlight
     * @param keyWord       keyword
     * @param backgroundRes text highlight background color
     * @return text
     */
    @JvmStatic
    fun highlightKeyword(context: Context, title: String?, keyWord: String?, @ColorRes backgroundRes: Int): SpannableString {
        var title = title
        // A null title gives an empty SpannableString with no spans.
        if (title.isNullOrEmpty() || keyWord.isNullOrEmpty()) {
            return SpannableString(title ?: "")
        }
        // The case-insensitive search only decides whether to trim. Spans are placed by the regex
        // below.
        val startIndex = title.indexOf(keyWord, 0, true)
        if (startIndex < 0) {
            return SpannableString(title)
        }
        // Cut off leading text so that the match stays near the start
        if (startIndex > 15) {
            title = title.substring(startIndex - 10)
        }
        // Quoting makes regex metacharacters in the keyword match literally.
        val pattern = Pattern.compile(Pattern.quote(keyWord), Pattern.CASE_INSENSITIVE)
        val spanString = SpannableString(title)
        val matcher = pattern.matcher(spanString)
        // Highlights every occurrence, not only the first one.
        while (matcher.find()) {
            spanString.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, backgroundRes)), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanString
    }
}
