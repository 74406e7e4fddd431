// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm.exceptions;

/** An error of the object store, such as JSON that does not fit a model. */
public class RealmException extends RuntimeException {
    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
