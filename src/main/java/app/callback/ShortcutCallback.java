package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * What the side-bar file tree asks of its host: open a document, or go to the bin.
 */
public interface ShortcutCallback {

    /**
     * The bin entry was tapped.
     */
    void clear();

    /**
     * A document was tapped; isTrash tells whether it lies in the bin.
     */
    void logEvent(@NotNull String docUid, @NotNull String docName, boolean isTrash);
}
