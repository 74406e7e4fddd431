/*
 * Casts a database result's value to the wrapped document list that GetDocsFromFolderOp builds;
 * the list's element type is not checked at runtime.
 */
package docmeta.ops

import app.database2.DatabaseManager
import com.evtedor.common_app_lib.serviceimpl.docmeta.OpResultWrapper
import document.DocumentData2
import io.reactivex.functions.Function

object DocListResultMapper : Function<DatabaseManager.DatabaseResult<*>, OpResultWrapper<List<DocumentData2>>> {
    override fun apply(t: DatabaseManager.DatabaseResult<*>): OpResultWrapper<List<DocumentData2>> {
        return t.value as OpResultWrapper<List<DocumentData2>>
    }

}
