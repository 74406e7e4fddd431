/*
 * Discards a bridge reply body and emits a single true in its place.
 */
package app.account

import io.reactivex.Flowable
import com.evtedor.app.contract.rnbridge.JSBody
import functional.Function2
object JsBodyIgnorer : Function2<JSBody, Flowable<Boolean>> {
    override fun apply(body: JSBody): Flowable<Boolean> = Flowable.just(true)
}
