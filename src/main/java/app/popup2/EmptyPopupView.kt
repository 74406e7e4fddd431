/*
 * Default PopupView whose only working parts are a fixed non-immediate priority of 1 and an
 * ordering by priority value. Showing and context lookup throw, so it works only as a priority
 * delegate.
 */
package app.popup2

import android.content.Context

internal class EmptyPopupView : PopupView {
    override fun showSafely() {
        throw Exception("Not implemented. Must override in a subclass.")
    }

    override fun getPopupContext(): Context {
        throw Exception("Not implemented. Must override in a subclass.")
    }

    override fun getPriority(): Priority {
        return Priority(1, false)
    }

    override fun compareTo(other: PopupView): Int {
        val priority1 = getPriority().value;
        val priority2 = other.getPriority().value;
        // Orders by value alone: values 1 and 3 give -1, and equal values give 0.
        return if (priority1 > priority2) {
            1
        } else {
            if (priority1 < priority2) {
                -1
            } else {
                0
            }
        }
    }
}
