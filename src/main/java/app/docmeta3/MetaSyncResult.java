/*
 * Immutable pair of flags telling whether a doc meta sync succeeded and whether the remote doc
 * meta changed. Equality, hashing and text are all built from both flags.
 */
package app.docmeta3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MetaSyncResult {

    /**
     * @return whether sync operation success
     */
    public final boolean getSuccess() {
        return success;
    }

    private final boolean success;
    /**
     * @return whether remote doc meta changed after sync operation
     */
    public final boolean getRemoteDocChanged() {
        return remoteDocChanged;
    }

    private final boolean remoteDocChanged;

    public MetaSyncResult(boolean success, boolean remoteDocChanged) {
        this.success = success;
        this.remoteDocChanged = remoteDocChanged;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Two results are equal only when both flags match; anything that is not a MetaSyncResult,
        // including null, is unequal.
        if(this == other) {
            return true;
        }
        else if(!(other instanceof MetaSyncResult)) {
            return false;
        }
        else {
            MetaSyncResult that = (MetaSyncResult) other;
            if(this.success != that.success) {
                return false;
            } else {
                return this.remoteDocChanged == that.remoteDocChanged;
            }
        }
    }

    @Override
    public int hashCode() {

        var successHash = this.success?1:0;
        // Each flag counts as 0 or 1, giving success*31 + changed. The four combinations hash to
        // 0, 1, 31 and 32; for example success=true, changed=false gives 31.
        int result = (successHash) * 31;
        var changedHash = this.remoteDocChanged?1:0;
        return result + (changedHash);
    }

    @Override
    @NotNull
    public String toString() {

        return "MetaSyncResult(success=" + this.success + ", remoteDocChanged=" + this.remoteDocChanged + ')';
    }

}
