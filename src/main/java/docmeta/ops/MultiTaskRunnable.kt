/*
 * Bundles many unrelated callbacks into one class: the private constructor stores a kind number
 * and two untyped operands, and each public constructor fixes the kind and the operand types. The
 * interface methods cast o1 and o2 back to the types of particular constructors. query and l
 * branch on kind, while accept, h, a and c ignore it and cast to one fixed pair of types. A caller
 * must therefore invoke only the method that matches the instance's constructor, or a cast throws.
 * The database work covers folder relations, stars, sync modification reconciliation,
 * collaborative edit queries, order deletion and template records.
 */
package docmeta.ops

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.OrderDataEntity

import app.account.ActionHandler
import app.dispatch.CallbackAdapter2
import app.async.RealmObjectTask
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.IapTransaction
import app.data.model.Modification
import app.database2.DatabaseManager
import app.dispatch.DispatchCallback
import app.docmeta2.DocDataSyncStatusInfo
import app.docmeta3.DocMetaSync
import app.heatmap.HeatMapPresenter
import collaborative.handlers.CollaborativeGetDataHandler
import collaborative.handlers.OrderTransaction
import collaborative.model.CollaborativeEdit
import template.cache.TemplateDefinition
import template.cache.TemplateOperation
import template.cache.TemplateRecord

import io.realm.RealmQuery
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.c2_2
import io.sentry.g2_2
import io.sentry.h2_2
import io.sentry.r3_2

import java.io.File
import java.util.HashSet
import java.util.Objects
import java.util.UUID

import kotlin.jvm.internal.Ref

import org.json.JSONObject

// kind selects which of the bundled callbacks this instance performs
class MultiTaskRunnable private constructor(val kind: Int, val o1: Any?, val o2: Any?) :
    io.realm.t_2.a_2, DatabaseManager.DatabaseOperation, bj.p_2, io.sentry.w_2.a_2, g2_2.c_2,
    io.sentry.util.e_2.a_2, h2_2, g2_2.a_2 {

    /**
     * Kinds 0 to 19 follow constructor order. The else branches of query and l, and of b, take
     * whichever kinds the explicit branches leave out, so their casts fit only the constructors
     * whose operand types they name.
     */
    constructor(folder: Folder, relationEntityList: ArrayList<*>) : this(0, folder, relationEntityList)

    constructor(folder: Folder, relation: String?) : this(1, folder, relation)

    constructor(
        doc: Document,
        starOp: StarOp
    ) : this(2, doc, starOp)

    constructor(folder: Folder, starOp: StarOp) : this(3, folder, starOp)

    constructor(doc: Document, status: DocDataSyncStatusInfo) : this(4, doc, status)

    constructor(metaSync: DocMetaSync, syncMetaParam: SyncMetaParam) : this(5, metaSync, syncMetaParam)

    constructor(handler: ActionHandler, value: String?) : this(6, handler, value)

    constructor(
        param: CollaborativeDataStoreParam,
        handler: CollaborativeGetDataHandler
    ) : this(7, param, handler)

    constructor(
        orderData: OrderDataEntity,
        callback: RNBridgeService.ResponseCallback?
    ) : this(8, orderData, callback)

    constructor(recordId: String?, definition: TemplateDefinition) : this(9, recordId, definition)

    constructor(record: TemplateRecord, recordId: String?) : this(10, record, recordId)

    constructor(
        templateId: String?,
        preview: TemplatePreviewResponse
    ) : this(11, templateId, preview)

    constructor(items: io.realm.g0_2<TemplateRecord>, selectedSet: HashSet<String>) : this(12, items, selectedSet)

    constructor(presenter: HeatMapPresenter, file: File) : this(13, presenter, file)

    constructor(
        integration: ActivityLifecycleIntegration,
        value: io.sentry.p0_2
    ) : this(14, integration, value)

    constructor(span: io.sentry.q0_2, hub: io.sentry.k0_2) : this(15, span, hub)

    constructor(
        cache: io.sentry.android.core.cache.a_2,
        options: SentryAndroidOptions
    ) : this(16, cache, options)

    constructor(
        listener: io.sentry.android.core.internal.gestures.c_2,
        span: io.sentry.q0_2
    ) : this(17, listener, span)

    constructor(
        listener: io.sentry.android.core.internal.gestures.c_2,
        hub: io.sentry.k0_2
    ) : this(18, listener, hub)

    constructor(options: r3_2, hub: io.sentry.k0_2) : this(19, options, hub)

    /**
     * The casts match the kind 16 constructor. The incoming value may be null and is passed with
     * both operands to the cache type's static n.
     */
    override fun accept(o: Any?) {
        io.sentry.android.core.cache.a_2.n(
            o1 as io.sentry.android.core.cache.a_2,
            o2 as SentryAndroidOptions,
            o as AnrV2Integration.b_2?
        )
    }

    /**
     * The casts match the kind 13 constructor; the presenter, file and result go to
     * checkShareAllowed together.
     */
    override fun h(result: bj.o_2) {
        HeatMapPresenter.checkShareAllowed(o1 as HeatMapPresenter, o2 as File, result)
    }

    /**
     * The value returned depends on the kind: for 7, the result of m(); for 8, Unit, or an
     * exception when the order is missing; for 9, the definition id; for the else branch, which
     * matches the kind 11 operands, true.
     */
    override fun query(realm: io.realm.t_2): Any? = when (kind) {
        7 -> {
            val param = o1 as CollaborativeDataStoreParam
            val handler = o2 as CollaborativeGetDataHandler
            Log.d("CollaborativeGetDataRequestHandler", "CollaborativeGetDataRequestHandler request come in")
            // The query is built inside a Ref holder because RealmObjectTask receives the holder
            // rather than the query itself.
            val query = Ref.ObjectRef<RealmQuery<CollaborativeEdit>>()
            query.element = realm.where(CollaborativeEdit::class.java)
            // only the filters present in the request narrow the query
            val fileId = param.fileId
            // Example: a request with only type set filters by type alone, and one with all three
            // fields null queries every CollaborativeEdit row.
            if (fileId != null) {
                query.element.equalTo("fileId", fileId)
                query.element.a()
            }
            val type = param.type
            if (type != null) {
                query.element.equalTo("type", type)
                query.element.a()
            }
            val dataId = param.dataId
            if (dataId != null) {
                query.element.equalTo("dataId", dataId)
            }
            // The task receives the holder, the handler, the realm and the request parameters.
            val task = RealmObjectTask(query, handler, realm, param)
            val mode = bj.a_2.BUFFER
            Objects.requireNonNull(mode, "mode is null")
            // The task is wrapped with the BUFFER mode; requireNonNull throws with "mode is null"
            // only if the mode were null, which this constant is not.
            io.reactivex.internal.operators.flowable.d_2(task, mode).m()
        }
        8 -> {
            val orderData = o1 as OrderDataEntity
            val callback = o2 as RNBridgeService.ResponseCallback?
            val query = realm.where(IapTransaction::class.java)
            query.equalTo("orderId", orderData.orderId)
            val order = query.findFirst()
            // A missing order is logged and fails the task, so only the error reply is sent; the
            // delete transaction runs only when the order exists.
            if (order == null) {
                Log.w("DeleteOrderData", "orderId: ${orderData.orderId} is not exist")
                throw IllegalStateException("order not exist")
            } else {
                realm.executeTransaction(OrderTransaction(order, 0))
                Unit
            }
        }
        9 -> {
            val recordId = o1 as String?
            val definition = o2 as TemplateDefinition
            // The new record is marked selected, gets the caller's id and status 3, and is stamped
            // with the current time.
            val record = TemplateRecord()
            record.setSelected(true)
            record.setId(recordId)
            record.setTemplateId(definition.id)
            record.setStatus(3L)
            record.setCreateTime(System.currentTimeMillis())
            // The "create" operation gets its own random UUID and a separate timestamp, which can
            // differ from the record's by a millisecond or so.
            val operation = TemplateOperation()
            operation.setCreateTime(System.currentTimeMillis())
            operation.setTemplateId(definition.id)
            operation.setAction("create")
            operation.setId(UUID.randomUUID().toString())
            // The definition, record and operation are written in one transaction, and then the
            // definition id is returned.
            realm.executeTransaction(DispatchCallback(definition, record, operation))
            definition.id
        }
        else -> {
            val templateId = o1 as String?
            val preview = o2 as TemplatePreviewResponse
            // The definition copies the main and view definitions and the user's photo and name
            // from the preview response.
            val definition = TemplateDefinition()
            definition.setId(templateId)
            definition.setMainDefinition(preview.mainDefinition)
            definition.setViewDefinition(preview.viewDefinition)
            definition.setUserPhoto(preview.user.photo)
            definition.setUserName(preview.user.name)
            realm.executeTransaction(CallbackAdapter2(definition))
            true
        }
    }

    /**
     * Kinds 0 to 5 and 10 have explicit branches, and the else branch matches the kind 12
     * operands.
     */
    override fun l(realm: io.realm.t_2) {
        when (kind) {
            0 -> {
                val folder = o1 as Folder
                val relationEntityList = o2 as ArrayList<*>
                // Gson writes the list as a JSON array string; for example, an empty list is
                // stored as "[]".
                folder.setRelation(Gson().toJson(relationEntityList))
                val jsObject = JSONObject()
                jsObject.put("relation", folder.relation)
                DocMetaUtil.updateModification("folder", folder.id, jsObject, realm)
            }
            1 -> {
                val folder = o1 as Folder
                // With a null relation, org.json's put drops the key, so the recorded modification
                // object is empty.
                folder.setRelation(o2 as String?)
                val jsObject = JSONObject()
                jsObject.put("relation", folder.relation)
                DocMetaUtil.updateModification("folder", folder.id, jsObject, realm)
            }
            2 -> StarOp.applyStarToDocument(o1 as Document,
                o2 as StarOp, realm)
            3 -> StarOp.applyStarToFolder(o1 as Folder,
                o2 as StarOp, realm)
            4 -> (o1 as Document).apply {
                // dataSyncing is the inverse of finished, so a finished status clears the flag.
                setDataSyncing(!(o2 as DocDataSyncStatusInfo).finished)
            }
            5 -> {
                val syncMetaParam = o2 as SyncMetaParam
                Log.i(
                    "DocMeta->DocMetaSync",
                    "updateModification modification size: " + syncMetaParam.modification?.size
                )
                val modifications = syncMetaParam.modification
                // Each committed entity is matched to a stored Modification by key; a null or
                // empty list only logs a warning.
                if (modifications != null && !modifications.isEmpty()) {
                    for (entity in modifications) {
                        val query = realm.where(Modification::class.java)
                        query.equalTo("key", entity.key)
                        val modification = query.findFirst()
                        if (modification == null) {
                            Log.w(
                                "DocMeta->DocMetaSync",
                                "updateModification dbModification is null key: \$" + entity.key
                            )
                            // This returns from l itself, so entities after a missing key are left
                            // unprocessed.
                            return
                        }
                        // TextUtils.equals treats two nulls as equal. A fully committed
                        // modification is deleted and its document or folder stops being marked
                        // modified; any other type only loses the modification.
                        if (TextUtils.equals(entity.content, modification.content)) {
                            Log.d("DocMeta->DocMetaSync", "dbModification == commitModification")
                            modification.deleteFromRealm()
                            val type = entity.type
                            if (type == "document") {
                                val documentQuery = realm.where(Document::class.java)
                                documentQuery.equalTo("id", entity.id)
                                documentQuery.findFirst()?.setModified(false)
                                continue
                            }
                            if (type == "folder") {
                                val folderQuery = realm.where(Folder::class.java)
                                folderQuery.equalTo("id", entity.id)
                                folderQuery.findFirst()?.setModified(false)
                            }
                            continue
                        }
                        Log.d("DocMeta->DocMetaSync", "dbModification != commitModification")
                        // keep only the keys whose values differ from the committed ones
                        val commitObject = JSONObject(entity.content)
                        val dbObject = JSONObject(modification.content)
                        val commitKeySet = commitObject.keys()
                        while (commitKeySet.hasNext()) {
                            val key = commitKeySet.next()
                            if (commitObject.opt(key) == dbObject.opt(key)) {
                                Log.d("DocMeta->DocMetaSync", key + "  equal value: " + commitObject.opt(key))
                                dbObject.remove(key)
                            }
                        }
                        modification.setContent(dbObject.toString())
                    }
                    return
                }
                Log.w("DocMeta->DocMetaSync", "commit modification is empty")
            }
            // For kind 10, the record gets the given id and is marked selected.
            10 -> (o1 as TemplateRecord).apply {
                setId(o2 as String?)
                setSelected(true)
            }
            else -> {
                val items = o1 as io.realm.g0_2<TemplateRecord>
                val selectedSet = o2 as HashSet<String>
                // Every record's selected flag is set from membership of its id in selectedSet;
                // for example, ids a, b and c with set {b} leave only b selected.
                for (i in 0 until items.size) {
                    val record = items[i]
                    record?.setSelected(selectedSet.contains(record.id))
                }
            }
        }
    }

    /**
     * The casts match the kind 19 constructor. When the callback's a() returns null, a new object
     * built from the options logger is handed to f before it is used.
     */
    override fun a(scopeCallback: c2_2) {
        val options = o1 as r3_2
        val hub = o2 as io.sentry.k0_2
        val mObject = scopeCallback.a() ?: io.sentry.d_2(options.logger).also { scope ->
            scopeCallback.f(scope)
        }
        if (mObject.e()) {
            mObject.n(hub, options)
            mObject.a()
        }
    }

    override fun b(scope: io.sentry.q0_2) {
        when (kind) {
            15 -> {
                val span = o1 as io.sentry.q0_2
                val hub = o2 as io.sentry.k0_2
                // The comparison is by identity, so hub.a() runs only when the callback receives
                // this exact span instance.
                if (scope === span) {
                    hub.a()
                }
            }
            else -> {
                // The casts here match the kind 18 constructor; a kind 17 instance holds a span in
                // o2 and would fail the cast.
                io.sentry.android.core.internal.gestures.c_2.b(
                    o1 as io.sentry.android.core.internal.gestures.c_2,
                    o2 as io.sentry.k0_2, scope
                )
            }
        }
    }

    /**
     * The casts match the kind 17 constructor. The listener, this hub and the span are wrapped in
     * a DispatchCallback that is passed to q.
     */
    override fun c(it: io.sentry.k0_2) {
        val listener = o1 as io.sentry.android.core.internal.gestures.c_2
        val span = o2 as io.sentry.q0_2
        it.q(DispatchCallback(listener, it, span))
    }
}
