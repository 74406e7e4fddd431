/*
 * Reads collaborative edit records that match the request's fileId, type and dataId and returns
 * them to the JS side as plain CollaborativeGetDataBody objects. handleJSRequest calls queryData,
 * which runs an asynchronous Realm query inside the DataBaseManage block. queryData wraps the
 * query's single result in a Flowable that is turned into a Single. The converted list or the
 * error is then passed to rnMessageResponse, and requests slower than 1.5 s are logged.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filedetail.model.CollaborativeEdit
import com.evtedor.app.util.Log
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.RealmResults

/**
 * 读取协作数据
 */
class CollaborativeGetDataRequestHandler : RNBridgeService.RNRequestHandler<CollaborativeDataStoreParam>() {

    companion object {
        private const val TAG = "CollaborativeGetDataRequestHandler"
    }

    override fun handleJSRequest(param: CollaborativeDataStoreParam?, rnMessageResponse: RNBridgeService.RNMessageResponse?) {
        // Without a response object the query still runs; the result is just not delivered.
        if (rnMessageResponse == null) {
            Log.w(TAG, "rnMessageResponse is empty")
        }
        param?.run {
            Log.d(TAG, "get data fileId: ${fileId ?: ""} type: ${type ?: ""} dataId: ${dataId ?: ""}")
            val beginTime = System.currentTimeMillis()
            queryData(this).subscribe({
                val response = NativeResponse(it)
                val costTime = System.currentTimeMillis() - beginTime
                if (costTime > 1500L) {
                    Log.w(TAG, "collaborative get data fileId:$fileId  type: $type startTime: $beginTime cost long time $costTime > 1.5s")
                }
                rnMessageResponse?.onSuccess(response)
            }, {
                // A java.lang.Error goes to exception reporting and other throwables are only
                // logged; the reply carries the throwable's message, which may be null.
                if (it is Error) {
                    Log.reportException("getData Error", it)
                } else {
                    Log.e(TAG, "getData Error", it)
                }
                rnMessageResponse?.onError(it.message)
            })

        } ?: run {
            Log.w(TAG, "param is empty")
            rnMessageResponse?.onError("param is empty")
        }
    }

    private fun queryData(config: CollaborativeDataStoreParam): Single<List<CollaborativeGetDataBody>> {
        return DataBaseManage.createFileDetailRealmNoCloseSingle { realm ->
            Log.d(TAG, "CollaborativeGetDataRequestHandler request come in")
            // Each non-null field adds an equality filter; with none set, every record is
            // returned.
            var equalTo = realm.where(CollaborativeEdit::class.java)
            if (config.fileId != null) {
                equalTo = equalTo.equalTo("fileId", config.fileId)
                equalTo = equalTo.and()
            }
            if (config.type != null) {
                equalTo = equalTo.equalTo("type", config.type)
                equalTo = equalTo.and()
            }
            if (config.dataId != null) {
                equalTo = equalTo.equalTo("dataId", config.dataId)
            }
            Flowable.create<List<CollaborativeGetDataBody>>({
                try {
                    val queryTime = System.currentTimeMillis()
                    // findAllAsync returns at once and fills the results later, so the list is
                    // read in the change listener, not here.
                    val results = equalTo.findAllAsync()
                    // The first change callback removes all listeners, so exactly one list is
                    // emitted and the Flowable completes, which singleOrError needs to produce its
                    // one value.
                    results.addChangeListener { t ->
                        results.removeAllChangeListeners()
                        // If the subscriber has cancelled, nothing is emitted and the Flowable
                        // never completes.
                        if (!it.isCancelled) {
                            it.onNext(convertToResponseBody(t))
                            it.onComplete()
                            val costTime = System.currentTimeMillis() - queryTime
                            if (costTime > 1500L) {
                                // The total record count is queried only on a slow query and
                                // logged beside the result size.
                                val recordCount = realm.where(CollaborativeEdit::class.java).count()
                                val realmResultsSize = t.size
                                Log.w(TAG, "collaborative queryData fileId:${config.fileId}  type: ${config.type} startTime: $queryTime cost long time $costTime > 1.5s " +
                                        "queryCount: $realmResultsSize recordCount: $recordCount")
                            }
                        } else {
                            Log.w(TAG, "query is canceled")
                        }
                        Log.d(TAG, "CollaborativeGetDataRequestHandler query end")
                    }
                } catch (t: Exception) {
                    Log.e(TAG, t)
                    // Exceptions thrown while starting the query reach the subscriber as an error
                    // unless it has cancelled.
                    if (!it.isCancelled) {
                        it.onError(t)
                    } else {
                        Log.w(TAG, "query is canceled")
                    }
                }
            }, BackpressureStrategy.BUFFER).singleOrError()
        }.flatMap {
            // The block's returned Single arrives as value in the outer Single's item; flatMap
            // subscribes to it, so callers receive the list itself.
            it.value
        }
    }

    private fun convertToResponseBody(collaborativeEdits: RealmResults<CollaborativeEdit>?): List<CollaborativeGetDataBody> {
        return ArrayList<CollaborativeGetDataBody>().apply {
            // Copies content, dataId, fileId and type of each record into a new body object; null
            // results give an empty list.
            collaborativeEdits?.forEach {
                CollaborativeGetDataBody().apply {
                    this.content = it.content
                    this.dataId = it.dataId
                    this.fileId = it.fileId
                    this.type = it.type
                }.apply { add(this) }
            }
        }
    }
}
