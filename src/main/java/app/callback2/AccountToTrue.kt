/*
 * Maps any account input to true and ignores its value.
 */
package app.callback2

import functional.Function2

object AccountToTrue : Function2<Any, Any> {
    override fun apply(account: Any): Any {
        return true
    }
}
