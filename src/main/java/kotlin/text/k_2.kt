package kotlin.text

/**
 * Index of the last char, or -1 for an empty sequence.
 */
fun CharSequence.b(): Int {
    return this.length - 1
}

/**
 * Возвращает первый индекс в этой последовательности вхождения другой последовательности или -1, если последовательность не содержится в этой
 * строке. Поиск начинается с указанного startIndex и идёт до endIndex, при last = true - в обратном порядке.

 * @param sequence другая последовательность для поиска в этой строке.
 * @param startIndex индекс символа, с котрого начинается поиск.
 * @param endIndex граничный индекс для поиска.
 * @param ignoreCase игнорирует или нет регистр поиска
 * @param last показывает в каком направлении идет поиск, true - с конца (назад), false - с начала (вперед)
 * @return Возвращает первый найденный индекс вхождения другой последовательности или -1, если последовательность не содержится в этой
 *строке.

 */
private fun CharSequence.c(
        sequence: CharSequence,
        startIndex: Int,
        endIndex: Int,
        ignoreCase: Boolean,
        last: Boolean = false
): Int {
    // A forward search is clamped to [0, length], and the upper end is inclusive, so an empty
    // sequence matches at length.
    val progression = when {
        !last -> {
            val length = this.length
            IntRange(if (startIndex < 0) 0 else startIndex, if (endIndex > length) length else endIndex)
        }
        else -> {
            // A backward search starts no later than the last char and stops at 0.
            val lastIndex = this.b()
            val start = if (startIndex > lastIndex) lastIndex else startIndex
            val end = if (endIndex < 0) 0 else endIndex

            IntProgression.fromClosedRange(start, end, -1)
        }
    }
    // Strings use String.regionMatches, and any other CharSequence goes through f.
    if (this is String && sequence is String) {
        var index: Int
        when (progression) {
            is IntRange -> {
                if (progression.isEmpty()) return -1

                index = progression.first
                while (!sequence.regionMatches(0, this, index, sequence.length, ignoreCase)) {
                    // The loop ends only by reaching last exactly, which holds because the step is
                    // always 1 or -1.
                    if (index == progression.last) return -1
                    index += progression.step
                }
                return index
            }
            else -> {
                // On an empty receiver the backward progression runs from -1 up to 0, so it is
                // rejected here with -1.
                if (progression.step > 0 && progression.first > progression.last ||
                        progression.step < 0 && progression.first < progression.last) return -1

                index = progression.first
                while (!sequence.regionMatches(0, this, index, sequence.length, ignoreCase)) {
                    if (index == progression.last) return -1
                    index += progression.step
                }
                return index
            }
        }
    } else {
        var index: Int
        when (progression) {
            is IntRange -> {
                if (progression.isEmpty()) return -1

                index = progression.first
                while (!sequence.f(0, this, index, sequence.length, ignoreCase)) {
                    if (index == progression.last) return -1
                    index += progression.step
                }
                return index
            }
            else -> {
                if (progression.step > 0 && progression.first > progression.last || progression.step < 0 && progression.first < progression.last) return -1

                index = progression.first
                while (!sequence.f(0, this, index, sequence.length, ignoreCase)) {
                    if (index == progression.last) return -1
                    index += progression.step
                }
                return index
            }
        }
    }
}

/**
 * Возвращает последний индекс вхождения указанной подстроки в эту строку, начиная с заданного startIndex.
 * @param string Указанная подстрока, которую нужно искать.
 * @param startIndex Индекс, который нужно искать сначала, значение по умолчанию - последний символ.
 * @param ignoreCase Флаг, указывающий, следует ли игнорировать регистр. Значение по умолчанию - false.
 * @return Индекс последнего вхождения строки либо -1, если она не найдена.
 */
public fun CharSequence.e(string: String, startIndex: Int = this.b(), ignoreCase: Boolean = false): Int =
        if (!ignoreCase && this is String)
            /**
             * A case-sensitive search on a String goes straight to lastIndexOf; otherwise it scans
             * backward from startIndex to 0.
             */
            this.lastIndexOf(string, startIndex)
        else
            this.c(string, startIndex, 0, ignoreCase, true)

/**
 * @param otherOffset смещение подстроки в другой последовательности.
 * @param length сколько символов может сравнить.
 * @return возвращает true, если подсеквенция в этой последовательности с начала thisOffset на длину совпадает с подсеквенцией в другой последовательности с началом otherOffset на длину.
 */
internal fun CharSequence.f(thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean {
    // Out-of-range offsets give false instead of throwing. For example, with a sequence of 3
    // chars, a length of 2 and thisOffset 2, the check fails because 2 > 1.
    if (otherOffset < 0 || thisOffset < 0 || thisOffset > this.length - length || otherOffset > other.length - length) {
        return false
    }

    for (index in 0 until length) {
        // Chars are compared one at a time, ignoring case when ignoreCase is set.
        if (!this[thisOffset + index].equals(other[otherOffset + index], ignoreCase)) {
            return false
        }
    }
    return true
}

/**
 *Проверяет, что ограничение не отрицательное
 */
public fun g(limit: Int) {
    // A negative limit throws IllegalArgumentException naming the value, e.g. "Limit must be
    // non-negative, but was -1".
    require((limit >= 0), { "Limit must be non-negative, but was $limit" })
}
