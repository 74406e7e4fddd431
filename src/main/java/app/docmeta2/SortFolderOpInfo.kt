/*
 * A sort of one folder: the objects moved, an optional move-down object, and the folder id.
 */
package app.docmeta2

data class SortFolderOpInfo(val moveObjects: ArrayList<MoveObject>,
                            val moveDownObject: MoveObject?,
                            val sortFolderId: String) {

    data class MoveObject(val id: String,
                          val type: String)
}
