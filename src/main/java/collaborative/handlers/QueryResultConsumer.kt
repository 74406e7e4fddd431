/*
 * Realm change listener that serves a collaborative data query. On a notification it calls
 * results.d(). Unless the emitter was cancelled, it then copies four fields of each
 * CollaborativeEdit into a CollaborativeGetDataBody, emits the whole list once and completes.
 * Queries slower than 1500 ms are logged with the matched count and the total stored record count.
 */
package collaborative.handlers

import android.util.Log
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeGetDataBody
import io.reactivex.FlowableEmitter
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import model.CollaborativeEdit

internal class QueryResultConsumer(private val results: RealmResults<*>, private val emitter: FlowableEmitter<List<CollaborativeGetDataBody>>,
                                   private val handler: CollaborativeGetDataHandler, private val startTime: Long, private val realm: Realm, private val param: CollaborativeDataStoreParam) : RealmChangeListener<RealmResults<CollaborativeEdit>> {
    override fun onChange(data: RealmResults<CollaborativeEdit>?) {
        // Called before the cancellation check, so it runs even when the downstream has cancelled.
        results.d()
        if (!emitter.isCancelled) {
            val data1 = mutableListOf<CollaborativeGetDataBody>()
            // A null data set leaves the list empty, so an empty list is still emitted.
            data?.forEach { collaborativeEdit ->
                val body = CollaborativeGetDataBody()
                body.content = collaborativeEdit.content
                body.dataId = collaborativeEdit.dataId
                body.fileId = collaborativeEdit.fileId
                body.type = collaborativeEdit.type
                data1.add(body)
            }
            emitter.onNext(data1)
            // onComplete directly follows the single onNext, so a subscriber receives exactly one
            // list per query.
            emitter.onComplete()
            val current = System.currentTimeMillis()
            if (current - startTime > 1500) {
                // Only looked up on the slow path, so fast queries skip the extra realm.F0 call.
                val allObjects = realm.F0(
                    CollaborativeEdit::class.java)
                val endTime = current - startTime
                Log.w("CollaborativeGetDataRequestHandler",
                    "collaborative queryData fileId:" + param.fileId + "  type: " + param.type + " startTime: " + startTime
                            + " cost long time " + endTime + " > 1.5s"
                            + " queryCount: " + data!!.size
                            + " recordCount: " + allObjects.c())

            }
        } else {
            // When cancelled, nothing is emitted or completed; only this warning is logged.
            Log.w("CollaborativeGetDataRequestHandler", "query is canceled")
        }
        Log.d("CollaborativeGetDataRequestHandler", "CollaborativeGetDataRequestHandler query end")
    }
}
