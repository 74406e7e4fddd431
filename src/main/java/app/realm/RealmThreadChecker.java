/*
 * Realm Capabilities that allow change notifications only on a thread that had a Looper and was
 * not an IntentService worker. Both conditions are judged on the thread that built the object.
 */
package app.realm;

import android.os.Looper;

import javax.annotation.Nullable;

public class RealmThreadChecker implements io.realm.internal.Capabilities {

    private final Looper looper;
    private final boolean isIntentService;

    public RealmThreadChecker() {
        // Captured once here, so calling the checks later from another thread still reflects the
        // constructing thread.
        this.looper = Looper.myLooper();
        String threadName = Thread.currentThread().getName();
        this.isIntentService = threadName != null && threadName.startsWith("IntentService[");
    }

    /**
     * @return 当前线程有Looper且不是IntentService线程时返回true
     */
    @Override
    public boolean canDeliverNotification() {
        return (looper != null) && !isIntentService;
    }

    @Override
    public void checkCanDeliverNotification(@Nullable String source) {
        // The missing-looper case is reported first; with a null source the exception message is
        // empty.
        if (looper == null) {
            throw new IllegalStateException(source != null
                    ? source + " " + "Realm cannot be automatically updated on a thread without a looper." : "");
        } else if (isIntentService) {
            throw new IllegalStateException(source != null
                    ? source + " " + "Realm cannot be automatically updated on an IntentService thread." : "");
        }
    }
}
