// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm.internal;

/**
 * Interface of generated proxies. The stand-in generates none, so no model object is ever an
 * instance of it; models only test for it in their constructors.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
