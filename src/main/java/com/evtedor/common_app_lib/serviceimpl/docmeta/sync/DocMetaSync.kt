/*
 * Pushes locally recorded metadata modifications to a remote sync API and merges the server's
 * folder and document changes back into the Realm database. syncMeta coalesces callers: the first
 * subscriber starts one run of doSyncMeta, later subscribers wait in a shared emitter list, and
 * produceSyncResult hands the single outcome to all of them. A run checks network and login,
 * builds the upload from every stored Modification row plus the user's masterVersion, posts it,
 * and applies the response in three ordered Realm transactions. The pending-emitter list is the
 * only shared mutable state, and both methods that touch it lock on it.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.sync

import android.text.TextUtils
import com.google.gson.Gson
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.docmeta.NeedLoginException
import com.evtedor.app.contract.docmeta.bean.DocumentEntity
import com.evtedor.app.contract.docmeta.bean.FolderEntity
import com.evtedor.app.contract.docmeta.bean.ModificationEntity
import com.evtedor.app.contract.docmeta.bean.RelationEntity
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import com.evtedor.app.contract.docmeta.bean.SyncMetaResponseData
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.Modification
import app.data.model.User
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import org.json.JSONObject

/**
 * Coalescing only works within one instance, because each instance owns its own pending list;
 * callers that hold different instances start separate syncs.
 */
class DocMetaSync(/*远程服务接口*/
        private val docMetaSyncServerApi: DocMetaSyncServerApi,
        /*App基本信息服务接口*/
        private val infoProvideService: InfoProvideService,
        /*用户信息服务接口*/
        private val accountService: AccountService,
        /*网络状态服务接口*/
        private val connectionService: ConnectionService) {

    /*等待的 emitter 列表*/
    private val mPendingSyncRequests = ArrayList<FlowableEmitter<MetaSyncResult>>()


    /**
     * Each subscription registers its emitter. The first one starts the sync, and the rest reuse
     * its result, so every subscriber gets the same MetaSyncResult or the same error.
     * singleOrError turns the onNext plus onComplete sent by produceSyncResult into a Single
     * success.
     */
    fun syncMeta(): Single<MetaSyncResult> {
        return Flowable.create<MetaSyncResult>({ emitter ->
            // 全局使用一把锁，尽量避免 emitter 在列表中乱序
            synchronized(mPendingSyncRequests) {
                Log.i(TAG, "syncMeta mPendingSyncRequests size: ${mPendingSyncRequests.size}")
                // An empty list means no sync is in flight. For example, A subscribes and the list
                // becomes [A], so a request starts. B then subscribes before it finishes, giving
                // [A, B] and no second request. When the result arrives, both are signalled and
                // the list is emptied.
                if (mPendingSyncRequests.size <= 0) {
                    // 1. 列表为空时发起一次同步
                    mPendingSyncRequests.add(emitter)
                    // If the connection or login check fails, the error arrives synchronously on
                    // this thread while the lock is still held. This works because JVM monitors
                    // are reentrant, so produceSyncResult can take the same lock again.
                    doSyncMeta().subscribe({ syncMetaResult ->
                        produceSyncResult(syncMetaResult, null)
                    }, { throwable ->
                        Log.e(TAG, throwable)
                        // A failed result plus the throwable sends produceSyncResult down its
                        // error branch, so waiting callers receive the real cause.
                        produceSyncResult(MetaSyncResult(false, false), throwable)
                    })
                } else {
                    // 2. 如果列表中还有  emitter 就收集起来
                    mPendingSyncRequests.add(emitter)
                }
            }
        }, BackpressureStrategy.BUFFER).singleOrError()
    }

    private fun produceSyncResult(result: MetaSyncResult, throwable: Throwable?) {
        // 全局使用一把锁，尽量避免 emitter 在列表中乱序
        synchronized(mPendingSyncRequests) {
            Log.i(TAG, "produceSyncResult: ${result.success}  size: ${mPendingSyncRequests.size}")
            // The list is cleared under the same lock that syncMeta takes before any callback
            // runs, so a caller arriving from a callback starts a fresh sync instead of attaching
            // to a finished one.
            val iterator = ArrayList(mPendingSyncRequests).iterator()
            mPendingSyncRequests.clear()
            while (iterator.hasNext()) {
                val element = iterator.next()
                // Cancelled emitters belong to callers that disposed while waiting. Skipping them
                // keeps a failure from being routed to RxJava's global error handler for
                // subscribers that are already gone.
                if (element.isCancelled) {
                    continue
                }
                if (result.success) {
                    element.onNext(result)
                    element.onComplete()
                } else {
                    if (throwable != null) {
                        element.onError(throwable)
                    } else {
                        element.onError(RuntimeException("syncMeta unknown error"))
                    }
                }
            }
        }
    }

    /**
     * The steps run in a fixed order. The condition check runs first, so no database read or
     * network request happens offline or for anonymous users. Its Boolean is ignored; only its
     * success gates generateParam and then syncRequest.
     */
    private fun doSyncMeta(): Single<MetaSyncResult> {
        return checkSyncConditional()
                .flatMap {
                    generateParam().flatMap { syncMetaParam ->
                        syncRequest(syncMetaParam)
                    }
                }
    }

    /**
     * The doOnSubscribe block throws at subscription time, which fails the Single before the
     * account lookup runs. The later map can fail with NeedLoginException, so the emitted true is
     * only a pass signal.
     */
    private fun checkSyncConditional(): Single<Boolean> {
        return Single.just(true).doOnSubscribe {
                    // 无网络或未登录时不同步
                    if (!connectionService.networkState.isConnected || !accountService.hasLogin()) {
                        throw RuntimeException("no network or no login error, " +
                                " status connected: ${connectionService.networkState.isConnected} logined: ${accountService.hasLogin()}")
                    }
                }
                .flatMap {
                    accountService.findLoginUserSingle().map { account ->
                        if (AccountService.Account.isMubuAnonymUser(infoProvideService, account)) {
                            // 匿名用户，需要登陆后才可以同步文档
                            throw NeedLoginException("need login ")
                        }
                        true
                    }
                }
    }

    /**
     * 上报远程
     * 返回同步结果
     */
    private fun syncRequest(syncMetaParam: SyncMetaParam): Single<MetaSyncResult> {
        Log.i(TAG, "doSyncMeta begin param: ${Gson().toJson(syncMetaParam)}")
        // The API stream must emit exactly one response for singleOrError. An empty stream fails
        // with NoSuchElementException, and more than one item fails with IllegalArgumentException.
        // The request runs on the io scheduler, and the local update is chained onto the response.
        return docMetaSyncServerApi.syncMeta(syncMetaParam)
                .compose(NetDataTransformer(false))
                .subscribeOn(Schedulers.io())
                .flatMapSingle { it ->
                    Log.i(TAG, "doSyncMeta success")
                    updateLocalData(syncMetaParam, it)
                }.doOnError {
                    Log.e(TAG, "doSyncMeta failure", it)
                }.singleOrError()
    }

    /**
     * Three transactions run in a fixed order. First, uploaded modifications are pruned, so the
     * later merges only see edits made after the upload snapshot. Second, relations are patched
     * while the new remote rows are not yet written. Third, the folder and document rows and the
     * user's version are stored. If Realm throws inside one transaction, that transaction is
     * cancelled and the error fails the sync. Earlier transactions stay committed.
     */
    private fun updateLocalData(syncMetaParam: SyncMetaParam, metaResponseData: SyncMetaResponseData): Single<MetaSyncResult> {
        return DataBaseManage.createSingle { realm ->
            // 将本次上传 Modification 删除
            realm.executeTransaction {
                updateModificationInTransaction(it, syncMetaParam)
            }
            // This must run before the list transaction because it detects remotely added items by
            // the absence of a local row. After the list insert, every remote item would look
            // already known.
            realm.executeTransaction { updateRelationInTransaction(it, metaResponseData.folders, metaResponseData.documents) }

            realm.executeTransaction {
                updateFolderListInTransaction(it, metaResponseData.folders)
                updateDocumentListInTransaction(it, metaResponseData.documents)
                // Storing masterVersion last means the next generateParam sends the version the
                // server just returned, together with whatever modifications remain.
                updateUserDataInTransaction(it, metaResponseData.masterVersion)
            }

            // 返回是否更新结果
            MetaSyncResult(true,
                    (metaResponseData.folders?.size ?: 0) > 0
                            || (metaResponseData.documents?.size ?: 0) > 0
                            || syncMetaParam.modification.isNotEmpty())
        }
                // 从 Optional 中取出 MetaSyncResult
                .map { it.value }
    }

    /**
     * 处理文件夹的父子关系
     */
    private fun updateRelationInTransaction(realm: Realm,
                                            remoteFolders: ArrayList<FolderEntity>?,
                                            remoteDocuments: ArrayList<DocumentEntity>?) {
        // Folders are handled before documents, and each pass reverses its response list in place.
        // The same reversed lists are later passed to the folder and document list updates.
        Log.i(TAG, "updateRelationInTransaction folders size: " +
                "${remoteFolders?.size ?: 0} document size: ${remoteDocuments?.size ?: 0}")
        updateFolderRelationInTransaction(realm, remoteFolders)
        updateDocumentRelationInTransaction(realm, remoteDocuments)
    }

    private fun updateDocumentRelationInTransaction(realm: Realm, remoteDocuments: ArrayList<DocumentEntity>?) {
        if (remoteDocuments.isNullOrEmpty()) {
            return
        }
        // 确保时序
        remoteDocuments.reverse()
        // The list was reversed and each new item is inserted at index 0, so the response's
        // original order ends up at the front. For example, a response [d1, d2] is walked as d2
        // then d1, which yields [d1, d2, ...existing relations].
        for (document in remoteDocuments) {
            // 父文件夹
            val parentFolder = realm.where(Folder::class.java).equalTo("id", document.folderId ?: "").findFirst()
            // Only parents that already exist locally and have a non-empty relation string are
            // patched. Documents whose folder is unknown locally keep no relation entry from this
            // pass.
            if (parentFolder == null || TextUtils.isEmpty(parentFolder.relation)) {
                Log.w(TAG, "parentFolder is null")
                continue
            }
            // 父文件夹的 modification
            val parentModification = realm.where(Modification::class.java)
                    .equalTo("key", DocMetaUtil.buildFolderMetaKey(
                            "folder", parentFolder.folderType, parentFolder.id)).findFirst()
            // A parent is only patched when it has a pending local Modification. Without one,
            // nothing here would carry the new relation list into the next upload.
            if (parentModification == null) {
                Log.i(TAG, "parentModification is null id: ${parentFolder.id}")
                continue
            }
            // Modification content that is not valid JSON makes JSONObject throw, which aborts
            // this whole transaction.
            val parentModificationJSON = JSONObject(parentModification.content)
            val relation = parentModificationJSON.optString("relation", "")
            if (TextUtils.isEmpty(relation)) {
                // 文件夹没有 relation 关联,不需要处理
                Log.i(TAG, "relation no change id: ${parentFolder.id}")
                // Only this document is skipped; the remaining documents in the response still
                // get their relation update in this pass.
                continue
            }
            val localDocument = realm.where(Document::class.java).equalTo("id", document.id).findFirst()

            // The list is rebuilt from the folder row's own relation. The modification's relation
            // value is only tested for emptiness and is then overwritten with the same JSON at the
            // end.
            val relations = DocMetaUtil.parseRelationList(parentFolder.relation)
            var changed = false
            // There are three cases. With no local row, the document is new remotely and is
            // prepended. If it is deleted remotely but not locally, its RelationEntity(id, "doc")
            // is removed. Anything else leaves the relation unchanged.
            when {
                localDocument == null -> {
                    Log.i(TAG, "remote add new document id: ${parentFolder.id}")
                    // 远程新增 关系
                    relations.add(0, RelationEntity(document.id, "doc"))
                    changed = true
                }
                document.deleted != 0L && localDocument.deleted == 0L -> {
                    Log.i(TAG, "remote del document id: ${parentFolder.id}")
                    // 远程删除 关系
                    relations.remove(RelationEntity(document.id, "doc"))
                    changed = true
                }
                else -> {
                    // 不需要处理
                }
            }

            if (changed) {
                // Writing the record here means that if the response lists the same new document
                // twice, the second visit finds a local row and is not prepended again.
                realm.insertOrUpdate(DocMetaUtil.toDocumentRecord(document))
                // consider changed
                parentFolder.relation = Gson().toJson(relations)
                // Copying the relation into the pending modification makes the next upload carry
                // the patched list. Without this, the server would receive the older relation.
                parentModificationJSON.put("relation", parentFolder.relation)
                parentModification.content = parentModificationJSON.toString()
            }
        }
    }

    private fun updateFolderRelationInTransaction(realm: Realm, remoteFolders: ArrayList<FolderEntity>?) {
        if (remoteFolders.isNullOrEmpty()) {
            return
        }
        // 确保时序
        remoteFolders.reverse()
        // This mirrors the document relation pass with type "folder". The list reversal also
        // changes the order later seen by updateFolderListInTransaction.
        for (folder in remoteFolders) {
            // 父文件夹
            val parentFolder = realm.where(Folder::class.java).equalTo("id", folder.folderId ?: "").findFirst()
            if (parentFolder == null || TextUtils.isEmpty(parentFolder.relation)) {
                Log.w(TAG, "parentFolder is null")
                continue
            }
            // 父文件夹的 modification
            val parentModification = realm.where(Modification::class.java)
                    .equalTo("key", DocMetaUtil.buildFolderMetaKey(
                            "folder", parentFolder.folderType, parentFolder.id)).findFirst()
            if (parentModification == null) {
                Log.i(TAG, "parentModification is null id: ${parentFolder.id}")
                continue
            }
            val parentModificationJSON = JSONObject(parentModification.content)
            val relation = parentModificationJSON.optString("relation", "")
            if (TextUtils.isEmpty(relation)) {
                // 文件夹没有 relation 关联,不需要处理
                Log.i(TAG, "relation no change id: ${parentFolder.id}")
                // Only this folder is skipped; the remaining folders in the response still get
                // their relation updates.
                continue
            }
            // Absence of a local folder row is what marks the folder as newly added remotely, so
            // this lookup must happen before the folder list is written.
            val localFolder = realm.where(Folder::class.java).equalTo("id", folder.id).findFirst()

            val relations = DocMetaUtil.parseRelationList(parentFolder.relation)
            var changed = false
            when {
                localFolder == null -> {
                    Log.i(TAG, "remote add new folder id: ${parentFolder.id}")
                    // 远程新增 关系
                    relations.add(0, RelationEntity(folder.id, "folder"))
                    changed = true
                }
                folder.deleted != 0L && localFolder.deleted == 0L -> {
                    Log.i(TAG, "remote del folder id: ${parentFolder.id}")
                    // 远程删除 关系
                    relations.remove(RelationEntity(folder.id, "folder"))
                    changed = true
                }
                else -> {
                    // 不需要处理
                }
            }

            if (changed) {
                // The folder record is inserted right away, so a duplicate entry later in this
                // loop is treated as already known.
                realm.insertOrUpdate(DocMetaUtil.toFolderRecord(folder))
                // consider changed
                parentFolder.relation = Gson().toJson(relations)
                parentModificationJSON.put("relation", parentFolder.relation)
                parentModification.content = parentModificationJSON.toString()
            }
        }
    }

    /**
     * 接收远程数据到本地
     * 获取的新数据需要和本地的 modification 做 merge 操作
     */
    private fun updateDocumentListInTransaction(realm: Realm, remoteDocuments: List<DocumentEntity>?) {
        // Each remote document becomes a record built either from the merged pending-modification
        // JSON or from the remote entity alone. All records are then written in one batch.
        val documentList = ArrayList<Document>()
        Log.i(TAG, "remote folders size: ${remoteDocuments?.size ?: 0}")

        if (remoteDocuments.isNullOrEmpty()) {
            return
        }

        for (remoteDocument in remoteDocuments) {
            // Document modification keys come from buildMetaKey with the id only. Folders use
            // buildFolderMetaKey, which also includes folderType.
            val modification = realm.where(Modification::class.java)
                    .equalTo("key", DocMetaUtil.buildMetaKey(
                            "document", remoteDocument.id ?: "")).findFirst()
            var document: Document? = null
            if (modification != null) {
                val documentJSON = JSONObject(modification.content)
                val newContentJSON = JSONObject(Gson().toJson(remoteDocument))
                // Modification content of "{}" counts as nothing pending, so the remote entity is
                // used unchanged. Otherwise the record is built from newContentJSON after
                // DocMetaUtil.mergeJson has received both objects.
                if (documentJSON.length() > 0) {
                    DocMetaUtil.mergeJson(documentJSON, newContentJSON)
                    document = DocMetaUtil.toDocumentRecord(
                            Gson().fromJson(newContentJSON.toString(), DocumentEntity::class.java))
                }
            }
            if (document == null) {
                document = DocMetaUtil.toDocumentRecord(remoteDocument)
            }

            // keep ui at local
            val localDocument = realm.where(Document::class.java).equalTo(
                    "id", remoteDocument.id ?: "").findFirst()
            // showTime, metaChanged and dataChanged are copied from the existing row, so a remote
            // overwrite does not reset these local states. Unlike folders, a document with a
            // pending modification is not forced to metaChanged true here.
            if (localDocument != null) {
                document.showTime = localDocument.showTime
                document.metaChanged = localDocument.metaChanged
                document.dataChanged = localDocument.dataChanged
            }
            documentList.add(document)
        }
        // insertOrUpdate replaces whole objects by primary key, so fields not carried over above
        // take the remote or merged values.
        realm.insertOrUpdate(documentList)
    }

    /**
     * 接收远程数据到本地
     * 获取的新数据需要和本地的 modification 做 merge 操作
     */
    private fun updateFolderListInTransaction(realm: Realm, remoteFolders: List<FolderEntity>?) {
        val folderList = ArrayList<Folder>()
        Log.i(TAG, "remote folders size: ${remoteFolders?.size ?: 0}")

        if (remoteFolders.isNullOrEmpty()) {
            Log.i(TAG, "remote folders is empty")
            return
        }

        for (remoteFolder in remoteFolders) {
            // The lookup key includes folderType, so a modification stored under a different
            // folder type is not found and the remote folder is written as-is.
            val modification = realm.where(Modification::class.java)
                    .equalTo("key", DocMetaUtil.buildFolderMetaKey(
                            "folder", remoteFolder.folderType, remoteFolder.id ?: "")).findFirst()
            var folder: Folder? = null
            if (modification != null) {
                val folderJSON = JSONObject(modification.content)
                val newContentJSON = JSONObject(Gson().toJson(remoteFolder))
                // A non-empty pending modification means local edits are still unsent, so the
                // merged folder is flagged metaChanged. Other local-only folder fields are not
                // preserved as they are for documents.
                if (folderJSON.length() > 0) {
                    DocMetaUtil.mergeJson(folderJSON, newContentJSON)
                    folder = DocMetaUtil.toFolderRecord(
                            Gson().fromJson(newContentJSON.toString(), FolderEntity::class.java))

                    // 本地仍有未提交的修改，标记为已变更
                    folder.metaChanged = true
                }
            }
            if (folder == null) {
                folder = DocMetaUtil.toFolderRecord(remoteFolder)
            }
            folderList.add(folder)
        }
        // create or update
        realm.insertOrUpdate(folderList)
    }

    /**
     * 更新用户数据
     */
    private fun updateUserDataInTransaction(realm: Realm, masterVersion: Long) {
        // Only the first User row is updated. With no user, nothing is stored, and generateParam
        // falls back to masterVersion 0 on the next sync.
        val user = realm.where(User::class.java).findFirst()
        user?.apply {
            this.masterVersion = masterVersion
            // lastSync records wall-clock milliseconds at the moment this transaction body runs.
            lastSync = System.currentTimeMillis()
        } ?: run {
            Log.w(TAG, "updateUserData user is null")
        }
    }

    /**
     * 更新 Modification 记录
     * 如果是Modification内容没有发生变化，则可以被删除
     * 如果Modification有变化，则需要将这一部分重新保存
     */
    private fun updateModificationInTransaction(realm: Realm, syncMetaParam: SyncMetaParam) {
        // Each uploaded modification is compared with its current database copy. An identical copy
        // is deleted and its item's metaChanged is cleared. A differing copy keeps only the keys
        // whose values changed after the upload. For example, committed
        // {"title":"A","relation":"x"} and current {"title":"B","relation":"x"} leave
        // {"title":"B"}.
        Log.i(TAG, "updateModification modification size: ${syncMetaParam.modification.size}")

        if (syncMetaParam.modification.isEmpty()) {
            Log.w(TAG, "commit modification is empty")
            return
        }

        for (commitModification in syncMetaParam.modification) {
            val dbModification = realm.where(Modification::class.java)
                    .equalTo("key", commitModification.key).findFirst()
            if (dbModification == null) {
                Log.w(TAG, "updateModification dbModification is null key: \$${commitModification.key}")
                break
            }
            dbModification.apply {
                // This is exact string comparison, so the same JSON with a different key order
                // counts as changed and goes to the key-stripping branch.
                if (TextUtils.equals(commitModification.content, dbModification.content)) {
                    Log.d(TAG, "dbModification == commitModification")
                    // After deleteFromRealm the managed row is invalid, so the code that follows
                    // reads only commitModification's fields.
                    deleteFromRealm()

                    when (commitModification.type) {
                        "document" -> {
                            val document = realm.where(Document::class.java).equalTo("id", commitModification.id).findFirst()
                            document?.apply {
                                // 相关更新已经完成将状态重制
                                metaChanged = false
                            }
                        }
                        "folder" -> {
                            val folder = realm.where(Folder::class.java).equalTo("id", commitModification.id).findFirst()
                            folder?.apply {
                                // 相关更新已经完成将状态重制
                                metaChanged = false
                            }
                        }
                        else -> {}
                    }
                } else {
                    Log.d(TAG, "dbModification != commitModification")
                    // 剔除已提交且未再变化的字段，只保留提交后又发生变化的部分
                    val commitModificationJSON = JSONObject(commitModification.content)
                    val dbModificationJSON = JSONObject(this.content)

                    val commitRemoteContent = commitModificationJSON.keys()
                    while (commitRemoteContent.hasNext()) {
                        val key = commitRemoteContent.next()
                        // opt values are compared with ==, which means equals. Strings and numbers
                        // match by value, while nested JSONObject or JSONArray values are distinct
                        // objects and are kept. A key missing from the current copy gives null and
                        // is never removed.
                        if (commitModificationJSON.opt(key) == dbModificationJSON.opt(key)) {
                            Log.d(TAG, "$key  equal value: ${commitModificationJSON.opt(key)}")
                            dbModificationJSON.remove(key)
                        }
                    }
                    // If every key matched, the row stays with content "{}". The list updates then
                    // skip the merge for it because length() is 0.
                    this.content = dbModificationJSON.toString()
                }
            }
        }
    }

    /**
     *  构建上传 Modification 记录
     */
    private fun generateParam(): Single<SyncMetaParam> {
        // The upload is a snapshot of every Modification row at this moment.
        // updateModificationInTransaction later compares the rows against this snapshot to tell
        // uploaded content apart from newer edits. Without a User row, masterVersion defaults to
        // 0.
        return DataBaseManage.createSingle { realm ->
            val modifications = ArrayList<ModificationEntity>()
            realm.where(Modification::class.java).findAll()?.forEach {
                modifications.add(DocMetaUtil.dbConvertModificationEntity(it))
            }
            val user = realm.where(User::class.java).findFirst()
            val masterVersion = user?.masterVersion ?: 0L

            Log.i(TAG, "masterVersion: $masterVersion")

            SyncMetaParam(masterVersion, modifications)
        }.map {
            // 从 Optional 中取出 SyncMetaParam
            it.value
        }
    }

    fun doPushChangesEvent() {
    }

    companion object {
        private const val TAG = "DocMeta->DocMetaSync"
    }
}
