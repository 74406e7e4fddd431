package app.document2

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.TaskRecord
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
        DatabaseManager.DatabaseOperation, Realm.Transaction, FlowableOnSubscribe, ClientOptionsBuilder, RequestOptionsBuilder {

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

    override fun run2(realm: Realm): Any? {
        when (taskType) {
            GET_REMOTE_TEMPLATE_DEFINITION -> {
                val record = realm.where(TemplateDefinition::class.java).k("templateId", documentId).p()
                return record?.definition
            }
            0 -> {
                val taskRecord = realm.where(TaskRecord::class.java).k("", documentId).p()
                return taskRecord?.let {
                    DocumentData().also { documentData ->
                        documentData.id = it.id
                        documentData.definition = it.definition ?: ""
                        documentData.version = it.version
                    }
                }
            }
            5 -> {
                val taskRecord = realm.where(TaskRecord::class.java).k("", documentId).p()
                return taskRecord != null && (!TextUtils.isEmpty(taskRecord.title) || !TextUtils.isEmpty(taskRecord.path)
                        || !TextUtils.isEmpty(taskRecord.url))
            }
            6 -> {
                val document = realm.where(Document::class.java).k("", documentId).p()
                        ?: throw RuntimeException("$documentId document is not exist")
                return ShareData(document.name,
                        document.shareId, document.shareRememberId, document.sharePassword)
            }
            7 -> {
                val document = realm.where(Document::class.java).k("", documentId).p()
                        ?: throw RuntimeException("$documentId document is not exist")
                return DocumentData2(
                        document.userId,
                        document.deleteTime,
                        document.createTime,
                        document.encrypted,
                        document.folderId,
                        document.id,
                        document.name,
                        document.updateTime,
                        document.stared,
                        document.switched,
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
                        document.metaChanged,
                        document.dataChanged,
                        (document.starIndex ?: -1).toInt(),
                        "document")
            }
            8 -> {
                val document = realm.where(Document::class.java).k("", documentId).p()
                return document?.name
            }
            3 -> {
                return FolderLockHelper.isFolderLocked(documentId, realm)
            }
            4 -> {
                val list = ArrayList<String>()
                val currentDocument = realm.where(Document::class.java).k("", documentId).p()

                if (currentDocument != null) {
                    var parentFolderId: String? = currentDocument.folderId
                    while (!TextUtils.isEmpty(parentFolderId) && "" != parentFolderId) {
                        list.add(0, parentFolderId!!)
                        val parentFolder = realm.where(Folder::class.java).k("", parentFolderId).p()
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
                list.add(0, "0")
                return list
            }
            1 -> {
                val document = realm.where(Document::class.java).k("", documentId).p()
                val result = if (document != null) document.lockKeyboardSwitch else false
                Log.i("editor->DocumentDataManager", "$result")
                return result
            }
            2 -> {
                val config = realm.where(AbConfig::class.java).k("groupId", documentId).p()
                return if (config != null) realm.M(config) else null
            }
            else -> {
                realm.n0(DocumentTask(documentId, DELETE_TEMPLATE))
                return true
            }
        }
    }

    /**
     * 删除本地模板
     */
    override fun execute(realm: Realm) {
        val templateRecord = RealmHelper.findFirst(realm,
                TemplateRecord::class.java, "templateId", documentId)
                ?: throw NullPointerException("delete local not exist template:$documentId")
        templateRecord.editCount = 1
        templateRecord.isDefault = true
        realm.C0(TemplateOperation().apply {
            this.createTime = System.currentTimeMillis()
            this.templateId = documentId
            this.operationType = "delete"
            this.operationId = UUID.randomUUID().toString()
        })
    }

    override fun readFileAsBase64(emitter: FlowableEmitter) {
        var content = ""
        var channel: FileChannel? = null
        try {
            channel = RandomAccessFile(documentId, "").channel
            val length = channel.size().toInt()
            val buffer: MappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, length.toLong()).load()
            val bytes = ByteArray(length)
            if (buffer.remaining() > 0) {
                buffer.get(bytes, 0, buffer.remaining())
            }
            content = Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: FileNotFoundException) {
            Log.e("", "FileUtil", e)
        } catch (e: IOException) {
            Log.e("", "FileUtil", e)
        } finally {
            FileUtil.closeQuietly(channel)
        }
        emitter.onNext(content)
        emitter.onComplete()
    }

    override fun clientOption(client: TOSClient) {
        ClientOptions.f(documentId, client)
    }

    override fun withOption(builder: RequestBuilder) {
        when (taskType) {
            14 -> RequestOptions.k(documentId, builder)
            15 -> RequestOptions.A(documentId, builder)
            16 -> RequestOptions.w(documentId, builder)
            17 -> RequestOptions.y(documentId, builder)
            18 -> RequestOptions.v(documentId, builder)
            19 -> RequestOptions.a(documentId, builder)
            20 -> RequestOptions.q(documentId, builder)
            21 -> RequestOptions.s(documentId, builder)
            22 -> RequestOptions.I(documentId, builder)
            23 -> RequestOptions.c(documentId, builder)
            24 -> RequestOptions.i(documentId, builder)
            25 -> RequestOptions.E(documentId, builder)
            26 -> RequestOptions.x(documentId, builder)
            27 -> RequestOptions.o(documentId, builder)
            28 -> RequestOptions.B(documentId, builder)
            else -> RequestOptions.n(documentId, builder)
        }
    }

}
