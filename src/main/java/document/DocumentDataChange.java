/*
 * Immutable value holding one flag that tells whether document data changed. Equality, hashing and
 * the text form all depend on that flag alone.
 */
package document;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DocumentDataChange {
    private final boolean changed;

    public DocumentDataChange(boolean changed) {
        this.changed = changed;
    }

    public final boolean isChanged() {
        return changed;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DocumentDataChange))
            return false;

        DocumentDataChange documentDataChange = (DocumentDataChange) obj;
        return this.changed == documentDataChange.changed;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so any two instances that equals treats as the same also
        // share a hash code.
        int result = (changed ? 1 : 0);

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "DocumentDataChange(changed=" + this.changed + ')';
    }
}
