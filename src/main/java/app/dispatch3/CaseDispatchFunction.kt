/*
 * Implements a single function object that serves as many unrelated one-argument mapping steps.
 * The case number is fixed by the chosen constructor, and each constructor stores two captured
 * values with it. apply casts the captured values and its input back to the types that case
 * expects, then delegates to a presenter, service or manager. Cases 5 and 8 return Single chains
 * built on database-thread queries, so their callers get a further async step rather than a plain
 * value. Cases 10 and 11 parse a bridge reply into a JSMessage and then check it.
 */
package app.dispatch3

import com.evtedor.app.editor.plugin.export.filetype.ExportFilePresenter
import android.util.Log
import android.view.View
import app.account.ChangedDefinitionQuery
import app.account.DefinitionMapper
import app.account.DocDefinitionServiceImpl
import app.account.ListResultMapper
import app.database2.DatabaseManager
import app.dispatch.CallbackAdapter
import app.docmeta.DocMetaServiceImpl
import app.docmeta3.DocMetaSync
import app.docmeta3.SyncResultMapper
import app.document.backup.DocumentLocalBackupDetail
import app.heatmap.HeatMapPresenter
import com.evtedor.common_app_lib.serviceimpl.rn.BaseRNBridgeServiceImpl
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo
import app.document.backup.DocumentLocalBackupModel
import app.search.data.SearchDataRepository
import app.search2.SearchPresenter
import com.google.gson.Gson
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import com.evtedor.app.contract.docmeta.bean.SyncMetaResponseData
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.rnbridge.JSMessage
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.template.bean.CreateDocParam
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import com.evtedor.app.editor.plugin.toolbar.panel.AtPanelPresenter
import com.evtedor.app.list.search.bean.SearchDataResponse
import com.evtedor.app.list.search.bean.SearchDataResponseV2
import com.evtedor.app.list.search.bean.SearchParams
import com.evtedor.common_app_lib.serviceimpl.document.db.DocumentLocalBackupManager
import com.evtedor.setting.account.forgotpsw.ForgetPswPresenter
import com.evtedor.setting.account.model.GetSmsResponse
import error.ApiException
import functional.Function2
import io.reactivex.internal.operators.single.SingleMap
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Single
import kotlin.Pair as Pair2

/**
 * Shared mapping function; [caseId] selects which of the mappings below runs,
 * and each constructor fixes one case together with its captured values.
 */
class CaseDispatchFunction private constructor(
  @JvmField val caseId: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?
) : Function2<Any?, Any?>
{
  /**
   * Case numbers are assigned per constructor, not in declaration order. If a constructor's number
   * and its branch in apply disagree, the casts there throw ClassCastException.
   */
  constructor(repository: SearchDataRepository, searchParams: SearchParams) : this(3, repository, searchParams)

  constructor(docMetaService: DocMetaService, docId: String) : this(2, docMetaService, docId)

  constructor(backupManager: DocumentLocalBackupManager, backupDetail: DocumentLocalBackupDetail) : this(9, backupManager, backupDetail)

  constructor(presenter: ForgetPswPresenter, phone: String) : this(13, presenter, phone)

  constructor(presenter: SearchPresenter, keyword: String) : this(4, presenter, keyword)

  constructor(presenter: HeatMapPresenter, view: View) : this(14, presenter, view)

  constructor(keyword: String, presenter: AtPanelPresenter) : this(1, keyword, presenter)

  constructor(docId: String, service: DocDefinitionServiceImpl) : this(5, docId, service)

  constructor(folderId: String, name: String) : this(12, folderId, name)

  constructor(service: DocMetaServiceImpl, docId: String) : this(6, service, docId)

  constructor(service: DocMetaServiceImpl, docIds: List<DeleteOrRestoreOpInfo>) : this(7, service, docIds)

  constructor(listener: ExportFilePresenter, disposable: io.reactivex.disposables.Disposable) : this(0, listener, disposable)

  constructor(sync: DocMetaSync, syncMetaParam: SyncMetaParam) : this(8, sync, syncMetaParam)

  constructor(bridgeService: BaseRNBridgeServiceImpl, nativeMessage: NativeMessage<*>) : this(11, bridgeService, nativeMessage)

  /**
   * This overload differs from the NativeMessage one only by the second parameter's type. A null
   * bodyClass is accepted here, and case 10 then leaves the parsed body null.
   */
  constructor(bridgeService: BaseRNBridgeServiceImpl, bodyClass: Class<*>?) : this(10, bridgeService, bodyClass)

  /**
   * The expected input type depends on the case, and a wrong type fails at the cast inside the
   * chosen branch. Any caseId not matched below falls through to the heat-map branch.
   */
  override fun apply(value: Any): Any?
  {
    return when (caseId) {
      0 -> {
        val listener = this.first as ExportFilePresenter
        val disposable = this.second as io.reactivex.disposables.Disposable
        // The body is handed to the presenter and then returned unchanged, so this case acts as a
        // side effect inside the stream.
        val body: ResponseBody? = value as ResponseBody?
        listener.handleResponseBody(disposable, body)
        body
      }
      1 -> {
        val keyword = this.first as String
        val presenter = this.second as AtPanelPresenter
        // Expects the upstream to emit a Long, which is passed with the captured keyword to build
        // the request.
        presenter.buildAtRequest(keyword, value as Long)
      }
      2 -> {
        val docMetaService = this.first as DocMetaService
        val docId = this.second as String
        Log.d("AppLinkPageNavigator", "getDocumentById")
        // The input value is not read; the result is whatever getDocumentById returns for the
        // captured id.
        docMetaService.getDocumentById(docId)
      }
      3 -> {
        // Only the captured search parameters are read. The input must be a Pair whose first
        // element becomes the folder list and whose second becomes the document list.
        val searchParams = this.second as SearchParams
        val pair = value as Pair2<*, *>
        val response: SearchDataResponse = SearchDataResponse()
        response.keywords = searchParams.keywords
        response.documentBeanList = pair.second as List<Nothing>?
        response.folderBeanList = pair.first as List<Nothing>?
        response
      }
      4 -> {
        val presenter = this.first as SearchPresenter
        val keyword = this.second as String
        presenter.buildSearchListV2(presenter, keyword, value as SearchDataResponseV2)
      }
      5 -> {
        val docId = this.first as String
        val service = this.second as DocDefinitionServiceImpl
        val hasLocalChanges = value as Boolean
        // With no local change events the chain short-circuits to Single.just(true). Otherwise the
        // changed definitions are loaded and pushed through two DefinitionMapper passes.
        if (hasLocalChanges) {
          Log.i("DocDefinitionServiceImpl", "id: $docId has local changeEvents")
          // Runs the changed-definition query on the database thread and maps its raw result
          // through ListResultMapper.
          val changed = SingleMap(
            DatabaseManager.queryOnDatabaseThread(ChangedDefinitionQuery),
            ListResultMapper
          )
          // Mode 0 runs first and its output feeds mode 1. Each flat map waits for the previous
          // Single to succeed, so the passes run strictly in this order.
          val firstPass = io.reactivex.internal.operators.single.SingleFlatMap<Any, Any>(changed as Single<Any>, DefinitionMapper(service, 0) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
          val secondPass = io.reactivex.internal.operators.single.SingleFlatMap<Any, Any>(firstPass, DefinitionMapper(service, 1) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
          // SwitchConsumer sees the final value only on success. An error anywhere in the chain
          // skips it and propagates to the subscriber.
          io.reactivex.internal.operators.single.SingleDoOnSuccess<Any>(secondPass, SwitchConsumer(docId, service))
        } else {
          Single.just(true)
        }
      }
      6 -> {
        val service = this.first as DocMetaServiceImpl
        val docId = this.second as String
        service.setDocTime(docId, value as Long)
      }
      7 -> {
        val service = this.first as DocMetaServiceImpl
        val docIds = this.second as List<DeleteOrRestoreOpInfo>
        service.deleteOrRestoreDocsOp(docIds, value as Boolean)
      }
      8 -> {
        val sync = this.first as DocMetaSync
        val syncMetaParam = this.second as SyncMetaParam
        val data: SyncMetaResponseData = value as SyncMetaResponseData
        Log.i("DocMeta->DocMetaSync", "doSyncMeta success")
        // Hands the sync response, its request parameters and the sync object to a database-thread
        // query, then maps that query's result through SyncResultMapper.
        SingleMap(
          DatabaseManager.queryOnDatabaseThread(
            CallbackAdapter(
              data,
              syncMetaParam,
              sync
            )
          ),
          SyncResultMapper
        )
      }
      9 -> {
        val backupManager = this.first as DocumentLocalBackupManager
        val backupDetail = this.second as DocumentLocalBackupDetail
        // Delegates to a static helper with the manager, the captured detail and the input list of
        // backup models.
        DocumentLocalBackupManager.recordBackupByDay(backupManager, backupDetail, value as List<DocumentLocalBackupModel>)
      }
      10 -> {
        // The input is the raw JSON reply text. On a JSONException a JSMessage is still returned,
        // carrying an error code rather than throwing.
        val bodyClass = this.second as Class<*>?
        val s = value as String?
        val gson = Gson()
        val message: JSMessage<Any?> = JSMessage<Any?>()

        try {
          val obj = JSONObject(s)
          // The body may be an object or an array. For example, {"code":0,"body":[1,2]} yields
          // originBody "[1,2]", and a reply without a body yields "{}".
          var bodyJson: Any? = obj.optJSONObject("body")
          if (bodyJson == null) {
            bodyJson = obj.optJSONArray("body")
          }
          // A missing code defaults to 0 and a missing desc to an empty string, so a reply with no
          // code counts as success in case 11.
          val code = obj.optInt("code", 0)
          val desc = obj.optString("desc", "")
          val originBody = if (bodyJson != null) bodyJson.toString() else "{}"
          message.code = code
          message.desc = desc
          message.originBody = originBody
          var body: Any? = null
          // Without a target class the body stays null, and case 11 turns a null body into an
          // empty JSBody.
          if (bodyClass != null) {
            body = gson.fromJson(originBody, bodyClass)
          } else {
            Log.w("BaseRNBridgeServiceImpl", "bodyClass is null")
          }
          message.body = body
        } catch (e: JSONException) {
          // A parse failure is reported through the message's code and desc. Case 11 then throws
          // ApiException because this code is non-zero.
          message.code = -1003
          message.desc = e.message
          Log.e("", "BaseRNBridgeServiceImpl", e)
        }
        message
      }
      11 -> {
        val nativeMessage = this.second as NativeMessage<*>
        val message = value as JSMessage<*>
        // Any non-zero code, including the one set on parse failure in case 10, ends the stream
        // with an ApiException carrying that code and desc.
        if (message.code != 0) {
          Log.w("BaseRNBridgeServiceImpl", "api: ${nativeMessage.api} code: ${message.code} desc ${message.desc}")
          throw ApiException(message.code, message.desc)
        }
        val result: JSBody = JSBody()
        val v: Any? = message.body
        // A null body is replaced by a new empty JSBody, so downstream always receives a non-null
        // value.
        v ?: result
      }
      12 -> {
        val folderId = this.first as String
        val name = this.second as String
        val body: CreateFileJSBody = value as CreateFileJSBody
        // Combines the captured folder id and name with the file id from the reply into the
        // parameters for creating the document.
        CreateDocParam(folderId, name, body.fileId)
      }
      13 -> {
        val presenter = this.first as ForgetPswPresenter
        val phone = this.second as String
        // The static helper receives the presenter, the captured phone and the SMS response from
        // the input.
        ForgetPswPresenter.requestResetCaptcha(presenter, phone, value as GetSmsResponse)
      }
      else -> {
        // Reached for caseId 14 and for any other number not matched above; the input is cast to a
        // nullable Boolean.
        val presenter = this.first as HeatMapPresenter
        val view = this.second as View
        HeatMapPresenter.captureHeatMap(presenter, view, value as Boolean?)
      }
    }

  }
}
