/*
 * Success handler for the cleanup subscription: logs the Boolean from the last step, TRUE when
 * trimFileDetails ran a deletion transaction and FALSE when nothing qualified.
 */
package database.cleanup;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ControlSuccessConsumer implements Consumer {
    public static final ControlSuccessConsumer INSTANCE = new ControlSuccessConsumer();

    private ControlSuccessConsumer() { }

    @Override
    public final void accept(Object obj) {
        String message = "fileDetailDataBaseSizeControl success=" + (Boolean) obj;
        Log.d("DataBaseSizeControlManage", message);
    }
}
