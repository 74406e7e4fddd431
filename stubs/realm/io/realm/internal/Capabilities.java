// Stand-in for Realm Java (io.realm.internal): a small in-process object store for the app's models, not the real library.
package io.realm.internal;

/** What a thread can do for Realm's notifications. */
public interface Capabilities {
    boolean canDeliverNotification();

    void checkCanDeliverNotification(String exceptionMessage);
}
