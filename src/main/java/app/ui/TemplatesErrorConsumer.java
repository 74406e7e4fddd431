/*
 * Singleton consumer that logs each error it receives at error level under the TemplatesAdapter
 * tag. The private constructor leaves INSTANCE as the only object.
 */
package app.ui;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class TemplatesErrorConsumer implements Consumer2 {
    public static final TemplatesErrorConsumer INSTANCE = new TemplatesErrorConsumer();

    private TemplatesErrorConsumer() {}

    @Override
    public final void accept(Object error) {
        int noErrorCode = LogUtil.noErrorCode;
        // The cast fails if error is not a Throwable.
        Log.e("TemplatesAdapter", "e", (Throwable) error);
    }
}
