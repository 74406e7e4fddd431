/*
 * Mutable base bean for list items, holding ids, timestamps, versions and integer flags, with
 * Boolean views of three flags and value-based equality. Every field has a default, so an instance
 * can be created empty and filled in field by field. equals and hashCode both cover the same
 * fifteen fields.
 */
package com.evtedor.app.list.beans

import androidx.annotation.Keep

@Keep
open class BaseListItemBean {

    var createTime:Long = 0

    var deleteTime:Long = 0

    var deleted:Int = 0

    var encrypted:Int = 0

    var folderId = ""

    var id = ""

    var metaVersion:Long = 0

    var name = ""

    var stared:Int = 0

    var starIndex:Int = 0

    var updateTime:Long = 0

    var userId:Long = 0

    var version:Long = 0

    var commitClient = ""

    var metaChanged = false

    /**
     * Only the exact value 1 counts as starred, so stared = 2 reads as false.
     */
    val staredBoolean: Boolean
        get() {
            return stared == 1
        }

    /**
     * Any nonzero value counts here, so deleted = 2 reads as true, while the same value in stared
     * or encrypted reads as false.
     */
    val deletedBoolean: Boolean
        get() {
            return deleted != 0
        }

    val encryptedBoolean: Boolean
        get() = encrypted == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance never equals a plain BaseListItemBean,
        // even with identical fields.
        if (other?.javaClass != javaClass) return false

        other as BaseListItemBean

        if (commitClient != other.commitClient) return false
        if (createTime != other.createTime) return false
        if (deleted != other.deleted) return false
        if (deleteTime != other.deleteTime) return false
        if (encrypted != other.encrypted) return false
        if (folderId != other.folderId) return false
        if (id != other.id) return false
        if (metaVersion != other.metaVersion) return false
        if (name != other.name) return false
        if (stared != other.stared) return false
        if (starIndex != other.starIndex) return false
        if (updateTime != other.updateTime) return false
        if (userId != other.userId) return false
        if (version != other.version) return false
        if (metaChanged != other.metaChanged) return false

        return true
    }

    /**
     * Folds the fields that equals compares, multiplying by 31 at each step. Int flags are added
     * directly and other fields go through their own hashCode. Keep this in step with equals, or
     * equal beans could hash differently in hash-based collections.
     */
    override fun hashCode(): Int {
        var result = commitClient.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + deleted
        result = 31 * result + deleteTime.hashCode()
        result = 31 * result + encrypted
        result = 31 * result + folderId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + metaVersion.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + stared
        result = 31 * result + starIndex
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + metaChanged.hashCode()
        return result
    }
}
