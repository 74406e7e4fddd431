/*
 * Unwraps a DatabaseResult and returns its value as a TreePathResult; any other payload type fails
 * the cast.
 */
package app.callback

import app.database2.DatabaseManager.DatabaseResult
import io.reactivex.functions.Function
/**
 * 查询path映射
 */
object TreeResultMapper: Function<Any, Any> {
    override fun apply(p: Any): Any {
        val result = p as DatabaseResult<*>
        @Suppress("UNCHECKED_CAST")
        return result.value as TreePathResult
    }
}
