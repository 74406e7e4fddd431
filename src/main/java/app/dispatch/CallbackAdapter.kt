/*
 * Implements seven callback interfaces in one class: each constructor stores a callType and three
 * captured values that a callback later casts back and forwards. Most interface methods serve a
 * single constructor, so they ignore callType and assume their own argument types. run(Realm) is
 * shared by codes 3, 5 and 6, and execute(Realm) by codes 4 and 7; only these two switch on
 * callType. The meta-sync path in run() applies the request parameters and then the response
 * inside the realm, and reports whether anything changed.
 */
package app.dispatch

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import android.content.Context

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import com.evtedor.app.contract.docmeta.bean.SyncMetaResponseData
import com.evtedor.app.editor.plugin.imageviewer.GlideImageLoader
import com.volcengine.tos.RequestOptions
import com.volcengine.tos.internal.RequestBuilder
import com.volcengine.tos.internal.RequestOptionsBuilder

import io.realm.Realm
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.android.core.internal.gestures.SentryGestureListener

import java.util.concurrent.ExecutionException

import app.document.backup.DocumentLocalBackupDetail
import app.database2.DatabaseManager
import docmeta.ops.DeleteOrRestoreListOp
import docmeta.ops.GetDocsFromFolderOp
import docmeta.ops.MoveListOp
import docmeta.SyncParamTransaction
import folderselect.FolderSelectPresenter
import functional.BiFunction2
import app.docmeta3.DocMetaSync
import app.docmeta3.MetaResponseTransaction
import app.docmeta3.MetaSyncResult
import com.evtedor.app.database.filemeta.model.Folder
import progress.ProgressState
import template.cache.TemplateDefinition
import template.cache.TemplateOperation
import template.cache.TemplateRecord
import tracker.ProgressTracker

/**
 * Shared callback object; [callType] selects which target the captured
 * arguments [p1], [p2] and [p3] are forwarded to.
 */
class CallbackAdapter private constructor(
  @JvmField val callType: Int,
  @JvmField val p1: Any?,
  @JvmField val p2: Any?,
  @JvmField val p3: Any?
) : ListenerSet.Event<Any>, FlowableOnSubscribe,
    BiFunction2, DatabaseManager.DatabaseOperation, Realm.Transaction,
    RequestOptionsBuilder, Scope.IWithTransaction {

  /**
   * Constructor codes match the casts in each method: 0 invoke, 1 subscribe, 2 apply, 3, 5 and 6
   * run, 4 and 7 execute, 8 withOption, 9 accept. Calling a method meant for another code fails on
   * its casts.
   */
  constructor(folder: Folder?, name: String?, op: GetDocsFromFolderOp?) : this(4, folder, name, op)

  constructor(definition: TemplateDefinition?, operation: TemplateOperation?, record: TemplateRecord?) :
    this(7, definition, operation, record)

  constructor(eventTime: AnalyticsListener.EventTime?, state: ProgressState?, tracker: ProgressTracker?) :
    this(0, eventTime, state, tracker)

  constructor(metaResponseData: SyncMetaResponseData?, syncMetaParam: SyncMetaParam?, docMetaSync: DocMetaSync?) :
    this(6, metaResponseData, syncMetaParam, docMetaSync)

  constructor(listener: SentryGestureListener?, scope: IScope?, transaction: ITransaction?) :
    this(9, listener, scope, transaction)

  /**
   * This overload and the next both start and end with String and differ only by the middle type,
   * so a null middle argument needs an explicit type to pick one.
   */
  constructor(first: String?, context: Context?, second: String?) : this(1, first, context, second)

  constructor(first: String?, second: String?, third: String?) : this(8, first, second, third)

  constructor(first: List<*>?, second: List<*>?, op: MoveListOp?) : this(3, first, second, op)

  constructor(op: DeleteOrRestoreListOp?, first: List<*>?, second: List<*>?) : this(5, op, first, second)

  constructor(presenter: FolderSelectPresenter?, first: String?, second: String?) : this(2, presenter, first, second)

  /**
   * The listener is cast to AnalyticsListener, so a listener of any other type throws
   * ClassCastException.
   */
  override fun invoke(listener: Any) {
    val eventTime = p1 as AnalyticsListener.EventTime?
    val progressState = p2 as ProgressState?
    val progressTracker = p3 as ProgressTracker?
    (listener as AnalyticsListener).onLoadEvent()
  }

  @Throws(InterruptedException::class, ExecutionException::class)
  override fun subscribe(emitter: FlowableEmitter) {
    GlideImageLoader.downloadImage(p1 as String?, p2 as Context?, p3 as String?, emitter)
  }

  override fun accept(transaction: ITransaction?) {
    // The transaction handed in by the scope is passed last, after the three captured values.
    SentryGestureListener.applyTransactionToScope(
      p1 as SentryGestureListener?, p2 as IScope?, p3 as ITransaction?, transaction
    )
  }

  override fun withOption(builder: RequestBuilder) {
    // The request builder is appended after the three captured strings.
    RequestOptions.applyOptions(p1 as String?, p2 as String?, p3 as String?, builder)
  }

  override fun run(realm: Realm): Any? {
    // Each branch returns the value the realm operation yields to its caller.
    return when (callType) {
      3 -> {
        MoveListOp.moveLists(p1 as List<*>?, p2 as List<*>?, p3 as MoveListOp?, realm)
        // The move result is not used; this branch always returns true.
        true
      }
      5 -> DeleteOrRestoreListOp.applyDeleteOrRestore(p1 as DeleteOrRestoreListOp?, p2 as List<*>?, p3 as List<*>?, realm)
      else -> {
        // Every code other than 3 and 5 must come from the sync constructor (code 6), and all
        // three values must be non-null.
        val metaResponseData = p1 as SyncMetaResponseData
        val syncMetaParam = p2 as SyncMetaParam
        val docMetaSync = p3 as DocMetaSync
        // The sync parameters are applied before the response, and the response is applied twice,
        // with 0 and then 1, each in its own transaction.
        realm.runTransaction(SyncParamTransaction(docMetaSync, syncMetaParam))
        var hasChanges = false
        realm.runTransaction(MetaResponseTransaction(docMetaSync, metaResponseData, 0))
        realm.runTransaction(MetaResponseTransaction(docMetaSync, metaResponseData, 1))
        val folders = metaResponseData.folders
        // Something changed when folders, documents or local modifications are present
        if ((folders?.size ?: 0) <= 0) {
          val documents = metaResponseData.documents
          if ((documents?.size ?: 0) > 0 || !syncMetaParam.modification.isEmpty()) {
            hasChanges = true
          }
        } else {
          hasChanges = true
        }
        // The first flag is always true here, and hasChanges carries the computed result.
        MetaSyncResult(true, hasChanges)
      }
    }
  }

  override fun apply(first: Any?, second: Any?): Any? {
    // The two values from the combining call follow the three captured ones.
    return FolderSelectPresenter.combineResult(
      p1 as FolderSelectPresenter?, p2 as String?, p3 as String?,
      first as DocumentLocalBackupDetail?, second as String?
    )
  }

  override fun execute(realm: Realm) {
    when (callType) {
      // Code 4 loads documents; every other code must come from the template constructor (code 7).
      4 -> GetDocsFromFolderOp.loadDocs(p1 as Folder?, p2 as String?, p3 as GetDocsFromFolderOp?, realm)
      else -> {
        val templateDefinition = p1 as TemplateDefinition?
        val templateOperation = p2 as TemplateOperation?
        val templateRecord = p3 as TemplateRecord?
        realm.storeModel(templateDefinition)
        // All three template models are stored in the same realm call, in the order definition,
        // operation, record.
        realm.storeModel(templateOperation)
        realm.storeModel(templateRecord)
      }
    }
  }
}
