/*
 * Implements the document-metadata service. Each public call wraps either a metadata operation run
 * by DocMetaOperationRunner or a Realm read through DocMetaDb in an RxJava Single, and delivers
 * the result on the main thread. Most mutating calls, once they succeed, notify the registered
 * DocMetaObservers and post a debounced SYNC_META message to a main-looper Handler. That message
 * later triggers a server sync through DocMetaSync. Two timers also drive syncing: syncMetas
 * starts them and clearCache stops them. A network subscription, gated by the syncEnabled flag,
 * requests a sync when the connection comes back.
 */
package app.docmeta

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.data.model.Modification
import app.database2.DocMetaDb
import app.docmeta2.DocDataSyncStatusInfo
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo
import app.docmeta2.FolderQueryOption
import com.evtedor.app.contract.docmeta.param.MoveOpInfo
import app.docmeta2.SortFolderOpInfo
import app.docmeta3.DocMetaSync
import app.docmeta3.MetaSyncResult
import app.docmeta3.SyncMetaApi
import docmeta.ops.ChangeContentOp
import docmeta.ops.ChangeCoverListOp
import docmeta.ops.ClearFoldersOp
import app.docmeta.ops.ClearTrashOp
import docmeta.ops.CopyDocOp
import docmeta.ops.CreateOp
import docmeta.ops.DeleteOrRestoreListOp
import docmeta.ops.DeleteOrRestoreOp
import docmeta.ops.DeleteOrRestoreOperation
import docmeta.ops.GetDocsFromFolderOp
import docmeta.ops.LockKeyboardOperation
import docmeta.ops.MoveListOp
import docmeta.ops.RefreshShareLinkOp
import docmeta.ops.RenameOperation
import docmeta.ops.SharePasswordOperation
import docmeta.ops.SortFolderOp
import docmeta.ops.StarOp
import docmeta.ops.UpdateDataSyncStatusOp
import docmeta.ops.UpdateShowTimeOp
import app.docmeta.ops.UpdateStatusOp
import app.locator.ServiceLocator
import app.metamodel.DocFileInfo
import app.docmeta2.DocMetaInfo
import app.metamodel.MetaDetail
import app.metamodel.SyncStatusResult
import app.metaop.DocMetaObserver
import com.evtedor.app.contract.docmeta.MetaOpResult
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import com.evtedor.app.util.LogUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [DocMetaService] includes utils and functions about doc_meta producer and consumer
 */
class DocMetaServiceImpl : DocMetaService {
    // 1.依赖注入
    private var infoProvideService: InfoProvideService = ServiceLocator.get(InfoProvideService::class.java)
    private var connectionService: ConnectionService = ServiceLocator.get(ConnectionService::class.java)
    private var accountService: AccountService = ServiceLocator.get(AccountService::class.java)
    private var netService: EnvironmentProvider = ServiceLocator.get(EnvironmentProvider::class.java)

    // 2.服务端接口
    private var metaOpServerApi: MetaOpServerApi = netService.createService(MetaOpServerApi::class.java)
    /**
     * Built from the same located services; its syncMeta() Single is the one that both syncMeta
     * and isSyncEnabled subscribe to.
     */
    private var docMetaSync: DocMetaSync = DocMetaSync(netService.createService(SyncMetaApi::class.java),
        infoProvideService, accountService, connectionService)

    // 3.工具类
    private var docMetaOperator: DocMetaOperationRunner = DocMetaOperationRunner()
    /**
     * Bound to the main looper, so both SYNC_META messages and posted Runnables run on the main
     * thread. Only SYNC_META triggers a sync, and returning true marks every message as handled.
     */
    private var handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
            if (it.what == SYNC_META) {
                syncMeta()
            }
            true
        })
    /**
     * Each tick goes to onSyncMetaTimer, which syncs only when the account's last sync is older
     * than SYNC_META_INTERNAL_TOO_LONG. onSyncCompleted re-arms this timer after every successful
     * sync.
     */
    private var syncMetaTimer: MetaSyncTimer = MetaSyncTimer(SYNC_META_INTERNAL, Runnable { onSyncMetaTimer() })
    /**
     * Each run opens a Realm through DocMetaDb and hands it to onRealmChanged. resetSyncTimers
     * first schedules it with zero delay.
     */
    private var syncModificationTimer: MetaSyncTimer = MetaSyncTimer(SYNC_META_INTERNAL_MODIFICATION,
        Runnable { DocMetaDb.runInRealm { onRealmChanged(it) } }
        )
    /**
     * Shared pattern: doOnSuccess comes before observeOn, so the refresh callback runs on whatever
     * thread the operator emits on, which is why notifyDataChanged checks the looper. The !! turns
     * a null operation result into a NullPointerException that fails the Single.
     */
    override fun updateStatus(metaType: String, id: String, isTrash: Boolean): Single<Boolean> {
        return docMetaOperator.execute(UpdateStatusOp(metaType, id, isTrash))
            .map { t -> t!! }
            .doOnSuccess { onBoolRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryMetas(docDataSyncStatusInfoList: List<DocDataSyncStatusInfo>): Single<SyncStatusResult> {
        return docMetaOperator.execute(UpdateDataSyncStatusOp(docDataSyncStatusInfoList))
            .map { t -> t!! }
            .doOnSuccess { onMetaUpdated(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The account's lastSync is read first and passed into CopyDocOp through copyDoc, together
     * with metaOpServerApi. On success, observers are notified and a sync is scheduled.
     */
    override fun moveDoc(sourceId: String, copyNewName: String): Single<Boolean> {
        return accountService
            .fetchAccount()
            .map { it.lastSync }
            .flatMap { copyDoc(sourceId, copyNewName, it) }
            .map { t -> t }
            .doOnSuccess { onMoveRefresh(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
    override fun bulkInsert(moveOpInfoList: List<MoveOpInfo>): Single<MetaOpResult> {
        return docMetaOperator
            .executeForResult(MoveListOp(moveOpInfoList))
            .doOnSuccess { onMoveListRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The account's isAnonymous value becomes deleteDocOp's isDelete flag. This path builds
     * DeleteOrRestoreOp with false as its second argument, while validateMeta passes true.
     */
    override fun saveMeta(deleteOrRestoreOpInfo: DeleteOrRestoreOpInfo): Single<MetaOpResult> {
        LogUtil.i(TAG, "deleteDoc")
        return accountService.fetchAccount()
            .map { account -> account.isAnonymous }
            .flatMap { deleteDocOp(deleteOrRestoreOpInfo, it) }
            .doOnSuccess { onTrashRefresh(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun mergeMetas(changeCoverOpInfoList: List<ChangeCoverOpInfo>): Single<MetaOpResult> {
        return docMetaOperator
            .executeForResult(ChangeCoverListOp(changeCoverOpInfoList))
            .doOnSuccess { onCoverListRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun insertMeta(sortFolderOpInfo: SortFolderOpInfo): Single<MetaOpResult> {
        return docMetaOperator.executeForResult(SortFolderOp(sortFolderOpInfo))
            .doOnSuccess { onCoverListRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Listing a folder only schedules a sync 400 ms later; it does not notify observers.
     */
    override fun listChildren(targetFolderId: String, sortInfo: SortInfo, inbox: FolderQueryOption?): Single<List<DocMetaInfo>> {
        return docMetaOperator
            .execute(GetDocsFromFolderOp(targetFolderId, sortInfo, inbox))
            .map { t -> t }
            .doOnSuccess { scheduleSync() }
            .map { t -> t }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs ClearTrashOp, then notifies and schedules a sync. onIdListRefresh does not read the
     * list it is given.
     */
    override fun listRecentIds(): Single<ArrayList<String>> {
        LogUtil.i(TAG, "ClearTrashForever  ")
        return docMetaOperator
            .execute(ClearTrashOp())
            .map { t -> t }
            .doOnSuccess { onIdListRefresh(arrayListOf(""))  }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun hasPermission(id: String, password: String): Single<Boolean> {
        return docMetaOperator
            .execute(SharePasswordOperation(id, password))
            .map { t -> t }
            .doOnSuccess { onBoolRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Plain database reads like this one, getDocInfo and getFolderMeta neither notify observers
     * nor schedule a sync.
     */
    override fun getDocMetaById(id: String): Single<DocMetaInfo> {
        val isInfo = DocMetaDb.createSingle { realm -> DocMetaDb.readDocMeta(realm, id) }
            .map { t -> t }
            .observeOn(AndroidSchedulers.mainThread())
        return isInfo
    }

    /**
     * The root folder id is derived from the account id by DocMetaUtil.toFolderRecord, with no
     * database access.
     */
    override fun getRootFolderId(): Single<String> {
        return accountService
            .fetchAccount()
            .map { it.id }
            .map(DocMetaUtil::toFolderRecord)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same account-first flow as saveMeta, but the whole list goes through one
     * DeleteOrRestoreListOp.
     */
    override fun deleteDocs(deleteOrRestoreOpInfoList: List<DeleteOrRestoreOpInfo>): Single<MetaOpResult> {
        LogUtil.i(TAG, "deleteDocs size: ${deleteOrRestoreOpInfoList.size}")
        return accountService
            .fetchAccount()
            .map { account -> account.isAnonymous }
            .flatMap { deleteOrRestoreDocsOp(deleteOrRestoreOpInfoList, it) }
            .doOnSuccess { onDocListRefresh(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * lastSync from the account is passed into CreateOp; the Single emits the String that CreateOp
     * produces.
     */
    override fun createDoc(metaType: String, docId: String?, keyId: String?, parentFolderId: String, sequenceId: Int): Single<String> {
        return accountService.fetchAccount()
            .map { it.lastSync }
            .flatMap { createDocMeta(metaType, docId, keyId, parentFolderId, it, sequenceId) }
            .map { t -> t }
            .doOnSuccess({ onIdListRefresh(arrayListOf()) })
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun renameDoc(metaType: String, newName: String, id: String): Single<Boolean> {
        return docMetaOperator
            .execute(RenameOperation(metaType, newName, id))
            .map { t -> t }
            .doOnSuccess { onBoolRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getMetaWithRefresh(id: String, decrypt: Boolean): Single<MetaDetail> {
        return accountService
            .fetchAccount()
            .map { it.lastSync }
            .flatMap { updateDocFlag(id, decrypt, it) }
            .map { t -> t }
            .doOnSuccess { onValueRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun validateMeta(restoreOpInfo: DeleteOrRestoreOpInfo): Single<Boolean> {
        LogUtil.i(TAG, "restoreDoc  id: " + restoreOpInfo.id)
        return accountService.fetchAccount()
            .map { account -> account.isAnonymous }
            .flatMap { restoreDocOp(restoreOpInfo, it) }
            .map { t -> t }
            .doOnSuccess { onRestoreRefresh(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The contains check keeps at most one entry per observer when calls are not concurrent. A
     * null observer is accepted and skipped during notification.
     */
    override fun addObserver(observer: DocMetaObserver?) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * Public helper used by queryMeta. Unlike the service methods, it neither switches to the main
     * thread nor notifies observers.
     */
    fun setDocTime(id: String, lastSync: Long): Single<MetaDetail> = docMetaOperator.execute(UpdateShowTimeOp(id, lastSync))

    override fun queryMeta(id: String): Single<MetaDetail> {
        val single = accountService.fetchAccount()
            .map { it.lastSync }
            .flatMap { setDocTime(id, it) }
            .map { t -> t }
            .doOnSuccess { onValueRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
        return single
    }

    /**
     * The flag is set before the posted reset runs, so a reconnect in between can already schedule
     * a sync. The timer work itself runs on the main thread.
     */
    override fun syncMetas() {
        syncEnabled.set(true)
        handler.post { resetSyncTimers() }
    }

    /**
     * Success goes to onDeleteRefresh, which waits 5 s rather than 400 ms before syncing.
     */
    override fun removeMeta(deleteInfo: DeleteOrRestoreOpInfo): Single<Boolean> {
        LogUtil.i(TAG, "deleteDocForever  id: " + deleteInfo.id)
        return docMetaOperator
            .execute(DeleteOrRestoreOperation(deleteInfo))
            .map { t -> t }
            .doOnSuccess { b -> onDeleteRefresh() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteDoc(id: String): Single<Boolean> {
        return docMetaOperator.execute(ClearFoldersOp(id))
            .map { t -> t }
            .doOnSuccess { onFolderRefresh(id) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * There is no observeOn here, so the result arrives on whatever thread revert() emits on.
     * Success notifies observers and schedules a sync.
     */
    override fun applySyncResult(metaOpResult: MetaOpResult): Single<Boolean> {
        LogUtil.i(TAG, "revertMetaOperation")
        return metaOpResult.revert()
            .doOnSuccess { onRevertRefresh() }
    }

    override fun getDocInfo(id: String): Single<DocFileInfo> {
        return DocMetaDb.createSingle { realm -> DocMetaDb.readDocFile(realm, id) }
            .map { t -> t }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setTrashed(metaType: String, id: String, trashed: Boolean): Single<Boolean> {
        return docMetaOperator
            .execute(StarOp(metaType, id, trashed))
            .map { t -> t }
            .doOnSuccess { onOpResultRefresh(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This method and isDocExists run their operations without notifying observers or scheduling a
     * sync.
     */
    override fun setDocLocked(id: String, isLocked: Boolean): Single<Boolean> {
        return docMetaOperator
                .execute(LockKeyboardOperation(id, isLocked))
                .map { t -> t }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun removeObserver(observer: DocMetaObserver?) {
        observers.remove(observer)
    }

    override fun getFolderMeta(id: String): Single<MetaDetail> {
        return DocMetaDb.createSingle { realm -> DocMetaDb.readFolderMeta(realm, id) }
            .map { t -> t }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun isDocExists(id: String): Single<Boolean> {
        return docMetaOperator.execute(RefreshShareLinkOp(id))
            .map { t -> t!! }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs a sync directly and emits whether remote documents changed. doFinally notifies
     * observers after success, error or disposal. Unlike syncMeta, this path does not re-arm
     * syncMetaTimer.
     */
    override fun isSyncEnabled(): Single<Boolean> {
        return docMetaSync.syncMeta()
            .map { metaSync -> metaSync.remoteDocChanged }
            .doFinally { notifyDataChanged() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Clears the flag and cancels both timers on the main thread. A SYNC_META message already in
     * the queue is not removed here.
     */
    override fun clearCache() {
        syncEnabled.set(false)
        handler.post { cancelSyncTimers() }
    }

    /**
     * Last connectivity state seen. It starts as false, so the first connected state counts as a
     * reconnect.
     */
    private var networkConnected = false
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so observers can be added or removed during a
     * notification loop without a ConcurrentModificationException.
     */
    private val observers = CopyOnWriteArrayList<DocMetaObserver?>()
    private val syncEnabled = AtomicBoolean(false)

    /**
     * Property initializers and init blocks run in declaration order. The three fields above are
     * therefore set even if the subscription emits synchronously; placing this block above them
     * would let onNetworkStateChanged see them uninitialized.
     */
    init {
        connectionService.networkStateObservable().subscribe { onNetworkStateChanged(it) }
    }

    /**
     * *****************************************
     * *************核心功能********************
     * *****************************************
     */

    private fun onRealmChanged(it: Realm) {
        // pending local modifications still have to be pushed
        if (it.where(Modification::class.java).findAll().size > 0) {
            // Any pending Modification row means local changes still need pushing. An empty table
            // skips the sync.
            LogUtil.i(TAG, "mSyncModificationTimer syncMeta")
            syncMeta()
        }
    }


    private fun updateDocFlag(id: String, decrypt: Boolean, lastSync: Long): Single<MetaDetail> {
        return docMetaOperator.execute(ChangeContentOp(id,
            decrypt,
            lastSync))
    }


    private fun createDocMeta(docMetaType: String, docId: String?, keyId: String?, folderId: String, lastSync: Long, sequenceId: Int): Single<String> {
        return docMetaOperator.execute(
            CreateOp(docMetaType,
                docId,
                keyId,
                folderId,
                lastSync,
                sequenceId))
    }

    /**
     * Order: sync now, fire the modification check with no delay, then re-arm the periodic check
     * for 30 s. Each timer is cancelled before it is rescheduled.
     */
    private fun resetSyncTimers() {
        syncMeta()
        syncModificationTimer.cancel()
        syncModificationTimer.schedule(0)
        syncMetaTimer.cancel()
        syncMetaTimer.schedule(SYNC_META_INTERNAL)
    }

    private fun cancelSyncTimers() {
        syncModificationTimer.cancel()
        syncMetaTimer.cancel()
    }

    /**
     * Observers are always called on the main thread. Callers on other threads post
     * notifyObservers to the main-looper handler instead of iterating directly.
     */
    private fun notifyDataChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (observer in observers) {
                observer?.onDataChanged()
            }
        } else {
            handler.post { notifyObservers() }
        }
    }

    /**
     * Debounce: removing the pending SYNC_META before re-sending it collapses a burst into one
     * sync. For example, calls at 0, 100 and 300 ms leave only the message due at 700 ms.
     */
    private fun scheduleSync(delay: Long = SYNC_WAIT_DELAY) {
        handler.removeMessages(SYNC_META)
        handler.sendEmptyMessageDelayed(SYNC_META, delay)
    }

    /**
     * Results are observed on the main thread. Success goes to onSyncCompleted; errors are only
     * logged, and the timer is not re-armed in that case.
     */
    private fun syncMeta() {
        docMetaSync.syncMeta()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSyncCompleted(it) }, { Log.w(TAG, it) })
    }

    private fun notifyObservers() {
        for (observer in observers) {
            observer?.onDataChanged()
        }
    }

    /**
     * [onSyncCompleted] 服务端有更新时通知观察者，并重新安排 [syncMetaTimer]
     * @param syncResult 调用 [syncMeta] 获得的结果
     */
    private fun onSyncCompleted(syncResult: MetaSyncResult) {
        // Observers hear about a sync only when the server reported changed documents.
        if (syncResult.remoteDocChanged) {
            notifyDataChanged()
        }
        // Re-arming after every successful sync makes the 30 s periodic check count from the
        // latest sync.
        syncMetaTimer.cancel()
        syncMetaTimer.schedule(SYNC_META_INTERNAL)
    }


    /**
     * *****************************************
     * *************服务端操作******************
     * *****************************************
     */
    /**
     * copy doc meta
     */
    fun copyDoc(srcId: String, destId: String, lastSync: Long): Single<Boolean> {
        // Public and also called from moveDoc. It is the only operation here given
        // metaOpServerApi.
        return docMetaOperator.execute(
            CopyDocOp(srcId,
                destId,
                lastSync,
                metaOpServerApi))
    }

    /**
     * 删除/恢复 DocMeta
     */
    private fun deleteDocOp(deleteOrRestoreOpInfo: DeleteOrRestoreOpInfo, isDelete: Boolean): Single<MetaOpResult> {

        // executeForResult yields a MetaOpResult, which applySyncResult can revert. restoreDocOp
        // uses execute and gets only a Boolean.
        return docMetaOperator.executeForResult(DeleteOrRestoreOp(isDelete, false, deleteOrRestoreOpInfo))
    }

    private fun restoreDocOp(restoreOpInfo: DeleteOrRestoreOpInfo, isRestore: Boolean): Single<Boolean> {
        // Same operation type as deleteDocOp, but with true as the second argument.
        return docMetaOperator.execute(DeleteOrRestoreOp(isRestore, true, restoreOpInfo))
    }

    /**
     * delete/restore list of  DocMeta
     */
    fun deleteOrRestoreDocsOp(deleteOrRestoreOpInfoList: List<DeleteOrRestoreOpInfo>, isTrash: Boolean): Single<MetaOpResult> {

        // The list form of deleteDocOp, also with false as the second argument.
        return docMetaOperator
            .executeForResult(DeleteOrRestoreListOp(isTrash, false, deleteOrRestoreOpInfoList))
    }

    /**
     * *****************************************
     * *************数据回调********************
     * *****************************************
     */

    private fun onRevertRefresh() {
        // The refresh callbacks below share one pattern, notify then debounce a sync, and ignore
        // their parameters.
        notifyDataChanged()
        scheduleSync()
    }
    /**
     * Only notifies; no sync is scheduled after a sync-status update.
     */
    private fun onMetaUpdated(result: SyncStatusResult?) {
        notifyDataChanged()
    }
    private fun onCoverListRefresh() {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onFolderRefresh(id: String) {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onMoveListRefresh() {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onIdListRefresh(idList: ArrayList<String>) {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onMoveRefresh(result: Boolean?) {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onDeleteRefresh() {
        notifyDataChanged()
        // Uses the 5000 ms delay instead of scheduleSync's 400 ms and replaces any sync already
        // pending.
        handler.removeMessages(SYNC_META)
        handler.sendEmptyMessageDelayed(SYNC_META, SYNC_WAIT_DELAY_DELAYED)
    }
    private fun onTrashRefresh(result: MetaOpResult?) {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onBoolRefresh() {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onOpResultRefresh(result: Boolean?) {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onRestoreRefresh(result: Boolean?) {
        notifyDataChanged()
        scheduleSync()
    }
    private fun onValueRefresh() {
        notifyDataChanged()
        scheduleSync()
    }

    private fun onDocListRefresh(doc: MetaOpResult?) {
        notifyDataChanged()
        scheduleSync()
    }

    private fun onNetworkStateChanged(networkState: ConnectionService.NetworkState) {
        // Syncs only on a disconnected-to-connected transition while syncing is enabled. Repeated
        // connected events (true, true) do nothing.
        if (!networkConnected && networkState.isConnected && syncEnabled.get()) {
            LogUtil.i(TAG, "network is connected sendSyncMetaMessage")
            scheduleSync()
        }
        // Updated for every event, including while syncing is disabled, so the next transition is
        // judged correctly.
        networkConnected = networkState.isConnected
    }

    private fun onSyncMetaTimer() {
        LogUtil.d(TAG, "mSyncMetaTimer come")
        // Runs off the Handler; the account fetch decides whether this tick syncs.
        accountService.fetchAccount()
            .subscribe({ account ->
                if (account != null && System.currentTimeMillis() - account.lastSync > SYNC_META_INTERNAL_TOO_LONG) {
                    LogUtil.i(TAG, "mSyncMetaTimer syncMeta")
                    syncMeta()
                }
            }, { t -> Log.w(TAG, t) })
    }

    /**
     * SYNC_META is the Handler message code. The other values are milliseconds: the periodic tick,
     * the modification check, the normal and post-delete debounce delays, and the staleness limit.
     */
    companion object {
        private const val TAG = "DocMeta->DocMetaServiceImpl"
        private const val SYNC_META = 1000
        private const val SYNC_META_INTERNAL = 30000L
        private const val SYNC_META_INTERNAL_MODIFICATION = 60000L
        private const val SYNC_WAIT_DELAY = 400L
        private const val SYNC_WAIT_DELAY_DELAYED = 5000L
        private const val SYNC_META_INTERNAL_TOO_LONG = 900000L
    }
}
