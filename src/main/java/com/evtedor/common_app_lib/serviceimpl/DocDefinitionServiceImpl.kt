/*
 * Moves document definitions left in the local Realm database over to the React Native side.
 * pushChangeEvents first checks whether the given document still has stored change, update or
 * committing-update events, and reports that answer to analytics. If it does, every definition
 * flagged changed is read, sent to RN in one bridge message, all stored definitions are deleted,
 * and the document is marked as synced. Each step is a Single chained with flatMap, so an error at
 * any step ends the chain and skips every later step.
 */
package com.evtedor.common_app_lib.serviceimpl

import android.text.TextUtils
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.DocDefinitionService
import com.evtedor.app.contract.ValidationService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.bean.DefinitionEntity
import com.evtedor.app.contract.docmeta.param.DocDataSyncStatusInfo
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Definition
import com.evtedor.app.util.Log
import io.reactivex.Flowable
import io.reactivex.Single
import org.koin.java.KoinJavaComponent.get

class DocDefinitionServiceImpl : ValidationService {

    /**
     * Resolved from Koin when the object is built; all later uses go through safe calls.
     */
    private var mRNBridgeService: RNBridgeService? = get(RNBridgeService::class.java)

    private var mDocMetaService: DocMetaService? = get(DocMetaService::class.java)

    private var mAnalyticService: AnalyticService? = get(AnalyticService::class.java)

    /**
     * 若本地存在旧版本的 changeevents / updateevents / committingupdateevents 数据，
     * 则推送给 RN 后清空本地所有 definition，并标记该文档数据已同步
     */
    override fun pushChangeEvents(id: String?): Single<Boolean> {
        // A null or empty id skips the check and counts as having old data, so the push and the
        // clear still run, but no sync status is marked afterwards.
        val checkHasOldChangedDefinition =
            if (TextUtils.isEmpty(id)) Single.just(true)
            else checkHasOldChangedDefinition(id!!)
        return checkHasOldChangedDefinition.flatMap { hasOldChangedDefinition ->
            if (!hasOldChangedDefinition) {
                // Nothing to migrate: emit true without touching the bridge or deleting anything.
                return@flatMap Single.just(true)
            }
            Log.i(TAG, "id: $id has local changeEvents")
            // The order matters: the clear runs only after the bridge push succeeds, so stored
            // events are not deleted if sending them fails.
            getOldChangedDefinitions()
                .flatMap(::doPushChangeEventsForRN)
                .flatMap { clearAllDocDefinition() }
                .doOnSuccess {
                    Log.d(TAG, "doOnSuccess")
                    // Sync status can only be recorded against a real document id.
                    if (id.isNullOrEmpty().not()) {
                        mDocMetaService?.updateDocsDataSyncStatus(
                            mutableListOf(DocDataSyncStatusInfo(id!!, true))
                        )
                    }
                }
        }
    }

    /**
     * 获取值为true的changed字段的definition列表
     */
    private fun getOldChangedDefinitions(): Single<List<DefinitionEntity>> {
        // Each Realm object is copied field by field into a plain DefinitionEntity inside the
        // query, so the emitted list holds values rather than database objects.
        return DataBaseManage.createSingle {
            it.where(Definition::class.java)
                .equalTo("changed", true)
                .findAll().map { definition ->
                    val id = definition.id
                    val def = definition.definition
                    val version = definition.version
                    val changeevents = definition.changeevents
                    val updateevents = definition.updateevents
                    val committingupdateevents = definition.committingupdateevents
                    val changed = definition.isChanged
                    DefinitionEntity(
                        id,
                        def,
                        version,
                        changeevents,
                        updateevents,
                        committingupdateevents,
                        changed
                    )
                }
        }.map { it.value }
    }

    private fun clearAllDocDefinition(): Single<Boolean> {
        return DataBaseManage.createSingle {
            val definitionResult = it.where(Definition::class.java).findAll()
            // Realm writes need a transaction; this deletes every definition row, not only the
            // changed ones or those of this id.
            it.executeTransaction {
                definitionResult.deleteAllFromRealm()
            }
            true
        }.map { it.value }
    }

    /**
     * 将定义数据推送到RN
     *
     * @param definitionDataList 定义描述的实体列表数据
     */
    private fun doPushChangeEventsForRN(definitionDataList: List<DefinitionEntity>): Single<Boolean> {
        Log.i(TAG, "definitionData size: ${definitionDataList.size}")
        val nativeMessage = NativeMessage(
            "pushChangeEventsWithCallback",
            definitionDataList
        )
        // The reply body is ignored and mapped to true; singleOrError fails if the bridge
        // completes with no reply or emits more than one.
        val result = mRNBridgeService?.sendMessageWithFlowable(nativeMessage, JSBody::class.java)
            ?.flatMap { jsBody: JSBody ->
                Flowable.just(true)
            }?.singleOrError()
        // With no bridge service the push errors, which also stops the clear and the sync-status
        // update.
        return result ?: Single.error<Boolean>(RuntimeException("mRNBridgeService is null"))
    }

    /**
     * 检查本地是否存在零散旧定义, 具体逻辑为：
     * 该文档的definition存在，且changeevents、updateevents、committingupdateevents 任一字段不为空
     */
    private fun checkHasOldChangedDefinition(id: String): Single<Boolean> {
        return DataBaseManage.createSingle {
            // A missing row gives false, and null or empty event strings count as no events.
            it.where(Definition::class.java).equalTo("id", id).findFirst()?.let { definition ->
                !TextUtils.isEmpty(definition.changeevents) ||
                        !TextUtils.isEmpty(definition.updateevents) ||
                        !TextUtils.isEmpty(definition.committingupdateevents)
            } ?: false
        }.map {
            // Reported on every check, whether the result is true or false.
            reportDocHasHistoryDocData(it.value)
            it.value
        }
    }

    /**
     * The flag is sent as its string form, so a null value would be reported as "null".
     */
    private fun reportDocHasHistoryDocData(hasOldDef: Boolean?) {
        mAnalyticService?.trackEventExt(
            "dev_history_debt",
            hashMapOf("has_old_def" to "$hasOldDef")
        )
    }

    companion object {
        const val TAG = "DocDefinitionServiceImpl"
    }
}
