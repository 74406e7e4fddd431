/*
 * Bundles several unrelated jobs into one object whose constructor values, documentId and
 * taskType, choose and parameterize the work. As a database operation, run reads Realm records for
 * the given id and returns a different result per taskType. Codes it does not match fall through
 * to a nested transaction that uses execute to soft-delete a template. As an RxJava source,
 * subscribe treats documentId as a file path and emits its Base64 content. As object-storage
 * option builders, clientOption and withOption pass documentId as the region or as the value of
 * the option chosen by taskType.
 */
package app.document2

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import com.evtedor.app.database.filemeta.model.Definition
import app.database2.DatabaseManager
import app.dispatch.RealmHelper
import actions.FolderLockHelper
import com.evtedor.app.database.filemeta.model.AbConfig
import com.evtedor.app.editor.bean.DocumentData
import com.evtedor.app.util.FileUtil
import com.volcengine.tos.ClientOptions
import com.volcengine.tos.ClientOptionsBuilder
import com.volcengine.tos.RequestOptions
import com.volcengine.tos.TOSClient
import com.volcengine.tos.internal.RequestBuilder
import com.volcengine.tos.internal.RequestOptionsBuilder
import document.DocumentData2
import document.ShareData
import io.realm.Realm
import template.cache.TemplateDefinition
import template.cache.TemplateOperation
import template.cache.TemplateRecord
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.UUID

/**
 * @Description 文档相关的任务
 */
class DocumentTask(val documentId: String, val taskType: Int) :
        DatabaseManager.DatabaseOperation<Any?>, Realm.Transaction, FlowableOnSubscribe<String>, ClientOptionsBuilder, RequestOptionsBuilder {

    /**
     * Only some task codes are named here; run and withOption also switch on bare numbers. Codes
     * 10 and 11 have no branch of their own in run and reach its else branch.
     */
    companion object {
        /**
         * 获取模板定义
         */
        const val GET_REMOTE_TEMPLATE_DEFINITION = 9
        /**
         * 删除本地模板
         */
        const val DELETE_LOCAL_TEMPLATE = 10

        /**
         * 在事务中执行的删除模板操作
         */
        const val DELETE_TEMPLATE = 11

    }

    /**
     * Callers must read the returned Any? according to taskType: a String, DocumentData, Boolean,
     * ShareData, DocumentData2, list of ids or detached AbConfig.
     */
    override fun run(realm: Realm): Any? {
        when (taskType) {
            GET_REMOTE_TEMPLATE_DEFINITION -> {
                val record = realm.where(TemplateDefinition::class.java).equalTo("templateId", documentId).findFirst()
                return record?.`realmGet$definition`()
            }
            0 -> {
                // Fields are copied into a plain DocumentData, so the result holds no reference to
                // the Realm record. A null stored definition becomes an empty string, and a
                // missing record gives null.
                val definition = realm.where(Definition::class.java).equalTo(Definition.ID, documentId).findFirst()
                return definition?.let {
                    DocumentData().also { documentData ->
                        documentData.id = it.id
                        documentData.definition = it.definition ?: ""
                        documentData.version = it.version
                    }
                }
            }
            5 -> {
                val definition = realm.where(Definition::class.java).equalTo(Definition.ID, documentId).findFirst()
                // This is true only when the definition exists and at least one of its three event
                // strings is non-empty, so a missing definition gives false.
                return definition != null && (!TextUtils.isEmpty(definition.changeevents) || !TextUtils.isEmpty(definition.updateevents)
                        || !TextUtils.isEmpty(definition.committingupdateevents))
            }
            6 -> {
                // A missing document throws here instead of returning null, unlike codes 0 and 8.
                val document = realm.where(Document::class.java).equalTo(Document.ID, documentId).findFirst()
                        ?: throw RuntimeException("$documentId document is not exist")
                return ShareData(document.name,
                        document.shareId, document.shareRememberId, document.sharePassword)
            }
            7 -> {
                val document = realm.where(Document::class.java).equalTo(Document.ID, documentId).findFirst()
                        ?: throw RuntimeException("$documentId document is not exist")
                // Nullable fields fall back to 0L or false, and the four constant arguments and
                // the trailing "document" string are the same on every call.
                return DocumentData2(
                        document.userId,
                        document.deleteTime ?: 0L,
                        document.createTime,
                        document.encrypted ?: 0L,
                        document.folderId,
                        document.id,
                        document.name,
                        document.updateTime,
                        document.stared ?: 0L,
                        document.switched ?: 0L,
                        document.deleted,
                        document.showTime,
                        document.shareId,
                        document.lockKeyboardSwitch,
                        document.sharePassword,
                        document.shareRememberId,
                        0L,
                        "",
                        0L,
                        0,
                        document.metaChanged ?: false,
                        document.dataChanged ?: false,
                        document.starIndex.toInt(),
                        "document")
            }
            8 -> {
                val document = realm.where(Document::class.java).equalTo(Document.ID, documentId).findFirst()
                return document?.name
            }
            3 -> {
                return FolderLockHelper.isFolderLocked(documentId, realm)
            }
            4 -> {
                // This builds the folder chain from the root down by walking folderId links upward
                // and inserting each id at the front. For example, a document in folder B whose
                // parent A has an empty folderId yields ["0", "A", "B"].
                val list = ArrayList<String>()
                val currentDocument = realm.where(Document::class.java).equalTo(Document.ID, documentId).findFirst()

                if (currentDocument != null) {
                    var parentFolderId: String? = currentDocument.folderId
                    while (!TextUtils.isEmpty(parentFolderId) && "" != parentFolderId) {
                        list.add(0, parentFolderId!!)
                        // A folder id with no matching record stops the walk, and the ids found so
                        // far are kept.
                        val parentFolder = realm.where(Folder::class.java).equalTo(Folder.ID, parentFolderId).findFirst()
                        if (parentFolder != null) {
                            parentFolderId = parentFolder.folderId
                        } else {
                            Log.w("", "getReachPathCurrentNodeArray pathFolder is null")
                            break
                        }
                    }
                } else {
                    Log.w("", "getReachPathCurrentNodeArray currentDocument is null")
                }
                // The root marker "0" always comes first, so a missing document still yields
                // ["0"].
                list.add(0, "0")
                return list
            }
            1 -> {
                val document = realm.where(Document::class.java).equalTo(Document.ID, documentId).findFirst()
                // An absent document reads as false.
                val result = if (document != null) document.lockKeyboardSwitch else false
                Log.i("editor->DocumentDataManager", "$result")
                return result
            }
            2 -> {
                val config = realm.where(AbConfig::class.java).equalTo("groupId", documentId).findFirst()
                // copyFromRealm detaches the config, so it stays usable after this Realm instance
                // closes.
                return if (config != null) realm.copyFromRealm(config) else null
            }
            else -> {
                // Any other code, including 10 and 11, runs execute inside a new transaction on
                // the same Realm and returns true once that commits.
                realm.executeTransaction(DocumentTask(documentId, DELETE_TEMPLATE))
                return true
            }
        }
    }

    /**
     * 删除本地模板
     */
    override fun execute(realm: Realm) {
        // If the template record is absent, this throws; executeTransaction then cancels the
        // transaction and the error reaches the caller of run.
        val templateRecord = RealmHelper.findFirst(realm,
                TemplateRecord::class.java, "templateId", documentId)
                ?: throw NullPointerException("delete local not exist template:$documentId")
        // This is a soft delete: the record stays, flagged as deleted, with editCount reset to 1.
        templateRecord.`realmSet$editCount`(1)
        templateRecord.`realmSet$deleted`(true)
        // A "delete" operation row with a random id and the current timestamp is written in the
        // same transaction.
        realm.insertOrUpdate(TemplateOperation().apply {
            this.`realmSet$createTime`(System.currentTimeMillis())
            this.`realmSet$templateId`(documentId)
            this.`realmSet$operationType`("delete")
            this.`realmSet$operationId`(UUID.randomUUID().toString())
        })
    }

    /**
     * Here documentId is a file path. The method emits exactly one value and then completes,
     * whether or not the read succeeded.
     */
    override fun subscribe(emitter: FlowableEmitter<String>) {
        var content = ""
        var channel: FileChannel? = null
        try {
            // The whole file is memory-mapped read-only and copied into a byte array sized by the
            // channel length.
            channel = RandomAccessFile(documentId, "r").channel
            val length = channel.size().toInt()
            val buffer: MappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, length.toLong()).load()
            val bytes = ByteArray(length)
            // An empty file skips the copy and encodes to an empty string.
            if (buffer.remaining() > 0) {
                buffer.get(bytes, 0, buffer.remaining())
            }
            content = Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: FileNotFoundException) {
            // Missing or unreadable files are only logged, so the emitted content stays empty.
            Log.e("", "FileUtil", e)
        } catch (e: IOException) {
            Log.e("", "FileUtil", e)
        } finally {
            // This runs on every path, so the channel is closed before anything is emitted.
            FileUtil.closeQuietly(channel)
        }
        emitter.onNext(content)
        emitter.onComplete()
    }

    override fun clientOption(client: TOSClient) {
        // Here documentId carries the region name.
        ClientOptions.withRegion(documentId).clientOption(client)
    }

    override fun withOption(builder: RequestBuilder) {
        // taskType 14 to 28 picks one request option with documentId as its value. Every other
        // code, including those run uses, falls to the content SHA-256 option.
        when (taskType) {
            14 -> RequestOptions.withContentLanguage(documentId).withOption(builder)
            15 -> RequestOptions.withMetadataDirective(documentId).withOption(builder)
            16 -> RequestOptions.withHeader("If-Modified-Since", documentId).withOption(builder)
            17 -> RequestOptions.withHeader("If-Unmodified-Since", documentId).withOption(builder)
            18 -> RequestOptions.withIfMatch(documentId).withOption(builder)
            19 -> RequestOptions.withACL(documentId).withOption(builder)
            20 -> RequestOptions.withCopySourceIfModifiedSince(documentId).withOption(builder)
            21 -> RequestOptions.withCopySourceIfUnmodifiedSince(documentId).withOption(builder)
            22 -> RequestOptions.withWebsiteRedirectLocation(documentId).withOption(builder)
            23 -> RequestOptions.withACLGrantRead(documentId).withOption(builder)
            24 -> RequestOptions.withContentDisposition(documentId).withOption(builder)
            25 -> RequestOptions.withServerSideEncryption(documentId).withOption(builder)
            26 -> RequestOptions.withIfNoneMatch(documentId).withOption(builder)
            27 -> RequestOptions.withContentType(documentId).withOption(builder)
            28 -> RequestOptions.withPreHashCrc64ecma(documentId).withOption(builder)
            else -> RequestOptions.withContentSHA256(documentId).withOption(builder)
        }
    }

}
