/*
 * Carries one sort choice: a SortType code, a direction flag exposed read-only through
 * isAscending, and a name string stored as given.
 */
package com.evtedor.app.contract.docmeta.param

import androidx.annotation.IntDef

class SortInfo (@SortInfo.SortType val sortType: Int, private val ascending: Boolean, val namePlaceHolder: String) {
    val isAscending: Boolean
        get() = ascending

    /**
     * RUNTIME retention keeps the IntDef marker readable by reflection; lint limits annotated Ints
     * to these four codes.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(SortType.CUSTOM_SORT, SortType.EDIT_TIME, SortType.NAME, SortType.CREATE_TIME)
    annotation class SortType {
        companion object {

            const val CUSTOM_SORT = 1
            const val EDIT_TIME = 2
            const val NAME = 3
            const val CREATE_TIME = 4
        }
    }

}
