package com.evtedor.app.list.foldercover.beans

import io.realm.internal.Keep

import sd.a_2

@Keep
data class ImageBean  constructor(
        var headImgUrl: String? = null,
        var roundImgUrl: String? = null,
        var level: Int = 0,
        var range: Int = 0,
        var id: Long = 0,
        var groupId: Long = 0,
        var isSelected: Boolean = false //是否选中
) : a_2 {
    /**
     * Always 101 here because isHeader() is fixed false for an image.
     */
    fun getItemType(): Int {
        return if (isHeader()) {
            100
        } else {
            101
        }
    }

    /**
     * An image is always a grid cell, never a header.
     */
    override fun isHeader(): Boolean {
        return false
    }
}
