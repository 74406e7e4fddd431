// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

/** A stored object reached by field names, as a migration sees it. */
public class DynamicRealmObject {

    final DynamicRealm realm;
    final RealmModel object;

    DynamicRealmObject(DynamicRealm realm, RealmModel object) {
        this.realm = realm;
        this.object = object;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String fieldName) {
        return (T) RealmStore.get(object, fieldName);
    }

    public String getString(String fieldName) {
        return (String) RealmStore.get(object, fieldName);
    }

    public long getLong(String fieldName) {
        Object value = RealmStore.get(object, fieldName);
        return value == null ? 0L : ((Number) value).longValue();
    }

    /**
     * Realm throws outside a write transaction; these setters do not check.
     */
    public void setString(String fieldName, String value) {
        RealmStore.set(object, fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        RealmStore.set(object, fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        RealmStore.set(object, fieldName, value);
    }
}
