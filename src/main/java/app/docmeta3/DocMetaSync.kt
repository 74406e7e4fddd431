/*
 * Runs one metadata sync at a time and hands its single outcome to the requests waiting when it
 * ends. enqueueSync appends each request's g_2 to pendingRequests under a lock. Only a request
 * that finds the list empty builds the pipeline from createSyncPipeline, whose SyncStepFunction
 * steps load the account, reject anonymous users, collect local modifications and send them
 * through doSyncMeta. deliverResult and onSyncError both end in produceSyncResult, which drains
 * the list, so a later request starts a new sync.
 */
package app.docmeta3

import android.util.Log
import app.dispatch3.CaseDispatchFunction
import bj.g_2
import bj.t_2
import bj.x_2
import com.google.gson.Gson
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertTransforms
import exception.NotLoggedInException
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import sync.SyncOnSubscribe

class DocMetaSync(private val serverApi: SyncMetaApi,
                  private val infoProvideService: InfoProvideService,
                  private val accountService: AccountService,
                  private val connectionService: ConnectionService) {

    companion object {
        /** 加载账号信息, 并检查是否已登录 */
        @JvmStatic
        fun loadAccountThenSync(owner: DocMetaSync, it: Boolean): x_2<*> {
            // The Boolean argument is not read; the fetched account goes to SyncStepFunction
            // branch 3, which calls ensureLoggedIn and yields true.
            return owner.accountService.fetchAccount().j(SyncStepFunction(owner, 3))
        }

        /** 检查网络连接和登录状态, 不满足则抛异常 */
        @JvmStatic
        fun checkNetworkAndLogin(owner: DocMetaSync, disposable: Disposable?) {
            // Either condition alone aborts: a connected device with an invalid account still
            // throws, and the message records both flags.
            if (!owner.connectionService.networkState.isConnected || !owner.accountService.isAccountValid) {
                throw RuntimeException("no network or no login error,  status connected: ${owner.connectionService.networkState.isConnected} logined: ${owner.accountService.isAccountValid}")
            }
        }

        /** 执行同步数据 */
        @JvmStatic
        fun doSyncMeta(owner: DocMetaSync, it: SyncMetaParam): x_2<*> {
            Log.i("DocMeta->DocMetaSync", "doSyncMeta begin param: ${Gson().toJson(it)}")
            return ImageInsertTransforms.transform(false, owner.serverApi.syncMeta(it))
                    .t(kj.a_2.c())
                    .i(CaseDispatchFunction(owner, it))
                    .g(SyncFailureLogger).m()
        }

        /** 同步数据成功, 通知所有等待队列中的 observer 回调 */
        @JvmStatic
        fun deliverResult(owner: DocMetaSync, it: MetaSyncResult) {
            // With a null error, an unsuccessful result reaches observers as the generic "syncMeta
            // unknown error".
            owner.produceSyncResult(it, null)
        }

        /** 同步出错, 向所有等待队列中的 observer 传递错误 */
        @JvmStatic
        fun onSyncError(owner: DocMetaSync, throwable: Throwable) {
            Log.e("", "DocMeta->DocMetaSync", throwable)
            // A (false, false) result forces the failure path in produceSyncResult, where this
            // throwable goes to each waiting observer.
            owner.produceSyncResult(MetaSyncResult(false, false), throwable)
        }

        /** 检查账号登陆情况, 游客账号抛异常终止同步请求 */
        @JvmStatic
        fun ensureLoggedIn(owner: DocMetaSync, it: AccountService.Account): Boolean {
            // SyncStepFunction ignores this return value and yields its own true, so only the
            // throw stops an anonymous user's sync.
            if (AccountService.Account.isMubuAnonymUser(owner.infoProvideService, it)) {
                throw NotLoggedInException("need login ")
            }
            return true
        }

        /** 将请求加入等待队列, 队列为空时发起新的同步 */
        @JvmStatic
        fun enqueueSync(owner: DocMetaSync, it: g_2<MetaSyncResult>) {
            // Locking on the list itself pairs with produceSyncResult, so a request can't be added
            // between the snapshot and the clear there and be left without a result.
            synchronized(owner.pendingRequests) {
                Log.i("DocMeta->DocMetaSync", "syncMeta mPendingSyncRequests size: ${owner.pendingRequests.size}")
                if (owner.pendingRequests.size <= 0) { // 已有同步进行中时只排队等待其结果
                    owner.pendingRequests.add(it)
                    // Example: three calls while a sync runs leave size 3 and start nothing; the
                    // first call after the drain sees 0 and starts the next pipeline.
                    owner.createSyncPipeline()
                            .m(ActionHandler(owner, 0), ActionHandler(owner, 1))
                } else {
                    owner.pendingRequests.add(it)
                }
            }
        }
    }

    /**
     * 等待同步结果的请求队列
     */
    private val pendingRequests: MutableList<g_2<MetaSyncResult>> = mutableListOf()

    /**
     * Starts from a single true value; SyncStepFunction branch 2 (account check) is passed first
     * and branch 0 (collect and send) second.
     */
    private fun createSyncPipeline(): t_2<MetaSyncResult> {
        return SingleDoOnSubscribe(t_2.i(true), ActionHandler(this, 2))
                .h(SyncStepFunction(this, 2))
                .h(SyncStepFunction(this, 0))
    }

    /**
     * Success sends one value and then completes, and failure sends one error, so each
     * non-cancelled observer gets one terminal signal per sync.
     */
    private fun produceSyncResult(result: MetaSyncResult, e: Throwable?) {
        synchronized(pendingRequests) {
            Log.i("DocMeta->DocMetaSync", "produceSyncResult: ${result.success}  size: ${pendingRequests.size}")
            val observers = pendingRequests.toList()
            // The queue is cleared under the same lock before any callback runs, so the next
            // enqueueSync starts a fresh sync.
            pendingRequests.clear()
            for (observer in observers) {
                // Cancelled observers are skipped; they were already removed by the clear above.
                if (!observer.isCancelled) {
                    if (result.success) {
                        observer.onNext(result)
                        observer.onComplete()
                    } else if (e != null) {
                        observer.onError(e)
                    } else {
                        observer.onError(RuntimeException("syncMeta unknown error"))
                    }
                }
            }
        }
    }

    /**
     * 发起同步, 请求加入等待队列, 完成后回调结果
     */
    fun sync(): t_2<MetaSyncResult> {
        // Building the FlowableCreate starts nothing; SyncOnSubscribe for this instance runs only
        // when the source is subscribed.
        return FlowableCreate<MetaSyncResult>(SyncOnSubscribe(this), bj.a_2.BUFFER).m()
    }

}
