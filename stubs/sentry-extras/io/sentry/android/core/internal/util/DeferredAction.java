// Stand-in for the 5 names the tree imports from Sentry that Sentry does not have: plain types, only what the tree calls.
package io.sentry.android.core.internal.util;

import io.sentry.SentryTarget;

/** Work put off until its target is there. */
public interface DeferredAction {
    void run(SentryTarget target);

    static void runWith(DeferredAction action, SentryTarget target) {
        if (action != null && target != null) {
            action.run(target);
        }
    }
}
