/*
 * Error handler for the cleanup subscription: an exception raised along the chain ends here and is
 * logged with its stack trace under the DataBaseSizeControlManage tag.
 */
package database.cleanup;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ControlErrorConsumer implements Consumer {
    public static final ControlErrorConsumer INSTANCE = new ControlErrorConsumer();

    private ControlErrorConsumer() { }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log.e("DataBaseSizeControlManage", "fileDetailDataBaseSizeControl error", throwable);
    }
}
