// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Schema of a DynamicRealm. The stand-in's columns are the model classes' fields, so schema edits
 * are only remembered: a class is known when the configuration has it or a migration created it.
 */
public class RealmSchema {

    private final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> created = new HashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = created.get(className);
        if (schema == null && realm.modelClass(className) != null) {
            schema = new RealmObjectSchema(className, realm.modelClass(className));
            created.put(className, schema);
        }
        return schema;
    }

    public RealmObjectSchema create(String className) {
        if (created.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className, realm.modelClass(className));
        created.put(className, schema);
        return schema;
    }

    /**
     * False for a configured class until get or create names it; Realm's contains sees every
     * stored class.
     */
    public boolean contains(String className) {
        return created.containsKey(className);
    }

    /** Drops the class's table and its stored objects. */
    public void remove(String className) {
        Class<?> clazz = realm.modelClass(className);
        if (clazz != null) {
            realm.store.removeAll(clazz);
        }
        created.remove(className);
    }
}
