/*
 * Describes one cover image with its head and round image URLs, level, range, ids and selection
 * flag, as a non-header CoverEntity row.
 */
package com.evtedor.app.list.foldercover.beans

import io.realm.internal.Keep


@Keep
data class ImageBean  constructor(
        var headImgUrl: String? = null,
        var roundImgUrl: String? = null,
        var level: Int = 0,
        var range: Int = 0,
        var id: Long = 0,
        var groupId: Long = 0,
        var isSelected: Boolean = false //是否选中
) : CoverEntity {
    /**
     * Always 101 here because isHeader is fixed false for an image.
     */
    override fun getItemType(): Int {
        return if (isHeader) {
            100
        } else {
            101
        }
    }

    /**
     * Group rows use header type 100; changing this value would flip what getItemType returns.
     */
    override val isHeader: Boolean
        get() = false
}
