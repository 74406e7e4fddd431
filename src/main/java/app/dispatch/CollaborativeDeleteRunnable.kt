/*
 * Serves two roles chosen by constructor: an ExoPlayer event that calls d() on each listener, and
 * a Realm block that narrows a CollaborativeDataDBModel query by whichever of fileId, type and
 * dataId are non-null, hands the result to DeleteDataTransaction, logs slow runs and then answers
 * the bridge callback.
 */
package app.dispatch

import android.util.Log

import collab.CollaborativeDataDBModel

import collabtx.DeleteDataTransaction

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam

import database.RealmTask

import io.realm.Realm
import io.realm.RealmQuery

import kotlin.jvm.internal.Ref

class CollaborativeDeleteRunnable : ListenerSet.Event<Any>, RealmTask.Block {
    val param: Any
    val bridgeCallback: Any?
    val startTime: Long

    constructor(param: AnalyticsListener.EventTime, bridgeCallback: Any?, startTime: Long) {
        this.param = param
        this.bridgeCallback = bridgeCallback
        this.startTime = startTime
    }

    /**
     * The parameter order differs from the other constructor: startTime comes before the callback
     * here.
     */
    constructor(
        param: CollaborativeDataStoreParam,
        startTime: Long,
        bridgeCallback: RNBridgeService.ResponseCallback?
    ) {
        this.param = param
        this.startTime = startTime
        this.bridgeCallback = bridgeCallback
    }

    override fun invoke(o: Any) {
        (o as AnalyticsListener).d()
    }

    /**
     * Works only for instances built with CollaborativeDataStoreParam; an EventTime param fails
     * the cast below.
     */
    override fun call(realm: Realm): Any? {
        val reqParams: CollaborativeDataStoreParam = param as CollaborativeDataStoreParam
        val startTimeStamp = startTime;
        val kbCallback: RNBridgeService.ResponseCallback? = bridgeCallback as RNBridgeService.ResponseCallback?
        val startInnerTime2 = System.currentTimeMillis();

        val query: RealmQuery<CollaborativeDataDBModel> = realm.F0(
            CollaborativeDataDBModel::class.java
        )
        reqParams.fileId?.let { fileId ->
            query.k("fileId", fileId).a()
        }
        reqParams.type?.let { type ->
            query.k("type", type).a()
        }
        reqParams.dataId?.let { dataId ->
            query.k("dataId", dataId)
        }
        val result = query.n()
        realm.n0(DeleteDataTransaction(Ref.ObjectRef<Any>().apply {
            element = result
        }, 0))
        // diff counts from the caller's startTime, so it includes any wait before call ran, while
        // innerCostTime covers only this method; e.g. start 1000, inner start 1800, end 2600 gives
        // diff 1600, which is over 1500 and is logged with inner cost 800.
        val endTimeStamp = System.currentTimeMillis();
        val diff = endTimeStamp - startTimeStamp;
        if (diff > 1500) {
            Log.w(
                TAG,
                "collaborative delete data fileId: ${reqParams.fileId} type: ${reqParams.type} cost long time $diff > 1.5s innerCostTime: ${endTimeStamp - startInnerTime2}"
            )
        }

        // Returns Unit after answering with a NativeResponse around a new Any when a callback
        // exists, and null otherwise.
        return if (kbCallback != null) {
            kbCallback.onResponse(NativeResponse(Any()))
            Unit
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "CollaborativeDeleteDataRequestHandler"
    }
}
