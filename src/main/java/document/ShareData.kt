/*
 * Holds share details whose equality, hash and text form all cover the same four nullable fields,
 * including the private shareRememberId.
 */
package document

class ShareData (val name: String?, val shareId: String?, private val shareRememberId: String?, val sharePassword: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareData) return false

        if (name != other.name) return false
        if (shareId != other.shareId) return false
        if (shareRememberId != other.shareRememberId) return false
        if (sharePassword != other.sharePassword) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, and each step multiplies by 31 before adding the next field,
        // so four null fields give 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (shareId?.hashCode() ?: 0)
        result = 31 * result + (shareRememberId?.hashCode() ?: 0)
        result = 31 * result + (sharePassword?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShareData(name=$name, shareId=$shareId, shareRememberId=$shareRememberId, sharePassword=$sharePassword)"
    }
}
