/*
 * Returns the intercepted continuation for ContinuationImpl receivers, otherwise the receiver
 * unchanged.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@SinceKotlin("1.3")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
