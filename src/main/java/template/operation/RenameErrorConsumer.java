/*
 * Stateless shared instance that logs a failed template rename; its argument is cast to Throwable,
 * so any other type throws ClassCastException.
 */
package template.operation;

import android.util.Log;

import functional.Consumer2;

/**
 * rename error callback
 *
 */
public final class RenameErrorConsumer implements Consumer2 {

    public static final RenameErrorConsumer INSTANCE = new RenameErrorConsumer();

    private RenameErrorConsumer() {
    }

    @Override
    public final void accept(Object th) {
        Log.e("TemplateOperationFragment", "rename err", (Throwable)th);
    }
}
