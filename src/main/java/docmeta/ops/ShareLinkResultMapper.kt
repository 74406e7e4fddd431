package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function
import document.ShareData

/**
 * Unwraps the ShareData that RefreshShareLinkOp reads inside the database call.
 */
object ShareLinkResultMapper : Function<DatabaseResult<ShareData>, ShareData> {

    override fun apply(value: DatabaseResult<ShareData>): ShareData = value.value
}
