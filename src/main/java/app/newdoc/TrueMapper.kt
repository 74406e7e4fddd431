/*
 * Maps any value to true, turning a successful result into Boolean.
 */
package app.newdoc

import io.reactivex.functions.Function

object TrueMapper : Function<Any, Boolean> {
    override fun apply(value: Any): Boolean {
        return true
    }
}
