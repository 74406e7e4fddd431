/*
 * Sorts template lists in place. Names are ordered through the shared string comparator, while
 * create and use times are ordered newest first because those comparators swap their arguments.
 */
package com.evtedor.app.list.template.util

import com.evtedor.app.contract.template.bean.Template
import com.evtedor.app.facade.util.ComparatorUtil

class TemplateSortUtils {
    companion object {
        fun sortByTitle(resultList: MutableList<Template>) {
            val stringSortComparator = ComparatorUtil.getStringSortComparator(true)
            resultList.sortWith(java.util.Comparator { entity: Template, t1: Template -> stringSortComparator.compare(entity.name, t1.name) })
        }

        fun sortByCreateTime(resultList: MutableList<Template>) {
            // compareValues ranks null below any value, so with the arguments swapped, templates
            // with a null time end up last. sortWith is stable, so templates with equal times keep
            // their relative order.
            resultList.sortWith(java.util.Comparator { entity: Template, t1: Template -> compareValues(t1.createTime, entity.createTime) })
        }

        fun sortByUseTime(resultList: MutableList<Template>) {
            resultList.sortWith(java.util.Comparator { entity: Template, t1: Template -> compareValues(t1.useTime, entity.useTime) })
        }
    }
}
