/*
 * Wraps a failure as an onError Notification, so it travels as a value instead of ending the
 * stream.
 */
package app.search2

import io.reactivex.Notification
import io.reactivex.functions.Function

object ErrorNotificationMapper : Function<Throwable, Notification<List<Any>>> {

    override fun apply(t: Throwable): Notification<List<Any>> {
        return Notification.createOnError(t)
    }

}
