/*
 * Maps any result input to true and discards its value.
 */
package app.callback2

import functional.Function2

object ResultToTrue : Function2<Any, Any> {
    override fun apply(result: Any): Any {
        return true
    }
}
