/*
 * Passes the value on as an ArrayList; element types are not checked.
 */
package app.docmeta

import io.reactivex.functions.Function
import java.util.ArrayList

object ArrayListCastMapper : Function<Any, Any?> {
    override fun apply(value: Any): Any {
        return value as ArrayList<*>
    }
}
