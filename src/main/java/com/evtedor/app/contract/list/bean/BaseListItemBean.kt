/*
 * Holds one list entry as mutable properties, with Boolean views over its Int flags, and compares
 * entries field by field. equals and hashCode both cover all twenty properties, so the two stay
 * consistent. Because every property is a var, changing any field after an entry goes into a
 * HashSet or becomes a HashMap key changes its hash, and the entry is no longer found there.
 */
package com.evtedor.app.contract.list.bean

import androidx.annotation.Keep
import com.evtedor.app.contract.docmeta.param.SortInfo

@Keep
open class BaseListItemBean {
    var commitClient: String = ""
    var createTime: Long = 0
    var deleted = 0
    var deleteTime: Long = 0
    var encrypted = 0
    var folderId: String = ""
    var id: String = ""
    var metaVersion: Long = 0
    var name: String = ""
    var stared = 0
    var starIndex: Int = 0
    var updateTime: Long = 0
    var userId: Long = 0
    var version: Long = 0
    var metaChanged: Boolean = false
    var selected: Boolean = false
    var subName: String = ""
    var highlight = false
    var dragged = false
    /**
     * Defaults to CREATE_TIME (4), so entries that never set a sort type report creation-time
     * sorting.
     */
    var sortType: Int = SortInfo.SortType.CREATE_TIME

    /**
     * Any non-zero value counts as deleted, so 2 gives true. encryptedBoolean and staredBoolean
     * below need exactly 1, so 2 gives false for them.
     */
    val deletedBoolean: Boolean
        get() = deleted != 0

    val encryptedBoolean: Boolean
        get() = encrypted == 1

    val staredBoolean: Boolean
        get() = stared == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass and returns false. Comparing exact classes means a
        // subclass instance never equals a plain BaseListItemBean, even when all fields match.
        if (javaClass != other?.javaClass) return false
        val that = other as BaseListItemBean
        if (commitClient != that.commitClient) return false
        if (createTime != that.createTime) return false
        if (deleted != that.deleted) return false
        if (deleteTime != that.deleteTime) return false
        if (encrypted != that.encrypted) return false
        if (folderId != that.folderId) return false
        if (id != that.id) return false
        if (metaVersion != that.metaVersion) return false
        if (name != that.name) return false
        if (stared != that.stared) return false
        if (starIndex != that.starIndex) return false
        if (updateTime != that.updateTime) return false
        if (userId != that.userId) return false
        if (version != that.version) return false
        if (metaChanged != that.metaChanged) return false
        if (selected != that.selected) return false
        if (highlight != that.highlight) return false
        if (dragged != that.dragged) return false
        if (sortType != that.sortType) return false
        return subName == that.subName

    }

    /**
     * Starts from commitClient and folds in each field as result = 31 * result + fieldHash, in the
     * same field order that equals checks.
     */
    override fun hashCode(): Int {
        var result = commitClient.hashCode()
        // Folds the Long into an Int by XORing its high and low 32 bits, the same way
        // Long.hashCode does. For example, 1L shl 32 has high half 1 and low half 0, giving 1.
        result = 31 * result + (createTime xor createTime.ushr(32)).toInt()
        result = 31 * result + deleted
        result = 31 * result + (deleteTime xor deleteTime.ushr(32)).toInt()
        result = 31 * result + encrypted
        result = 31 * result + folderId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (metaVersion xor metaVersion.ushr(32)).toInt()
        result = 31 * result + name.hashCode()
        result = 31 * result + stared
        result = 31 * result + starIndex
        result = 31 * result + (updateTime xor updateTime.ushr(32)).toInt()
        result = 31 * result + (userId xor userId.ushr(32)).toInt()
        result = 31 * result + (version xor version.ushr(32)).toInt()
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
        result = 31 * result + if (metaChanged) 1231 else 1237
        result = 31 * result + if (selected) 1231 else 1237
        result = 31 * result + if (highlight) 1231 else 1237
        result = 31 * result + if (dragged) 1231 else 1237
        result = 31 * result + sortType
        result = 31 * result + subName.hashCode()
        return result
    }
}
