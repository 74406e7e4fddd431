/*
 * Answers whether a document's definition is valid through a reactive chain. An empty or null id
 * yields true at once. Otherwise a document task runs on the database thread, and its result is
 * reported and turned into a Boolean. Either outcome then goes to a case dispatcher along with the
 * id and this service. The static helpers let step objects reach the private services: they push
 * change events over the bridge, report the old-definition flag to statistics, and hand a saved
 * document id to the meta service.
 */
package app.account

import io.reactivex.Single
import io.reactivex.SingleSource
import android.text.TextUtils
import app.database2.DatabaseManager
import app.dispatch3.CaseDispatchFunction
import app.document2.DocumentTask
import app.locator.ServiceLocator
import app.docmeta2.DocDataSyncStatusInfo
import collections.CollectionUtils
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.ValidationService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.util.LogUtil
class DocDefinitionServiceImpl() : ValidationService {

    /**
     * Each service is looked up once, at construction, and may be null; every helper below guards
     * its use with a safe call.
     */
    private var rnBridgeService: RNBridgeService? = ServiceLocator.get(RNBridgeService::class.java)
    private var docMetaService: DocMetaService? = ServiceLocator.get(DocMetaService::class.java)
    private var contractService: StatisticsService? = ServiceLocator.get(StatisticsService::class.java)

    override fun checkValidity(docId: String? ): Single<Boolean> {
        return (if (TextUtils.isEmpty(docId)) {
            Single.just(true)
        } else {
            // The id is non-empty here, so the !! cannot throw. Mapper kind 2 turns the result
            // into a Boolean through recordOldDefinitionDebt.
            DatabaseManager.queryOnDatabaseThread(DocumentTask(docId!!, 5)).map(DefinitionMapper(this, 2))
        }).flatMap(CaseDispatchFunction(docId, this))
    }

    companion object {
        private const val TAG = "DocDefinitionServiceImpl"

        @JvmStatic
        fun pushChangeEvents(owner: DocDefinitionServiceImpl, definitionDataList: List<*>): SingleSource<Boolean> {
            LogUtil.i(TAG, "definitionData size: ${definitionDataList.size}")
            // Any reply body is replaced by true. If the bridge service is null, the caller gets a
            // failed Single rather than a null.
            return owner.rnBridgeService?.callForResult(
                NativeMessage("pushChangeEventsWithCallback", definitionDataList),
                JSBody::class.java
            )?.flatMap(JsBodyIgnorer)?.toSingle() ?: Single.error(RuntimeException("mRNBridgeService is null"))
        }

        @JvmStatic
        fun recordOldDefinitionDebt(owner: DocDefinitionServiceImpl, it: DatabaseManager.DatabaseResult<*>): Boolean? {
            // A null value is reported as the text "null" but returned as false. For example, null
            // gives has_old_def=null in the statistics and false to the chain.
            val hasOldDef = it.value as Boolean?
            val data = HashMap<String, String>().apply { put("has_old_def", hasOldDef.toString()) }
            owner.contractService?.trackPage("dev_history_debt", data)
            return hasOldDef ?: false
        }

        @JvmStatic
        fun onDefinitionSaved(docId: String?, owner: DocDefinitionServiceImpl, value: Boolean?) {
            LogUtil.d(TAG, "doOnSuccess")
            // Nothing is queried when the id is null or empty, so the !! below cannot throw.
            if (!TextUtils.isEmpty(docId)) {
                owner.docMetaService?.queryMetas(CollectionUtils.listOf(DocDataSyncStatusInfo(docId!!, true)))
            }
        }
    }
}
