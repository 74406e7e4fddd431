/*
 * Copies a document on the server in two steps. A database call reads the source Document and
 * builds a CopyDocParam, and that param is then sent through MetaOpServerApi.copyDoc. execute
 * chains the steps with map and flatMap, so the request starts only after the param exists. revert
 * only emits false.
 */
package docmeta.ops

import com.evtedor.app.database.filemeta.model.Document
import app.database2.DatabaseManager
import com.evtedor.common_app_lib.serviceimpl.docmeta.MetaOpServerApi
import io.reactivex.Single
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import com.evtedor.app.contract.bean.ResponseBaseData
import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.functions.Function
import io.realm.Realm
import io.reactivex.schedulers.Schedulers

class CopyDocOp(private val sourceId: String, private val copyNewName: String, private val userId: Long, private val metaOpServerApi: MetaOpServerApi) : Operation {

    override fun revert(): Single<Boolean> {
        return Single.just(false)
    }

    override fun execute(): Single<Boolean> {
        return DatabaseManager.queryOnDatabaseThread { buildCopyParam(this, it) }
                .map(object : Function<DatabaseManager.DatabaseResult<CopyDocParam>, CopyDocParam> {
                    override fun apply(value: DatabaseManager.DatabaseResult<CopyDocParam>): CopyDocParam = value.value
                }).flatMap(object : Function<CopyDocParam, Single<Boolean>> {
                    override fun apply(value: CopyDocParam): Single<Boolean> =
                            copyDocument(this@CopyDocOp, value)
                })
    }

    companion object {
        /**
         * The copy gets a fresh short id for userId, the caller's new name and the source's
         * folderId. createTime and updateTime share one timestamp, and the encrypted flag is
         * copied from the source as a Long.
         */
        fun buildCopyParam(op: CopyDocOp, realm: Realm): CopyDocParam {
            val sourceDocument = realm.where(Document::class.java).equalTo("id", op.sourceId).findFirst()
                    ?: throw RuntimeException("copy doc error sourceId: " + op.sourceId)
            val timeStamp = System.currentTimeMillis()
            val newDocBean = CopyDocParam.NewDocBean(
                    DocMetaUtil.generateShortId(op.userId), op.copyNewName, sourceDocument.folderId, op.userId, timeStamp, timeStamp)
            newDocBean.setEncrypted(sourceDocument.encrypted.toLong())
            val source = CopyDocParam.SourceBean(sourceDocument.id, null, -1L)
            val copyReqBean = CopyDocParam()
            copyReqBean.newDoc = newDocBean
            copyReqBean.source = source
            return copyReqBean
        }

        /**
         * singleOrError makes the result fail if the response stream completes without a value or
         * emits more than once. Otherwise the result is true.
         */
        fun copyDocument(op: CopyDocOp, copyReqBean: CopyDocParam): Single<Boolean> {
            // Any emitted response maps to true.
            return op.metaOpServerApi.copyDoc(copyReqBean).subscribeOn(Schedulers.io())
                    .compose(NetDataTransformer<NetResponse<ResponseBaseData>, ResponseBaseData>(false))
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle { Single.just(true) }
                    .singleOrError()
        }
    }

}
