/*
 * Asks the server to create a document from a set of tags, then converts the returned entity into
 * a local record and upserts it in Realm. It emits a DocBaseData summary of the stored record with
 * the type "document". revert only emits false, so the created document is never removed.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.DocTags
import com.evtedor.app.contract.docmeta.bean.DocumentEntity
import com.evtedor.app.contract.docmeta.callbackdata.DocBaseData
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import com.evtedor.common_app_lib.serviceimpl.docmeta.MetaOpServerApi
import io.reactivex.Single

class CreateByTagIdsOp(
    private val tags: DocTags, private val metaOpServerApi: MetaOpServerApi) : Operation {

    companion object {
        private const val TAG = "DocMeta->CreateByTagIdsOp"
    }

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    override fun execute(): Single<DocBaseData> {
        return metaOpServerApi.createDocByTagIds(tags)
                .compose(NetDataTransformer<NetResponse<DocumentEntity>, DocumentEntity>())
                .flatMapSingle { documentResponse ->
                    DataBaseManage.createSingle {
                        val itemData = DocMetaUtil.toDocumentRecord(documentResponse)
                        // insertOrUpdate overwrites any local record that already has the same id.
                        it.executeTransaction { realm ->
                            realm.insertOrUpdate(itemData)
                        }
                        return@createSingle DocBaseData(id = itemData.id,
                                name = itemData.name,
                                deleted = itemData.deleted,
                                encrypted = itemData.encrypted,
                                folderId = itemData.folderId,
                                type = "document")
                    }.map {
                        // A null value here throws NullPointerException and fails the Single.
                        return@map it.value!!
                    }
                }
                .singleOrError()
    }
}
