package com.evtedor.app.list.foldercover.beans

interface CoverEntity {
    val isHeader: Boolean

    /**
     * Same 100/101 codes as the adapter view types, but based on isHeader.
     */
    fun getItemType(): Int {
        // 100: title type, 101: cover type
        return if (isHeader) 100 else 101
    }
}
