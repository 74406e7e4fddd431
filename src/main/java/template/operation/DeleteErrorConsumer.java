/*
 * Stateless shared instance that logs a failed template delete; its argument is cast to Throwable,
 * so any other type throws ClassCastException.
 */
package template.operation;

import android.util.Log;

import functional.Consumer2;

/**
 * delete error callback
 *
 */
public final class DeleteErrorConsumer implements Consumer2 {

    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();

    private DeleteErrorConsumer() {
    }

    @Override
    public final void accept (Object th) {
        Log.e("TemplateOperationFragment", "delete err", (Throwable)th);
    }
}
