package app.account

import functional.Function2

/**
 * Ignores its input and always answers true, so only completion matters.
 */
object TrueResultMapper2 : Function2<Any, Any> {
    override fun apply(value: Any) = true
}
