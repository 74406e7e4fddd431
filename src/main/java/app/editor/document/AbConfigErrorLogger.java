/*
 * Logs a failed AB config fetch at error level under the presenter's log tag, with the throwable
 * attached, through one shared stateless instance.
 */
package app.editor.document;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class AbConfigErrorLogger implements Consumer<Throwable> {

    public static final AbConfigErrorLogger INSTANCE = new AbConfigErrorLogger();

    @Override
    public void accept(final Throwable error) {
        Log.e("editor->EditDocumentPresenter", "getABConfig err", error);
    }

    private AbConfigErrorLogger() {}
}
