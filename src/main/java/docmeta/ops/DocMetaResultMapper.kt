/*
 * Passes a database result's ShareData value through unchanged, including null.
 */
package docmeta.ops

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function
import document.ShareData

object DocMetaResultMapper : Function<DatabaseResult<ShareData?>, ShareData?> {
    override fun apply(input: DatabaseResult<ShareData?>): ShareData? = input.value
}
