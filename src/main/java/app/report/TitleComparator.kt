/*
 * Orders list items by name using the supplied string comparator. A null or empty name is replaced
 * by the placeholder, so untitled items sort where that placeholder would sort. Any element that
 * is not a BaseListItemBean throws ClassCastException.
 */
package app.report

import android.text.TextUtils
import com.evtedor.app.contract.list.bean.BaseListItemBean
import java.util.Comparator

class TitleComparator(val titlePlaceHolder: String,
                      val comparator: Comparator<String>) : java.util.Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val bean1 = o1 as BaseListItemBean
        val bean2 = o2 as BaseListItemBean
        val name1 = if (TextUtils.isEmpty(bean1.name)) titlePlaceHolder else bean1.name
        val name2 = if (TextUtils.isEmpty(bean2.name)) titlePlaceHolder else bean2.name
        return comparator.compare(name1, name2)
    }
}
