// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

/**
 * Base class of the app's models. An object is managed once the store holds it; queries hand out
 * the stored objects themselves, so changes made to them inside a transaction are what is saved.
 */
public abstract class RealmObject implements RealmModel {

    transient RealmStore store;
    transient Object rowKey;

    void attach(RealmStore store, Object rowKey) {
        this.store = store;
        this.rowKey = rowKey;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        RealmStore store = ((RealmObject) object).store;
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        store.remove(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).store == null) {
            return true;
        }
        // Realm also gives false once its instance is closed; this stub checks only the store.
        return ((RealmObject) object).store.contains(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).store != null;
    }
}
