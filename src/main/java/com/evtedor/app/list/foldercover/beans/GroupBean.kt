package com.evtedor.app.list.foldercover.beans

import io.realm.internal.Keep


@Keep
data class GroupBean(
        var groupName: String? = null,
        var groupId: Long = 0,
        var images: List<ImageBean>? = null
) : CoverEntity {
    /**
     * Always 100 here because isHeader is fixed true for a group.
     */
    override fun getItemType(): Int {
        return if (isHeader) {
            100
        } else {
            101
        }
    }

    /**
     * A group is always a section header, never a selectable image.
     */
    override val isHeader: Boolean
        get() = true
}
