/*
 * Casts a database result's value to CopyDocParam for use in an Rx map; a null or any other type
 * throws.
 */
package docmeta.ops

import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import app.database2.DatabaseManager
import io.reactivex.functions.Function

object CopyDocParamMapper: Function<DatabaseManager.DatabaseResult<*>, CopyDocParam> {
    override fun apply(t: DatabaseManager.DatabaseResult<*>): CopyDocParam {
        return t.value as CopyDocParam
    }
}
