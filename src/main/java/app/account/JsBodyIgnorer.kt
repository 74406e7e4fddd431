package app.account

import com.evtedor.app.contract.rnbridge.JSBody
import functional.Function2
import reactive.ResponseObservable

object JsBodyIgnorer : Function2<JSBody, ResponseObservable<Boolean>> {
    /**
     * The JS reply body is discarded, so any reply counts as success.
     */
    override fun apply(body: JSBody): ResponseObservable<Boolean> = ResponseObservable.just(true)
}
