/*
 * Logs an error from the document-editing flow at error level, passing the presenter name as the
 * message and the throwable for its stack trace.
 */
package app.editor.document;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class EditDocumentErrorLogger implements Consumer<Throwable> {

    public static final EditDocumentErrorLogger INSTANCE = new EditDocumentErrorLogger();

    @Override
    public void accept(final Throwable error) {
        Log.e("", "editor->EditDocumentPresenter", error);
    }

    private EditDocumentErrorLogger() {}
}
