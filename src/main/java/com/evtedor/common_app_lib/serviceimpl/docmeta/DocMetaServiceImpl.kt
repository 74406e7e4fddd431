/*
 * Coordinates document and folder metadata for the app. Each mutating call hands an op object to
 * DocMetaOperator through execute or executeWithRevert. On success it tells the registered
 * MetaChangeListener instances and, for most ops, schedules a debounced sync. Server sync runs
 * through DocMetaSync and is triggered by a single main-looper Handler message, so bursts of edits
 * collapse into one sync. Two MetaSyncTimer instances and a network-state observer add background
 * triggers, which startAutoSyncMeta turns on and stopAutoSyncMeta turns off. Read methods query
 * Realm through DataBaseManage.createSingle, and most results are observed on the Android main
 * thread.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.MetaChangeListener
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.docmeta.bean.DocTags
import com.evtedor.app.contract.docmeta.callbackdata.DocBaseData
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import document.DocumentDataChange
import document.ShareData
import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import com.evtedor.app.contract.docmeta.param.DocDataSyncStatusInfo
import com.evtedor.app.contract.docmeta.param.FilterInfo
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import com.evtedor.app.contract.docmeta.param.SortFolderOpInfo
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.Modification
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.ChangeCoverListOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.ClearTrashForeverOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.CopyOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.CreateByTagIdsOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.CreateOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.DeleteForeverOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.DeleteOrRestoreListOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.DeleteOrRestoreOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.EncryptOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.GetDocsFromFolderOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.MoveListOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.RefreshShareLinkOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.RenameOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.SetDocumentLockKeyboardOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.SetSharePasswordOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.ShareOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.SortFolderOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.StarOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.UpdateDataSyncStatusOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.UpdateEditTimeOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.op.UpdateShowTimeOp
import com.evtedor.common_app_lib.serviceimpl.docmeta.sync.DocMetaSync
import com.evtedor.common_app_lib.serviceimpl.docmeta.sync.DocMetaSyncServerApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.java.KoinJavaComponent.get

/**
 * 存储所有文档与文件夹信息的元数据,和增删查改、排序、加星、移动、重命名等操作,不会进行数据层的读写,数据层CRUD操作统一由各数据
 * 层的操作类负责。
 *
 */
class DocMetaServiceImpl : DocMetaService {

    /**
     * Iteration in notifyMetaChangeEvent works on a snapshot, so listeners may register or
     * unregister from other threads, or from inside onChanged, while a notification is running.
     */
    private val mMetaChangeListenerList = CopyOnWriteArrayList<MetaChangeListener>()

    /**
     * These services are resolved from Koin when the object is constructed, so they must already
     * be registered in the Koin graph before this class is created.
     */
    private var mInfoProvideService: InfoProvideService = get(InfoProvideService::class.java)

    private var mConnectionService: ConnectionService =
            get(ConnectionService::class.java)

    private var mAccountService: AccountService =
            get(AccountService::class.java)

    private var mNetService: NetService = get(NetService::class.java)

    /**
     * Created from NetService and passed only to CreateByTagIdsOp and CopyOp, the two ops here
     * that take a server API.
     */
    private var mMetaOpServerApi: MetaOpServerApi =
        mNetService.createApi(MetaOpServerApi::class.java)

    /**
     * Built in init with its own DocMetaSyncServerApi. Both the public syncMeta and the internal
     * doInnerSyncMeta run through this one instance.
     */
    private lateinit var mDocMetaSync: DocMetaSync

    /**
     * Runs every op object used by this class. executeWithRevert additionally returns a
     * MetaOpResult that can later be undone.
     */
    private lateinit var mDocMetaOperator: DocMetaOperator

    /**
     * 绑定主线程Looper的Handler
     */
    private lateinit var mHandler: Handler

    /**
     * 元数据同步计时器
     */
    private lateinit var mSyncMetaModificationTimer: MetaSyncTimer

    /**
     * Once a minute, this timer checks how long ago the logged-in account last synced (see
     * SYNC_META_PERIOD and SYNC_META_CONDITION_PERIOD).
     */
    private lateinit var mSyncMetaTimer: MetaSyncTimer

    //开启自动同步元数据的开关
    private val mIsOpenAutoSyncMetaData = AtomicBoolean(false)

    /**
     * Order matters here: mDocMetaSync and mHandler are set before the timers and the network
     * observer are created, because all of their callbacks end in doInnerSyncMeta.
     */
    init {
        val metaSyncServerApi =
            mNetService.createApi(DocMetaSyncServerApi::class.java)
        mDocMetaSync =
                DocMetaSync(metaSyncServerApi, mInfoProvideService, mAccountService, mConnectionService)
        mDocMetaOperator = DocMetaOperator()
        val mainLooper: Looper = Looper.getMainLooper()
        // The callback returns true for every message, so nothing falls through to handleMessage.
        // Only SYNC_META_MESSAGE triggers work.
        mHandler = Handler(mainLooper, Handler.Callback {
            if (it.what == SYNC_META_MESSAGE) {
                doInnerSyncMeta()
            }
            true
        })

        //每30秒，如果有未同步元数据的修改，则立即同步
        mSyncMetaModificationTimer = MetaSyncTimer(SYNC_META_MODIFICATION_PERIOD, Runnable {
            com.evtedor.app.util.Log.d(TAG, "mSyncModificationTimer come")
            // A non-empty Modification table means local changes are still waiting to be uploaded.
            // Both the result and any error of this query are ignored.
            DataBaseManage.createSingle { realm ->
                val modificationList = realm.where(Modification::class.java).findAll()
                if (modificationList.size > 0) {
                    com.evtedor.app.util.Log.i(TAG, "mSyncModificationTimer syncMeta")
                    doInnerSyncMeta()
                }
            }.subscribe({
                //ok
            }, {
                //error
            })
        })

        //1分钟中，若用户超过15分钟没有同步，则同步
        mSyncMetaTimer = MetaSyncTimer(
            SYNC_META_PERIOD,
            Runnable {
                com.evtedor.app.util.Log.d(TAG, "mSyncMetaTimer come")
                // Example: if lastSync was 16 minutes ago, the age is about 960000 ms, which
                // exceeds 900000, so a sync starts. If the login lookup fails, the error is only
                // logged.
                mAccountService.findLoginUserSingle().subscribe({ account ->
                    if (account != null && System.currentTimeMillis() - account.lastSync > SYNC_META_CONDITION_PERIOD) {
                        com.evtedor.app.util.Log.i(TAG, "mSyncMetaTimer syncMeta")
                        doInnerSyncMeta()
                    }
                }, { e ->
                    com.evtedor.app.util.Log.e(TAG, "mSyncMetaTimer", e)
                })
            }
        )

        // The observer is registered for the object's lifetime and is never removed. Each network
        // state is forwarded to the companion's onNetworkStateChanged together with this instance.
        mConnectionService.getNetworkStateLiveData().observeForever { onNetworkStateChanged(this, it) }
    }

    /**
     * The short id is derived from the logged-in user's id. The Single errors if the user lookup
     * fails.
     */
    override fun generateDocumentUniqueId(): Single<String> {
        return mAccountService.findLoginUserSingle()
                .map { it.id }
                .map { DocMetaUtil.generateShortId(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This method notifies listeners but does not schedule a metadata sync.
     */
    override fun updateDocsDataSyncStatus(docDataSyncStatusInfoList: List<DocDataSyncStatusInfo>): Single<DocumentDataChange> {
        return mDocMetaOperator.execute(UpdateDataSyncStatusOp(docDataSyncStatusInfoList))
                .map { it as DocumentDataChange }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The returned MetaOpResult is the handle the caller can later pass to revertMetaOperation.
     */
    override fun sortFolder(sortFolderOpInfo: SortFolderOpInfo): Single<MetaOpResult> {
        return mDocMetaOperator.executeWithRevert(SortFolderOp(sortFolderOpInfo))
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * If the op yields anything other than a Boolean, the cast in map throws, and the Single fails
     * with a ClassCastException.
     */
    override fun setStared(metaType: String, id: String, isStared: Boolean): Single<Boolean> {
        return mDocMetaOperator.execute(StarOp(metaType, id, isStared))
                .map { it as Boolean }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun moveDoc(moveOpInfoList: List<MoveOpInfo>): Single<MetaOpResult> {
        return mDocMetaOperator.executeWithRevert(MoveListOp(moveOpInfoList))
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun renameDoc(metaType: String, newName: String, id: String): Single<Boolean> {
        return mDocMetaOperator.execute(RenameOp(metaType, newName, id))
                .map { it as Boolean }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun changeFolderCover(changeCoverOpInfoList: List<ChangeCoverOpInfo>): Single<MetaOpResult> {
        return mDocMetaOperator.executeWithRevert(ChangeCoverListOp(changeCoverOpInfoList))
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * There is no observeOn here, so subscribers receive the result on whatever thread revert()
     * emits on.
     */
    override fun revertMetaOperation(metaOpResult: MetaOpResult): Single<Boolean> {
        com.evtedor.app.util.Log.i(TAG, "revertMetaOperation")
        return metaOpResult.revert().doOnSuccess {
            notifyMetaChangeEvent()
            sendSyncMetaMessageWithDefaultDelay()
        }
    }

    /**
     * The logged-in user's id is looked up before CreateOp runs, and the op's result is treated as
     * the new item's id string.
     */
    override fun createDoc(
            metaType: String,
            id: String?,
            name: String?,
            parentFolderId: String,
            docCreateType: Int
    ): Single<String> {
        return mAccountService.findLoginUserSingle()
                .map { it.id }
                .flatMap { userId ->
                    mDocMetaOperator.execute(
                            CreateOp(
                                    metaType,
                                    id,
                                    name,
                                    parentFolderId,
                                    userId,
                                    docCreateType
                            )
                    )
                }
                .map { it as String }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * observeOn comes before doOnSuccess, so notifyMetaChangeEvent runs on the main thread and
     * takes its direct path. No sync message is scheduled.
     */
    override fun createDoc(
        docTags: DocTags
    ): Single<DocBaseData> {
        return mDocMetaOperator.execute(CreateByTagIdsOp(docTags, mMetaOpServerApi))
            .map { it as DocBaseData }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                notifyMetaChangeEvent()
            }
    }


    /**
     * 根据id获取该dococument分享相关
     */
    override fun getDocumentShareDataById(id: String): Single<ShareData> {
        // Throws when no Document row has this id. Otherwise it copies the share fields into a
        // ShareData.
        return DataBaseManage.createSingle { realm ->
            val documentRealm = realm.where(Document::class.java).equalTo("id", id).findFirst()
            if (documentRealm == null) {
                throw RuntimeException("getDocumentShareDataById failure id: $id document is not exist")
            }
            ShareData(
                    documentRealm.name,
                    documentRealm.shareId,
                    documentRealm.shareRememberId,
                    documentRealm.sharePassword
            )
        }.map { it.value!! }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The account's isVip flag is passed to the op. The second argument, false, selects deletion
     * rather than restore.
     */
    override fun deleteDoc(deleteOrRestoreOpInfo: DeleteOrRestoreOpInfo): Single<MetaOpResult> {
        com.evtedor.app.util.Log.i(TAG, "deleteDoc")
        return mAccountService.findLoginUserSingle().map { it.isVip }
                .flatMap { isVip ->
                    mDocMetaOperator.executeWithRevert(
                            DeleteOrRestoreOp(
                                    isVip,
                                    false,
                                    deleteOrRestoreOpInfo
                            )
                    )
                }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This is the batch form of deleteDoc. It uses one DeleteOrRestoreListOp, so a single
     * MetaOpResult covers the whole list.
     */
    override fun deleteDoc(deleteOrRestoreOpInfoList: List<DeleteOrRestoreOpInfo>): Single<MetaOpResult> {
        com.evtedor.app.util.Log.i(TAG, "deleteDocs size: ${deleteOrRestoreOpInfoList.size}")
        return mAccountService.findLoginUserSingle().map { it.isVip }
                .flatMap { isVip ->
                    mDocMetaOperator.executeWithRevert(
                            DeleteOrRestoreListOp(
                                    isVip,
                                    false,
                                    deleteOrRestoreOpInfoList
                            )
                    )
                }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The copy notifies listeners but does not schedule a sync message.
     */
    override fun copyDocument(sourceId: String, copyNewName: String): Single<Boolean> {
        return mAccountService.findLoginUserSingle()
                .map { it.id }
                .flatMap { mDocMetaOperator.execute(CopyOp(sourceId, copyNewName, it, mMetaOpServerApi)) }
                .map { it as Boolean }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Here true selects restore. Unlike deleteDoc, it uses plain execute, so no revert handle is
     * returned.
     */
    override fun restoreDoc(restoreOpInfo: DeleteOrRestoreOpInfo): Single<Boolean> {
        com.evtedor.app.util.Log.i(TAG, "restoreDoc  id: ${restoreOpInfo.id}")
        return mAccountService.findLoginUserSingle().map { it.isVip }
                .flatMap { isVip ->
                    mDocMetaOperator.execute(
                            DeleteOrRestoreOp(
                                    isVip,
                                    true,
                                    restoreOpInfo
                            )
                    )
                }
                .map { it as Boolean }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * A permanent delete runs through plain execute, so no MetaOpResult is produced for undo.
     */
    override fun deleteDocForever(deleteInfo: DeleteOrRestoreOpInfo): Single<Boolean> {
        com.evtedor.app.util.Log.i(TAG, "deleteDocForever  id: ${deleteInfo.id}")
        return mDocMetaOperator.execute(DeleteForeverOp(deleteInfo))
                .map { it as Boolean }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The cast to ArrayList<String> checks only the list type. Because of generic erasure, its
     * element types are not verified here.
     */
    override fun clearTrashForever(): Single<ArrayList<String>> {
        com.evtedor.app.util.Log.i(TAG, "ClearTrashForever  ")
        return mDocMetaOperator.execute(ClearTrashForeverOp())
                .map { it as ArrayList<String> }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The new password is written through SetSharePasswordOp, followed by a notification and a
     * debounced sync.
     */
    override fun setDocumentSharePassword(id: String, password: String): Single<Boolean> {
        return mDocMetaOperator.execute(SetSharePasswordOp(id, password))
                .map { it as Boolean }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Delegates to getDocBaseInfo with the "document" type. A missing row makes the lambda throw.
     */
    override fun getDocumentById(id: String): Single<DocBaseData> {
        return DataBaseManage.createSingle { realm ->
            getDocBaseInfo(realm, id, "document")
        }.map {
            it.value!!
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Delegates to getDocBaseInfo with the "folder" type.
     */
    override fun getFolderById(folderId: String): Single<DocBaseData> {
        return DataBaseManage.createSingle { realm ->
            getDocBaseInfo(realm, folderId, "folder")
        }.map {
            it.value!!
        }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun getDocBaseInfo(
            realm: Realm,
            id: String,
            metaType: String
    ): DocBaseData {
        // Any metaType other than exactly "document" takes the folder branch.
        return if (metaType == "document") {
            val documentRealm = realm.where(Document::class.java).equalTo("id", id).findFirst()
            if (documentRealm == null) {
                throw RuntimeException("getDocBaseInfo failure id: $id document is not exist")
            }
            // The encrypted flag is widened to Long to fit DocBaseData's constructor. The last
            // argument records which table the row came from.
            DocBaseData(
                    documentRealm.id,
                    documentRealm.name,
                    documentRealm.deleted,
                    documentRealm.encrypted.toLong(),
                    documentRealm.folderId, "document"
            )
        } else {
            val folderRealm = realm.where(Folder::class.java).equalTo("id", id).findFirst()
            if (folderRealm == null) {
                throw RuntimeException("getDocBaseInfo failure id: $id folder is not exist")
            }
            DocBaseData(
                    folderRealm.id,
                    folderRealm.name,
                    folderRealm.deleted,
                    folderRealm.encrypted.toLong(),
                    folderRealm.folderId, "folder"
            )
        }
    }

    override fun getDocumentDocDataById(id: String): Single<DocData> {
        return DataBaseManage.createSingle { realm ->
            val documentRealm = realm.where(Document::class.java).equalTo("id", id).findFirst()
            if (documentRealm == null) {
                throw RuntimeException("getDocumentDocDataById failure id: $id document is not exist")
            }
            // Most fields are copied from the row. The four values after shareRememberId are
            // constants (0, an empty string, 0L and FolderType.DEFAULT), not row data. A null type
            // becomes DocCreateType.UNKNOWN.
            DocData(
                    documentRealm.createTime,
                    documentRealm.deleteTime.toLong(),
                    documentRealm.deleted,
                    documentRealm.encrypted.toLong(),
                    documentRealm.folderId,
                    documentRealm.id,
                    documentRealm.name,
                    documentRealm.starIndex,
                    documentRealm.stared.toLong(),
                    documentRealm.switched.toLong(),
                    documentRealm.updateTime,
                    documentRealm.userId,
                    documentRealm.shareId,
                    documentRealm.lockKeyboardSwitch,
                    documentRealm.sharePassword,
                    documentRealm.shareRememberId,
                    0,
                    "",
                    0L,
                    MetaFieldDefine.FolderType.DEFAULT,
                    documentRealm.metaChanged,
                    documentRealm.dataChanged,
                    documentRealm.type ?: MetaFieldDefine.DocCreateType.UNKNOWN,
                    "document"
            )
        }.map { it.value!! }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * onNetworkStateChanged lives here as a static helper, but it reads and writes the instance's
     * mLastIsConnected and auto-sync flag.
     */
    companion object {
        private const val TAG = "DocMeta->DocMetaServiceImpl"

        @JvmStatic
        fun onNetworkStateChanged(service: DocMetaServiceImpl, networkState: ConnectionService.NetworkState) {
            // This fires only on a disconnected-to-connected edge while auto sync is on. Example:
            // false then true schedules a sync, but true then true does not. mLastIsConnected is
            // updated even when auto sync is off.
            if (!service.mLastIsConnected && networkState.isConnected && service.mIsOpenAutoSyncMetaData.get()) {
                //网络从未联网到联网时，则发送一个同步消息
                com.evtedor.app.util.Log.i(TAG, "network is connected sendSyncMetaMessage")
                service.sendSyncMetaMessageWithDefaultDelay()
            }
            service.mLastIsConnected = networkState.isConnected
        }
        // 发送同步消息时默认的延迟毫秒数
        private const val SYNC_META_DELAY_TIME_MILS = 400L
        // 元数据同步消息的what
        private const val SYNC_META_MESSAGE = 1000

        //每30秒，如果有未同步元数据的修改，则立即同步
        private const val SYNC_META_MODIFICATION_PERIOD = 30000L

        //1分钟中，若用户超过15分钟没有同步，则同步
        private const val SYNC_META_CONDITION_PERIOD = 15 * 60 * 1000
        /**
         * This is the minute timer's period, 60000 ms. SYNC_META_CONDITION_PERIOD is 900000 ms, so
         * an account is re-synced once its last sync is more than fifteen periods old.
         */
        private const val SYNC_META_PERIOD = 1 * 60 * 1000L
    }

    //记录上一次网络的状态
    private var mLastIsConnected: Boolean = false

    /**
     * The flag is set at once so network reconnects can trigger syncs. The sync and the timer
     * restarts are posted, so they run on the main thread in order with a later stopAutoSyncMeta.
     */
    override fun startAutoSyncMeta() {
        mIsOpenAutoSyncMetaData.set(true)
        mHandler.post {
            doInnerSyncMeta()
            restartSyncMetaTimer()
            restartSyncMetaModificationTimer()
        }
    }

    /**
     * Clearing the flag stops network-triggered syncs. A sync message already queued by an op is
     * not removed.
     */
    override fun stopAutoSyncMeta() {
        mIsOpenAutoSyncMetaData.set(false)
        mHandler.post {
            stopSyncMetaAndModificationTimer()
        }
    }

    private fun stopSyncMetaAndModificationTimer() {
        mSyncMetaTimer.stop()
        mSyncMetaModificationTimer.stop()
    }

    /**
     * start(0) runs the first last-sync check right away, with no initial wait.
     */
    private fun restartSyncMetaTimer() {
        mSyncMetaTimer.stop()
        mSyncMetaTimer.start(0)
    }

    /**
     * The first pending-modification check comes one full period (30000 ms) after the restart.
     */
    private fun restartSyncMetaModificationTimer() {
        mSyncMetaModificationTimer.stop()
        mSyncMetaModificationTimer.start(delay = SYNC_META_MODIFICATION_PERIOD)
    }

    /**
     * doAfterTerminate notifies listeners after both success and failure. Callers receive only the
     * success flag of the sync result.
     */
    override fun syncMeta(): Single<Boolean> {
        return mDocMetaSync.syncMeta()
            .map {
                it.success
            }
            .doAfterTerminate {
                // 同步结束后通知变更事件
                notifyMetaChangeEvent()
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Errors are swallowed. After a successful sync, the modification timer is restarted, which
     * pushes its next check 30 seconds past this sync.
     */
    private fun doInnerSyncMeta() {
        mDocMetaSync.syncMeta()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.remoteDocChanged) {
                    //远程文档变化了
                    notifyMetaChangeEvent()
                }
                restartSyncMetaModificationTimer()
            }, {
            })
    }

    override fun setEncrypt(metaType: String, id: String, encrypted: Boolean): Single<Boolean> {
        return mDocMetaOperator.execute(EncryptOp(metaType, id, encrypted))
                .map { it as Boolean }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setDocumentShared(id: String, shared: Boolean): Single<ShareData> {
        return mAccountService.findLoginUserSingle()
                .map { it.id }
                .flatMap { mDocMetaOperator.execute(ShareOp(id, shared, it)) }
                .map { it as ShareData }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun refreshDocumentShareLink(id: String): Single<ShareData> {
        return mAccountService.findLoginUserSingle()
                .map { it.id }
                .flatMap { mDocMetaOperator.execute(RefreshShareLinkOp(id, it)) }
                .map { it as ShareData }
                .doOnSuccess {
                    notifyMetaChangeEvent()
                    sendSyncMetaMessageWithDefaultDelay()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The op wraps its list in an OpResultWrapper. When needSyncMeta is set, a sync is scheduled
     * before the list is unwrapped with an unchecked cast.
     */
    override fun getDocsFromFolder(
            targetFolderId: String,
            sortInfo: SortInfo,
            filterInfo: FilterInfo?
    ): Single<List<DocData>> {
        return mDocMetaOperator.execute(GetDocsFromFolderOp(targetFolderId, sortInfo, filterInfo))
                .map { it as OpResultWrapper<*> }
                .doOnSuccess {
                    if (it.needSyncMeta) {
                        sendSyncMetaMessageWithDefaultDelay()
                    }
                }.map {
                    it.resultData as List<DocData>
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null listeners and listeners already in the list are ignored, so each listener is called at
     * most once per change.
     */
    override fun registerMetaChangeListener(metaChangeListener: MetaChangeListener?) {
        if (metaChangeListener != null) {
            if (!mMetaChangeListenerList.contains(metaChangeListener)) {
                mMetaChangeListenerList.add(metaChangeListener)
            }
        }
    }

    /**
     * Removing a null or unknown listener leaves the list unchanged.
     */
    override fun unregisterMetaChangeListener(metaChangeListener: MetaChangeListener?) {
        mMetaChangeListenerList.remove(metaChangeListener)
    }

    /**
     * This neither notifies listeners nor schedules a sync.
     */
    override fun setDocumentLockKeyboard(id: String, locked: Boolean): Single<Boolean> {
        return mDocMetaOperator.execute(SetDocumentLockKeyboardOp(id, locked))
                .map { it as Boolean }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 更新文档编辑时间
     */
    override fun updateDocumentEditTime(id: String): Single<Boolean> {
        // Only the op's Boolean result is returned; listeners are told and a sync follows after
        // the longer delay below.
        return mDocMetaOperator.execute(UpdateEditTimeOp(id))
                .map { it as Boolean }
                .doOnSuccess {
                    //防抖
                    notifyMetaChangeEvent()
                    // A 5000 ms delay replaces any pending message. While edits keep arriving less
                    // than five seconds apart, the sync keeps moving back.
                    sendSyncMetaMessageWithDefaultDelay(5000)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 更新文档显示时间
     */
    override fun updateDocumentShowTime(id: String): Single<Boolean> {
        // Like setDocumentLockKeyboard, this neither notifies listeners nor schedules a sync.
        return mDocMetaOperator.execute(UpdateShowTimeOp(id))
                .map { it as Boolean }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 发送一个元数据同步消息

     * @param delay 设置0可以立即发送，非0延迟发送
     */
    private fun sendSyncMetaMessageWithDefaultDelay(delay: Long = SYNC_META_DELAY_TIME_MILS) {
        // Removing before re-posting debounces the sync. Example: an op at t=0 schedules t=400,
        // and another op at t=300 replaces it with t=700, so only one sync runs.
        mHandler.removeMessages(SYNC_META_MESSAGE)
        mHandler.sendEmptyMessageDelayed(SYNC_META_MESSAGE, delay)
    }

    private fun notifyMetaChangeEvent() {
        // Listeners are always invoked on the main thread. Off-main callers have the loop posted
        // to mHandler, so listeners run later rather than before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 本身就是主线程就立即通知
            mMetaChangeListenerList.forEach { listener ->
                listener.onChanged()
            }
        } else {
            mHandler.post {
                mMetaChangeListenerList.forEach { listener ->
                    listener.onChanged()
                }
            }
        }
    }

}
