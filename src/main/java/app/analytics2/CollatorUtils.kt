package app.analytics2

import com.evtedor.app.facade.util.ComparatorUtil
import java.util.Comparator

/**
 * Name order for lists: the app's locale-aware string collation (numbers in names in numeric
 * order), typed for comparing strings.
 */
object CollatorUtils {

    /**
     * The unchecked cast only changes the static type. Nothing is checked when it runs.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getChineseComparator(dynamic: Boolean): Comparator<String> =
        ComparatorUtil.getStringSortComparator(dynamic) as Comparator<String>
}
