// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm.exceptions;

/** Thrown when an object is added as new while one with the same primary key is stored. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
