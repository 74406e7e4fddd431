package com.evtedor.app.contract.docmeta.param

/**
 * Objects to move within folder sortFolderId; moveDownObject may be null.
 */
data class SortFolderOpInfo(
        val moveObjects: ArrayList<MoveObject>,
        val moveDownObject: MoveObject?,
        val sortFolderId: String) {

    /**
     * @param id file id or folder id
     */
    data class MoveObject(
            val id: String,
            val type: String)
}
