// Stand-in for androidx.room:room-rxjava2's EmptyResultSetException (the artifact isn't served);
// the one class of it that the backup DAO's single-row query throws.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
