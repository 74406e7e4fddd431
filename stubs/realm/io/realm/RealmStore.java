// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one configured file (keyed by its path), shared by every Realm opened on it in
 * this process. Objects live in memory, one table per model class, keyed by the @PrimaryKey value
 * (or a running number for classes without one). Each committed write is saved as JSON at the
 * configured path, and the first open in a process reads it back.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Gson GSON = new Gson();

    final String path;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new LinkedHashMap<>();
    private long nextRowKey;
    /** Bumped on every insert and delete, so results know when to look again. */
    volatile long structureVersion;
    long schemaVersion;

    private RealmStore(String path) {
        this.path = path;
    }

    static RealmStore open(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config.getPath());
                store.load(config);
                STORES.put(config.getPath(), store);
            }
            return store;
        }
    }

    private void load(RealmConfiguration config) {
        File file = new File(path);
        schemaVersion = config.getSchemaVersion();
        if (!file.isFile()) {
            return;
        }
        if (config.getCompactOnLaunchCallback() != null) {
            // The file size is given as both total and used bytes, and the answer is ignored;
            // Realm compacts the file when the callback returns true.
            config.getCompactOnLaunchCallback().shouldCompact(file.length(), file.length());
        }
        long storedVersion = readFile(file);
        // Without a migration, the file is opened as it stands even when its version is older than
        // the configured one; Realm throws RealmMigrationNeededException instead.
        if (storedVersion < config.getSchemaVersion() && config.getMigration() != null) {
            DynamicRealm dynamicRealm = new DynamicRealm(config, this);
            config.getMigration().migrate(dynamicRealm, storedVersion, config.getSchemaVersion());
            save();
        }
    }

    private long readFile(File file) {
        Map<Class<?>, LinkedHashMap<Object, RealmModel>> saved = new LinkedHashMap<>();
        long version = readFile(file, saved);
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> entry : saved.entrySet()) {
            for (Map.Entry<Object, RealmModel> row : entry.getValue().entrySet()) {
                put(row.getValue(), row.getKey());
            }
        }
        return version;
    }

    /** Reads the saved tables into {@code saved}; returns the saved schema version. */
    private long readFile(File file, Map<Class<?>, LinkedHashMap<Object, RealmModel>> saved) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject tableJson = root.getAsJsonObject("tables");
            for (Map.Entry<String, JsonElement> entry : tableJson.entrySet()) {
                Class<?> clazz;
                try {
                    clazz = Class.forName(entry.getKey());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                LinkedHashMap<Object, RealmModel> table = new LinkedHashMap<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    RealmModel object = (RealmModel) GSON.fromJson(row, clazz);
                    Object key = keyOf(object);
                    table.put(key == null ? "row-" + (nextRowKey++) : key, object);
                }
                saved.put(clazz, table);
            }
            return root.get("schemaVersion").getAsLong();
        } catch (IOException | RuntimeException e) {
            // A file that can't be read or parsed is taken as an empty store; Realm throws instead
            // of opening it.
            saved.clear();
            return schemaVersion;
        }
    }

    /** Writes the whole store to its file; called after each commit. */
    synchronized void save() {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        JsonObject tableJson = new JsonObject();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> entry : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmModel object : entry.getValue().values()) {
                rows.add(GSON.toJsonTree(object));
            }
            tableJson.add(entry.getKey().getName(), rows);
        }
        root.add("tables", tableJson);
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + path, e);
        }
    }

    /**
     * Drops uncommitted changes by reading the last saved state again. Objects that were saved
     * keep their identity and get their saved values back; objects added since are removed.
     */
    synchronized void reload() {
        Map<Class<?>, LinkedHashMap<Object, RealmModel>> saved = new LinkedHashMap<>();
        File file = new File(path);
        if (file.isFile()) {
            readFile(file, saved);
        }
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> entry : tables.entrySet()) {
            LinkedHashMap<Object, RealmModel> savedTable = saved.get(entry.getKey());
            for (Map.Entry<Object, RealmModel> row : entry.getValue().entrySet()) {
                RealmModel savedObject = savedTable == null ? null : savedTable.get(row.getKey());
                if (savedObject != null) {
                    copyFields(savedObject, row.getValue());
                    savedTable.put(row.getKey(), row.getValue());
                } else if (row.getValue() instanceof RealmObject) {
                    ((RealmObject) row.getValue()).rowKey = null;
                }
            }
        }
        tables.clear();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> entry : saved.entrySet()) {
            for (Map.Entry<Object, RealmModel> row : entry.getValue().entrySet()) {
                put(row.getValue(), row.getKey());
            }
        }
        structureVersion++;
    }

    // ---- rows ----

    synchronized List<RealmModel> rows(Class<?> clazz) {
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
    }

    synchronized RealmModel find(Class<?> clazz, Object key) {
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        return table == null ? null : table.get(key);
    }

    /** Stores a copy of an unmanaged object (or updates the stored one with its values). */
    synchronized <E extends RealmModel> E copyIn(E object, boolean update) {
        if (isManagedHere(object)) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Object key = keyOf(object);
        RealmModel existing = key == null ? null : find(clazz, key);
        if (existing != null) {
            if (!update) {
                throw new io.realm.exceptions.RealmPrimaryKeyConstraintException(
                        "Primary key value already exists: " + key + " in " + clazz.getSimpleName());
            }
            copyFields(object, existing);
            @SuppressWarnings("unchecked") E result = (E) existing;
            return result;
        }
        E copy = newInstance(object.getClass());
        // Field values are copied as references, so linked objects and lists are not stored with
        // it, whereas Realm's copyToRealm copies the whole object graph.
        copyFields(object, copy);
        put(copy, key);
        return copy;
    }

    /**
     * Adds an object from JSON, or with {@code update} sets the JSON's fields on the stored object
     * of the same primary key. A new object takes its constructor's values for fields the JSON
     * leaves out, and "" for a @Required String that is still null.
     */
    synchronized <E extends RealmModel> E fromJson(Class<E> clazz, String json, boolean update) {
        JsonObject jsonObject;
        E parsed;
        try {
            jsonObject = JsonParser.parseString(json).getAsJsonObject();
            parsed = GSON.fromJson(jsonObject, clazz);
        } catch (RuntimeException e) {
            throw new io.realm.exceptions.RealmException("Could not map Json", e);
        }
        Field keyField = primaryKeyField(clazz);
        if (keyField != null && !jsonObject.has(keyField.getName())) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + keyField.getName() + "'.");
        }
        Object key = keyOf(parsed);
        RealmModel existing = key == null ? null : find(clazz, key);
        if (existing == null) {
            for (Field field : fields(clazz)) {
                if (field.getType() == String.class && field.isAnnotationPresent(Required.class) && getField(parsed, field) == null) {
                    setField(parsed, field, "");
                }
            }
            put(parsed, key);
            return parsed;
        }
        if (!update) {
            throw new io.realm.exceptions.RealmPrimaryKeyConstraintException(
                    "Primary key value already exists: " + key + " in " + clazz.getSimpleName());
        }
        for (Field field : fields(clazz)) {
            if (jsonObject.has(field.getName())) {
                setField(existing, field, getField(parsed, field));
            }
        }
        @SuppressWarnings("unchecked") E result = (E) existing;
        return result;
    }

    synchronized <E extends RealmModel> E create(Class<E> clazz, Object primaryKey) {
        E object = newInstance(clazz);
        Field keyField = primaryKeyField(clazz);
        // For a class without @PrimaryKey the given key is ignored here; Realm rejects a key for
        // such a class with an IllegalStateException.
        if (keyField != null) {
            setField(object, keyField, primaryKey);
            if (find(clazz, keyOf(object)) != null) {
                throw new io.realm.exceptions.RealmPrimaryKeyConstraintException(
                        "Primary key value already exists: " + primaryKey + " in " + clazz.getSimpleName());
            }
        }
        put(object, keyOf(object));
        return object;
    }

    private void put(RealmModel object, Object key) {
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(object.getClass(), table);
        }
        if (key == null) {
            key = "row-" + (nextRowKey++);
        }
        table.put(key, object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).attach(this, key);
        }
        structureVersion++;
    }

    synchronized boolean remove(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).store != this) {
            return false;
        }
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        Object key = ((RealmObject) object).rowKey;
        boolean removed = table != null && table.get(key) == object && table.remove(key) != null;
        ((RealmObject) object).rowKey = null;
        structureVersion++;
        return removed;
    }

    synchronized void removeAll(Class<?> clazz) {
        LinkedHashMap<Object, RealmModel> table = tables.remove(clazz);
        if (table != null) {
            for (RealmModel object : table.values()) {
                if (object instanceof RealmObject) {
                    ((RealmObject) object).rowKey = null;
                }
            }
        }
        structureVersion++;
    }

    synchronized boolean contains(RealmModel object) {
        if (!(object instanceof RealmObject)) {
            return false;
        }
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        return table != null && table.get(((RealmObject) object).rowKey) == object;
    }

    private boolean isManagedHere(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).store == this;
    }

    // ---- reflection on model fields ----

    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object keyOf(RealmModel object) {
        Field keyField = primaryKeyField(object.getClass());
        if (keyField == null) {
            return null;
        }
        Object key = getField(object, keyField);
        return key instanceof Number ? (Object) ((Number) key).longValue() : key;
    }

    static Object getField(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object object, String name) {
        return getField(object, field(object.getClass(), name));
    }

    /** Sets a field, converting numbers to the field's own number type. */
    static void setField(Object object, Field field, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == short.class || type == Short.class) {
                value = number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                value = number.byteValue();
            } else if (type == double.class || type == Double.class) {
                value = number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                value = number.floatValue();
            }
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, String name, Object value) {
        setField(object, field(object.getClass(), name), value);
    }

    static void copyFields(Object from, Object to) {
        for (Field field : fields(to.getClass())) {
            setField(to, field, getField(from, field));
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create " + clazz.getName(), e);
        }
    }
}
