// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
