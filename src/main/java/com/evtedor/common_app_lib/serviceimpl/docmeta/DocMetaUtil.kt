/*
 * Helpers for document and folder metadata kept in Realm: they build metadata keys, copy entity
 * beans into new Realm record objects, make short ids and keep each folder's child-order list. A
 * folder's relation field holds a JSON array of RelationEntity. updateFolderRelation edits that
 * array and passes the new value to updateModification. updateModification merges it into a
 * pending Modification row, keyed by buildMetaKey, and flags the folder or document as
 * metaChanged. These two methods change managed Realm objects through the caller's Realm, so they
 * must run inside its write transaction.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta

import android.text.TextUtils
import android.util.Log
import androidx.annotation.IntDef
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.Modification
import com.evtedor.app.contract.docmeta.bean.ModificationEntity
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import app.dispatch.RealmHelper
import com.evtedor.app.facade.docmeta.MetaDataHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.docmeta.bean.DocumentEntity
import com.evtedor.app.contract.docmeta.bean.FolderEntity
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.param.SortInfo
import io.realm.Realm
import org.json.JSONObject
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * 文档列表工具类
 */
object DocMetaUtil {

    /**
     * Joins type and id with a dot, e.g. ("folder", "abc") gives "folder.abc"; updateModification
     * looks up and stores Modification rows by this key.
     */
    fun buildMetaKey(docMetaType: String, id: String): String {
        return "$docMetaType.$id"
    }

    /**
     * folder增加[folderType]参数，返回结果应该是
     * folderType为0时：folder.id
     * 其他类型：folder.folderType.id
     */
    fun buildFolderMetaKey(docMetaType: String,  @MetaFieldDefine.FolderType folderType: Int, id: String): String {
        // Type 0 keeps the plain key ("folder.abc"), while type 3 gives "folder.3.abc".
        return if (folderType == 0) {
            buildMetaKey(docMetaType, id)
        }
        //区分文件夹的类型
        else {
            "$docMetaType.$folderType.$id"
        }
    }

    /**
     * relation中区分folder和doc类型
     */
    fun getRelationDocType(metaType: String): String {
        // Only the exact string "folder" maps to "folder"; every other value, "document" included,
        // becomes "doc".
        return if (metaType == "folder") "folder" else "doc"
    }

    /**
     * 解析relation
     */
    fun parseRelationList(relationStr: String): ArrayList<RelationEntity> {
        // An empty string gives a new empty mutable list, so callers can add to the result without
        // a null check.
        if (TextUtils.isEmpty(relationStr)) {
            return arrayListOf()
        }
        val type = object : TypeToken<ArrayList<RelationEntity>>() {}.type
        return Gson().fromJson(relationStr, type)
    }


    /**
     * 生成短id
     * @param prefixA Long类型的一个id
     */
    fun generateShortId(prefixA: Long): String {
        val createTime = Calendar.getInstance()
        // The offsets give the month, day, hour, minute and second fields two digits each (second
        // 10..69, month 10..21), so the concatenated number keeps a steady layout; millisecond is
        // not padded.
        var month = createTime.get(Calendar.MONTH) + 10
        var day = createTime.get(Calendar.DATE) + 20
        var hour = createTime.get(Calendar.HOUR_OF_DAY) + 30
        var minute = createTime.get(Calendar.MINUTE) + 20
        var second = createTime.get(Calendar.SECOND) + 10
        var millisecond = createTime.get(Calendar.MILLISECOND) + 0

        // A value from 0 to 91 that leads the digit string.
        var random = (Math.random() * 91).roundToInt()

        // The parts are joined as decimal text, then the last four digits of prefixA are added,
        // and the whole string is parsed as one Long.
        var idMum = ("" + random + millisecond + second + minute + hour + day + month + prefixA % 10000).toLong()
        val numberCode = "0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIGKLMNOPQRSTUVWXYZ-_".split("").filter { it.isNotEmpty() }
        // The alphabet has 64 characters, so the loop below writes the number in base 64.
        val scale = numberCode.size * 1L
        var shortId = arrayListOf<String>()
        // Digits are found from least significant upward and inserted at the front. For example,
        // 130 gives remainder 2 and quotient 2, then remainder 2 again, producing "22". The
        // do-while still emits one digit when the number is 0.
        do {
            val tempRemainder = idMum % scale
            idMum = (idMum - tempRemainder) / scale
            shortId.add(0, numberCode[tempRemainder.toInt()])
        } while (idMum > 0)

        return shortId.joinToString("")
    }

    /**
     * Builds a new Folder that is not yet stored in any Realm; a null folderId or name becomes "".
     */
    fun toFolderRecord(folderEntity: FolderEntity): Folder {
        val folder = Folder()
        folder.bgImgId = folderEntity.bgImgId
        folder.bgImgUrl = folderEntity.bgImgUrl
        folder.createTime = folderEntity.createTime
        folder.deleteTime = folderEntity.deleteTime
        folder.deleted = folderEntity.deleted
        folder.encrypted = folderEntity.encrypted
        folder.folderId = folderEntity.folderId ?: ""
        folder.groupId = folderEntity.groupId
        folder.id = folderEntity.id
        folder.name = folderEntity.name ?: ""
        folder.starIndex = folderEntity.starIndex
        folder.stared = folderEntity.stared
        folder.updateTime = folderEntity.updateTime
        folder.userId = folderEntity.userId
        folder.folderType = folderEntity.folderType
        folder.relation = folderEntity.relation
        return folder
    }

    /**
     * Builds a new Document the same way, with a null folderId or name stored as "".
     */
    fun toDocumentRecord(documentEntity: DocumentEntity): Document {
        var record = Document()
        record.createTime = documentEntity.createTime
        record.deleteTime = documentEntity.deleteTime
        record.deleted = documentEntity.deleted
        record.encrypted = documentEntity.encrypted
        record.folderId = documentEntity.folderId ?: ""
        record.id = documentEntity.id
        record.name = documentEntity.name ?: ""
        record.lockKeyboardSwitch = documentEntity.lockKeyboardSwitch
        record.shareId = documentEntity.shareId
        record.sharePassword = documentEntity.sharePassword
        record.shareRememberId = documentEntity.shareRememberId
        record.starIndex = documentEntity.starIndex
        record.stared = documentEntity.stared
        record.switched = documentEntity.switched
        record.updateTime = documentEntity.updateTime
        record.userId = documentEntity.userId
        record.type = documentEntity.type
        return record
    }

    /**
     * json merge
     *
     * @param jsonObject json object
     * @param destJSONObject json object
     */
    fun mergeJson(jsonObject: JSONObject, destJSONObject: JSONObject) {
        // Every key of the source is written into destJSONObject, overwriting any value already
        // under that key; an empty source leaves the destination unchanged.
        if (jsonObject.length() > 0) {
            jsonObject.keys().forEach {
                destJSONObject.put(it, jsonObject.get(it))
            }
        }
    }

    /**
     *更新folder的relation
     */
    fun updateFolderRelation(folderId: String, relationEntityList: List<RelationEntity>, @UpdateRelationType operatorType: Int, realm: Realm) {
        // A missing folder or an empty relation string skips the update and only logs a warning.
        val folderRecord = realm.where(Folder::class.java).equalTo("id", folderId).findFirst()
        val folderRelationStr = folderRecord?.relation
        if (!TextUtils.isEmpty(folderRelationStr)) {
            var newRelationEntityList = if(TextUtils.isEmpty(folderRelationStr)){
                val noTraceListEntityList = MetaDataHelper.getDocListBySortInfo(realm, folderId, SortInfo(2, false, ""), null)
                val newArr = ArrayList<RelationEntity>(noTraceListEntityList.size)
                noTraceListEntityList.forEach {
                    newArr.add(RelationEntity(it.id, DocMetaUtil.getRelationDocType(it.metaType)))
                }
                newArr
            }else{
                parseRelationList(folderRelationStr!!)
            }
            // ADD puts the given entries at the front of the list in their given order. Any other
            // operator type removes the entries that compare equal to the given ones.
            if (operatorType == UpdateRelationType.ADD) {
                newRelationEntityList.addAll(0, relationEntityList)
            } else {
                newRelationEntityList.removeAll(relationEntityList)
            }
            folderRecord!!.relation = Gson().toJson(newRelationEntityList)

            // Only the changed relation field is recorded, so updateModification can merge it with
            // other pending field changes.
            val updateJsonObj = JSONObject()
            updateJsonObj.put("relation", folderRecord.relation)
            updateModification("folder", folderId, updateJsonObj, realm)
        } else {
            Log.w(CAT, "updateRelationInTransaction folder is null")
        }
    }
    fun updateModification(metaType: String, id: String, contentJSON: JSONObject, realm: Realm) {
        var modification = realm.where(Modification::class.java)
                .equalTo("key", buildMetaKey(metaType, id))
                .findFirst()

        // A pending row is merged rather than replaced. For example, stored {"name":"a"} plus
        // {"relation":"[…]"} becomes {"name":"a","relation":"[…]"}, and for a shared key the newer
        // value wins.
        if (modification != null && !TextUtils.isEmpty(modification.content)) {
            val dbModifyJSON = JSONObject(modification.content)
            Log.d(CAT, "delModifyJSON: $contentJSON dbModifyJSON: $dbModifyJSON")
            mergeJson(contentJSON, dbModifyJSON)
            modification.content = dbModifyJSON.toString()
        } else {
            val content = contentJSON.toString()
            // With no row, or a row with empty content, a new unmanaged Modification is created
            // and inserted.
            modification = Modification()

            modification.key = buildMetaKey(metaType, id)
            modification.id = id
            modification.type = metaType
            modification.content = content
            realm.insert(modification)
        }
        // Marks the matching record as changed; metaTypes other than "folder" and "document" only
        // get the Modification row.
        if(metaType == "folder"){
            RealmHelper.findFirst(realm, Folder::class.java, "id", id)?.metaChanged = true
        }
        else if(metaType == "document"){
            RealmHelper.findFirst(realm, Document::class.java, "id", id)?.metaChanged = true
        }

        Log.d(CAT, "updateModificationInTransaction modification: $modification")
    }

    /**
     * Time until which a binned item stays in the bin: members keep it for good, others for a
     * week from now.
     */
    fun getDocDeleteTime(isVip: Boolean): Long {
        if (isVip) {
            // A fixed far-future millisecond value stands in for "kept for good".
            return 9999999999999L
        }
        val calendar = Calendar.getInstance()
        // Calendar rolls past the end of the month, so 28 January becomes 4 February at the same
        // time of day.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7)
        return calendar.timeInMillis
    }

    /**
     * Relation string of a folder whose children are listed in this order.
     */
    fun generateRelation(docDataList: List<DocData>): String {
        // The list order is kept, and each entry gets its "folder" or "doc" tag from
        // getRelationDocType.
        return Gson().toJson(docDataList.map { RelationEntity(it.id, getRelationDocType(it.metaType)) })
    }

    /**
     * Copies the key, type, folderType, id and content of a stored Modification into the contract
     * bean.
     */
    fun dbConvertModificationEntity(modification: Modification): ModificationEntity {
        return ModificationEntity(modification.key, modification.type, modification.folderType,
                modification.id, modification.content)
    }

    /**
     * Limits the operatorType of updateFolderRelation to ADD (1) or DELETE (2) for lint checks.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(UpdateRelationType.ADD, UpdateRelationType.DELETE)
    annotation class UpdateRelationType {
        companion object {
            const val ADD = 1
            const val DELETE = 2
        }
    }

    /**
     * Log tag used by this object.
     */
    private const val CAT = "DocMeta->DocMetaUtil"
}
