// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** One class of a RealmSchema: its fields are the model class's fields plus those added here. */
public class RealmObjectSchema {

    private final String className;
    private final Set<String> fieldNames = new HashSet<>();

    RealmObjectSchema(String className, Class<?> modelClass) {
        this.className = className;
        if (modelClass != null) {
            for (Field field : RealmStore.fields(modelClass)) {
                fieldNames.add(field.getName());
            }
        }
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fieldNames.add(fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (!fieldNames.remove(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fieldNames.contains(fieldName);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        // Ignored here; Realm changes whether the field takes null.
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return this;
    }
}
