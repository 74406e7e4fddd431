/*
 * Logs at error level a failure from the purchase-entrance check, attaching the throwable for its
 * stack trace, through one shared stateless instance.
 */
package app.editor.document;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class PurchaseEntranceErrorLogger implements Consumer<Throwable> {

    public static final PurchaseEntranceErrorLogger INSTANCE = new PurchaseEntranceErrorLogger();

    @Override
    public void accept(final Throwable err) {
        Log.e("editor->EditDocumentPresenter", "checkPurchaseEntrance err", err);
    }

    private PurchaseEntranceErrorLogger() {}
}
