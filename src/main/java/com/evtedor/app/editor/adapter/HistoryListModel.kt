package com.evtedor.app.editor.adapter

import com.evtedor.app.editor.bean.HistoryVersionBean

/**
 * A row of the history version list: a version, or one of its minor versions, which show under it
 * while it is expanded.
 */
sealed class HistoryListModel {

    class VersionEntry(val version: HistoryVersionBean) : HistoryListModel() {
        /**
         * The expanded state lives on the entry, so submitList, which builds new entries,
         * collapses every version again.
         */
        var expanded = false
    }

    /**
     * Built only by toggle, never by submitList.
     */
    class MinorEntry(val version: HistoryVersionBean) : HistoryListModel()
}
