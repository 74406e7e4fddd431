package app.callback

import app.database2.DatabaseManager.DatabaseResult
import functional.g_2

object NodeListMapper: g_2 {
    /**
     * Same cast as RawListMapper; element types are left to the caller to check.
     */
    override fun apply(p: Any?): Any {
        val result = p as DatabaseResult
        @Suppress("UNCHECKED_CAST")
        return result.value as List<*>
    }
}
