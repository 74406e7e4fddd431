package app.docmeta

import io.reactivex.functions.Function

object BooleanCastF : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        val flag = value as Boolean
        return flag
    }
}
