/*
 * Logs at error level a failed user tag info fetch, attaching the throwable for its stack trace,
 * through one shared stateless instance.
 */
package app.editor.document;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class UserTagInfoErrorLogger implements Consumer<Throwable> {

    public static final UserTagInfoErrorLogger INSTANCE = new UserTagInfoErrorLogger();

    @Override
    public void accept(final Throwable throwable) {
        Log.e("editor->EditDocumentPresenter", "getUserTagInfo err", throwable);
    }

    private UserTagInfoErrorLogger() {}
}
