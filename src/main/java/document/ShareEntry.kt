/*
 * Base identity, title and timestamps shared by document records.
 */
package document

open class ShareEntry(
        val id: String,
        val title: String?,
        val createdAt: Long,
        val updatedAt: Long,
        val parentId: String?,
        val metaType: String
) {
    /**
     * True only when updatedAt is exactly 1.
     */
    val isDeleted: Boolean
        get() = updatedAt == 1L
}
