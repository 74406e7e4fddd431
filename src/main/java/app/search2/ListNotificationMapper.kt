/*
 * Wraps a result list in an onNext Notification, the success counterpart of
 * ErrorNotificationMapper.
 */
package app.search2

import io.reactivex.Notification
import io.reactivex.functions.Function

object ListNotificationMapper : Function<List<Any>, Notification<List<Any>>> {

    override fun apply(t: List<Any>): Notification<List<Any>> {
        return Notification.createOnNext(t)
    }

}
