/*
 * A callable that, from a start index, finds the earliest position where any delimiter occurs and
 * returns that position with the matched delimiter's length.
 */
package kotlin.text

import kotlin.jvm.internal.Lambda

/**
 * Ищет начиная с index первое вхождение любого из delimiters и возвращает пару (индекс, длина разделителя) или null
 */
private class j_2 (
        private val delimitersList: List<String> ,
        private val ignoreCase: Boolean
) : Lambda<Pair<Int, Int>?>(2), Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(text: CharSequence, index: Int): Pair<Int, Int>? {
        val found: Pair<Int, String>? = if (!ignoreCase && delimitersList.size == 1) {
            val delimiter = delimitersList.single()
            val position = text.indexOf(delimiter, index)
            if (position >= 0) Pair(position, delimiter) else null
        } else {
            // A negative start becomes 0. The range includes text.length, so an empty delimiter
            // can match at the end. A start past the length gives an empty range and null.
            val indices = IntRange(if (index < 0) 0 else index, text.length)
            var match: Pair<Int, String>? = null
            if (text is String) {
                for (position in indices) {
                    // The earliest position wins, and at that position the first matching
                    // delimiter in list order is taken: for "a,b;c" with [";", ","] from 0 the
                    // result is (1, 1).
                    val delimiter = delimitersList.firstOrNull { it.regionMatches(0, text, position, it.length, ignoreCase) }
                    if (delimiter != null) {
                        match = Pair(position, delimiter)
                        break
                    }
                }
            } else {
                for (position in indices) {
                    // Other CharSequence types use f, which returns false when the region would
                    // run past either sequence.
                    val delimiter = delimitersList.firstOrNull { it.f(0, text, position, it.length, ignoreCase) }
                    if (delimiter != null) {
                        match = Pair(position, delimiter)
                        break
                    }
                }
            }
            match
        }
        return if (found != null) Pair(found.first, found.second.length) else null
    }

}
