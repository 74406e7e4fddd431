/*
 * Data-class parameter for the native bridge carrying a file id, a background image URL and id,
 * and a group id. All four are nullable and private. Its explicit equals, hashCode and toString
 * replace the generated ones over the same four fields.
 */
package com.evtedor.app.list.beans

import androidx.annotation.Keep

import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
data class ChangeFolderCoverParam(
        private val fileId: String?,
        private val bgImgUrl: String?,
        private val bgImgId: Long?,
        private val groupId: Long?
) : NativeParam(){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The !is check also rejects null before any field is read.
        if (other !is ChangeFolderCoverParam) return false

        if (fileId != other.fileId) return false
        if (bgImgUrl != other.bgImgUrl) return false
        if (bgImgId != other.bgImgId) return false
        if (groupId != other.groupId) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a null in any of the
        // four fields still yields a hash without throwing.
        var result = fileId.hashCode()
        result = 31 * result + bgImgUrl.hashCode()
        result = 31 * result + bgImgId.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }


    override fun toString(): String {
        return "ChangeFolderCoverParam(fileId=$fileId, bgImgUrl=$bgImgUrl, bgImgId=$bgImgId, groupId=$groupId)"
    }

}
