/*
 * Copies a document by first reading the source row by sourceId from the local database. It builds
 * a CopyDocParam whose new document gets a fresh short id derived from uid, the requested name,
 * the source's folder and encrypted flag, and one timestamp for both time fields. The request goes
 * to the server, and only after the server succeeds is the new document inserted locally. revert
 * only emits false and undoes nothing.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.op

import com.google.gson.Gson
import com.evtedor.app.contract.bean.ResponseBaseData
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import com.evtedor.common_app_lib.serviceimpl.docmeta.MetaOpServerApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CopyOp(private val sourceId: String,
             private val copyNewName: String,
             private val uid: Long,
             private val metaOpServerApi: MetaOpServerApi) : Operation {

    companion object {

        private const val TAG = "DocMeta->CopyOp"
    }

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    override fun execute(): Single<Boolean> {
        return DataBaseManage.createSingle<CopyDocParam> {
            // If no local document has this id, the Single fails and no request is sent.
            val document =
                    it.where(Document::class.java).equalTo("id", sourceId).findFirst()
                            ?: throw RuntimeException("copy doc error sourceId: $sourceId")

            // The same time is passed twice, so the new document starts with equal create and
            // update times.
            val createTime = System.currentTimeMillis()
            val newDoc = CopyDocParam.NewDocBean(DocMetaUtil.generateShortId(uid),
                    copyNewName,
                    document.folderId,
                    uid,
                    createTime,
                    createTime).apply {
                encrypted = document.encrypted
            }
            val source = CopyDocParam.SourceBean(document.id, null, -1)
            val copyReq = CopyDocParam()
            copyReq.newDoc = newDoc
            copyReq.source = source
            return@createSingle copyReq
        }.map {
            return@map it.value
        }.flatMap { copyReQBean ->

            metaOpServerApi.copyDoc(copyReQBean)
                    .subscribeOn(Schedulers.io())
                    .compose(NetDataTransformer<NetResponse<ResponseBaseData>, ResponseBaseData>(false))
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle {
                        Log.i(TAG, "copy net success")
                        // Runs only after NetDataTransformer lets the server response through, so
                        // a failed request leaves the local database untouched.
                        return@flatMapSingle DataBaseManage.createSingle {
                            val realm = it
                            // The row is built by turning newDoc into JSON, so NewDocBean's
                            // serialized field names must match Document's fields for the values
                            // to be stored.
                            realm.executeTransaction { r ->
                                r.createObjectFromJson(Document::class.java, Gson().toJson(copyReQBean.newDoc))
                            }
                            return@createSingle true
                        }.map {
                            return@map it.value
                        }
                    }
                    .singleOrError()

        }


    }
}
