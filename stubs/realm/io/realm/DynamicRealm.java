// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

/**
 * The Realm a migration gets: tables by schema name. The stand-in's tables are the model classes
 * of the configuration's modules, so the schema name is the class's simple name.
 */
public class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
        this.schema = new RealmSchema(this);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        return new RealmQuery<>(this, modelClass(className), this);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        // Realm throws here outside a write transaction; this stub does not check.
        Class<?> clazz = modelClass(className);
        if (clazz == null) {
            throw new IllegalArgumentException("Class does not exist in the schema: " + className);
        }
        @SuppressWarnings("unchecked")
        RealmModel object = store.create((Class<RealmModel>) clazz, primaryKeyValue);
        return new DynamicRealmObject(this, object);
    }

    /** The model class with this simple name, or null when the configuration has none. */
    Class<?> modelClass(String className) {
        for (Class<?> clazz : configuration.getModelClasses()) {
            if (clazz.getSimpleName().equals(className)) {
                return clazz;
            }
        }
        return null;
    }
}
