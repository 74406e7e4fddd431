package docmeta.ops

import app.data.model.Document
import app.database2.DatabaseManager
import app.docmeta.MetaOpServerApi
import bj.t_2
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertTransforms
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaUtil
import io.reactivex.functions.Function
import io.realm.Realm
import kj.a_2

/**
 * Copies a document through the server only; this op writes nothing to the local database.
 */
class CopyDocOp(private val sourceId: String, private val copyNewName: String, private val userId: Long, private val metaOpServerApi: MetaOpServerApi) : Operation {

    override fun canExecute(): t_2<Boolean> {
        return t_2.i(false)
    }

    override fun execute(): t_2<Boolean> {
        // Builds the request in a database read, unwraps the result, then chains the network copy.
        // A missing source fails the whole chain before any request is sent.
        return DatabaseManager.queryOnDatabaseThread { buildCopyParam(this, it) }
                .j(object : Function<DatabaseManager.DatabaseResult<CopyDocParam>, CopyDocParam> {
                    override fun apply(value: DatabaseManager.DatabaseResult<CopyDocParam>): CopyDocParam = value.value
                }).h(object : Function<CopyDocParam, t_2<Boolean>> {
                    override fun apply(value: CopyDocParam): t_2<Boolean> =
                            copyDocument(this@CopyDocOp, value)
                })
    }

    companion object {
        fun buildCopyParam(op: CopyDocOp, realm: Realm): CopyDocParam {
            val sourceDocument = realm.where(Document::class.java).k("id", op.sourceId).p()
                    ?: throw RuntimeException("copy doc error sourceId: " + op.sourceId)
            val timeStamp = System.currentTimeMillis()
            val newDocBean = CopyDocParam.NewDocBean(
                    DocMetaUtil.generateShortId(op.userId), op.copyNewName, sourceDocument.folderId, op.userId, timeStamp, timeStamp)
            newDocBean.setEncrypted(sourceDocument.encrypted.toLong())
            // Only the source id is set; the null and -1 leave the other source fields unset.
            val source = CopyDocParam.SourceBean(sourceDocument.id, null, -1L)
            val copyReqBean = CopyDocParam()
            copyReqBean.newDoc = newDocBean
            copyReqBean.source = source
            return copyReqBean
        }

        fun copyDocument(op: CopyDocOp, copyReqBean: CopyDocParam): t_2<Boolean> {
            // Any emitted response maps to true; the trailing m() leaves the final chain without a
            // value.
            return ImageInsertTransforms.wrapResponse(false, op.metaOpServerApi.copy(copyReqBean).t(a_2.c()))
                    .t(a_2.c())
                    .i { t_2.i(true) }
                    .m()
        }
    }

}
