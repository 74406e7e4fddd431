/*
 * Routes Realm's schema, creation, copy and insert operations for the one model class
 * CollaborativeEdit to helpers on k0_2, and throws RealmProxyMediator's missing-proxy exception
 * for any other class. Each operation first resolves the model class: it takes the superclass when
 * the argument is a RealmObjectProxy, and the object's own class otherwise. It then compares that
 * class with CollaborativeEdit. Row-backed k0_2 instances are built by setting the realm, row and
 * column info on the context from BaseRealm.objectContext, constructing k0_2, and then clearing
 * that context. The five string columns id, fileId, type, dataId and content are read through l0_2
 * accessors and written either through OsObjectBuilder or through native Table setters, with id
 * used as the primary key.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import model.CollaborativeEdit;

/**
 * Marks this mediator as a Realm module whose only model class is the one registered in
 * MODEL_CLASSES.
 */
@RealmModule
class FileDetailModuleMediator extends RealmProxyMediator {
    /**
     * The fixed set of model classes this mediator handles, made unmodifiable so that
     * getModelClasses can return this same instance on every call without callers changing it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 1 matches the single class added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(1);
        modelClasses.add(CollaborativeEdit.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the column-index info for CollaborativeEdit from the native schema. A null class
     * fails at once with a NullPointerException carrying the message, before any comparison is
     * made.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {

        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        if (clazz.equals(CollaborativeEdit.class)) {
            return new k0_2.CollaborativeEditColumnInfo(osSchemaInfo);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }

    }


    /**
     * Returns the fixed name for the single model class. There is no null check here, so a null
     * argument ends in a NullPointerException from equals.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> aClass) {
        if (aClass.equals(CollaborativeEdit.class)) {
            return "CollaborativeEdit";
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(aClass);
        }
    }

    /**
     * Resolves the model class and hands the object, together with the caller's cache, to
     * k0_2.insert unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxied object is a subclass of the model, so its superclass is the model class; a
        // plain model instance is its own class.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(CollaborativeEdit.class)) {
            k0_2.insert(realm, (CollaborativeEdit) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }

    }

    /**
     * When update is true, first tries to reuse the row whose id matches the JSON id. Otherwise,
     * or when no row matches, it creates a new object keyed by that id. It then copies each of the
     * four non-key fields found in the JSON.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        if (clazz.equals(CollaborativeEdit.class)) {

            final List<String> excludeFields = Collections.emptyList();
            k0_2 obj;
            if (update) {
                final Table table = realm.getTable(CollaborativeEdit.class);
                final k0_2.CollaborativeEditColumnInfo columnInfo = (k0_2.CollaborativeEditColumnInfo) realm.getSchema().getColumnInfo(CollaborativeEdit.class);
                long pkColumnIndex = columnInfo.idIndex;
                // The lookup only runs for a non-null id, so rowIndex keeps NO_MATCH when the JSON
                // id is null or missing, and creation then follows below.
                long rowIndex = Table.NO_MATCH;
                // org.json's isNull is also true when the key is missing, so a missing id skips
                // the lookup, reaches the has check below, and raises IllegalArgumentException.
                if (!json.isNull("id")) {
                    rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                }
                if (rowIndex != Table.NO_MATCH) {
                    // The context is set only around the constructor and cleared in finally, so a
                    // throwing constructor cannot leave this row bound for the next construction
                    // that reads the context.
                    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CollaborativeEdit.class), false, Collections.<String>emptyList());
                        obj = new k0_2();
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }

            // For example, update=true with {"id":"a"} and no row "a" leaves obj null here, so a
            // new row "a" is created. With update=false this point is always reached and creation
            // always happens.
            if (obj == null) {
                if (json.has("id")) {
                    if (json.isNull("id")) {
                        obj = (k0_2) realm.createObjectInternal(CollaborativeEdit.class, null, true, excludeFields);
                    } else {
                        obj = (k0_2) realm.createObjectInternal(CollaborativeEdit.class, json.getString("id"), true, excludeFields);
                    }
                } else {
                    // Creation needs the key to be present, even if its value is null. An absent
                    // id is rejected before any field is written.
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
            }

            // Each field is written only when its key is present. A missing key keeps the field's
            // current or default value, and an explicit JSON null sets it to null.
            if (json.has("fileId")) {
                if (json.isNull("fileId")) {
                    obj.realmSet$fileId(null);
                } else {
                    obj.realmSet$fileId(json.getString("fileId"));
                }
            }
            if (json.has("type")) {
                if (json.isNull("type")) {
                    obj.realmSet$type(null);
                } else {
                    obj.realmSet$type(json.getString("type"));
                }
            }
            if (json.has("dataId")) {
                if (json.isNull("dataId")) {
                    obj.realmSet$dataId(null);
                } else {
                    obj.realmSet$dataId(json.getString("dataId"));
                }
            }
            if (json.has("content")) {
                if (json.isNull("content")) {
                    obj.realmSet$content(null);
                } else {
                    obj.realmSet$content(json.getString("content"));
                }
            }
            return clazz.cast(obj);

        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }

    }

    /**
     * The context is set before the null check and the class check, so the finally block clears it
     * even when either check throws.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {

            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);

            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

            if (clazz.equals(CollaborativeEdit.class)) {
                return clazz.cast(new k0_2());
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }

    }

    /**
     * Returns a managed counterpart of newObject in realm, chosen in this order. It returns the
     * same object if it is already managed by a realm at the same path, or the copy already in
     * cache. When update is true and a row with the same id exists, it overwrites that row;
     * otherwise it creates a new row. It throws if newObject belongs to a realm on another thread.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Class<?> clazz = (newObject instanceof RealmObjectProxy) ? newObject.getClass().getSuperclass() : newObject.getClass();

        k0_2 realmObject = null;
        if (clazz.equals(CollaborativeEdit.class)) {
            k0_2.CollaborativeEditColumnInfo columnInfo = (k0_2.CollaborativeEditColumnInfo) realm.getSchema().getColumnInfo(CollaborativeEdit.class);
            if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from a realm at
                // the same path is rejected when that realm is on another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A realm with the same path means the object is already managed here, so it is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return clazz.cast(newObject);
                }
            }
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            // cache maps each source object to its managed copy, so a source seen twice within one
            // copy operation yields a single row.
            RealmObjectProxy cachedRealmObject = cache.get(newObject);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            } else {
                // Update falls back to creating a row when no row has this id. For example, if id
                // "x" is absent, update becomes false and the else branch below creates the row.
                if (update) {
                    Table table = realm.getTable(CollaborativeEdit.class);
                    long pkColumnIndex = columnInfo.idIndex;
                    String value = ((l0_2) newObject).realmGet$id();
                    long rowIndex = table.findFirstString(pkColumnIndex, value);
                    if (rowIndex == Table.NO_MATCH) {
                        update = false;
                    } else {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                            realmObject = new k0_2();
                            cache.put(newObject, (RealmObjectProxy) realmObject);
                        } finally {
                            objectContext.clear();
                        }
                    }
                }
            }

            // On this branch realmObject was already built and cached during the lookup above. The
            // builder receives the same flags the caller passed and writes all five columns, id
            // included.
            if (update) {
                // Write the unmanaged values over the existing row
                Table table = realm.getTable(CollaborativeEdit.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.idIndex, ((l0_2) newObject).realmGet$id());
                builder.addString(columnInfo.fileIdIndex, ((l0_2) newObject).realmGet$fileId());
                builder.addString(columnInfo.typeIndex, ((l0_2) newObject).realmGet$type());
                builder.addString(columnInfo.dataIdIndex, ((l0_2) newObject).realmGet$dataId());
                builder.addString(columnInfo.contentIndex, ((l0_2) newObject).realmGet$content());
                builder.updateExistingObject();
            } else {
                RealmObjectProxy cachedObject = cache.get(newObject);
                if (cachedObject == null) {
                    Table table = realm.getTable(CollaborativeEdit.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                    builder.addString(columnInfo.idIndex, ((l0_2) newObject).realmGet$id());
                    builder.addString(columnInfo.fileIdIndex, ((l0_2) newObject).realmGet$fileId());
                    builder.addString(columnInfo.typeIndex, ((l0_2) newObject).realmGet$type());
                    builder.addString(columnInfo.dataIdIndex, ((l0_2) newObject).realmGet$dataId());
                    builder.addString(columnInfo.contentIndex, ((l0_2) newObject).realmGet$content());
                    // createNewObject inserts the row with all five values in one step. The
                    // returned row is then wrapped as k0_2 under a freshly set object context.
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                    newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(CollaborativeEdit.class), false, Collections.<String>emptyList());
                    realmObject = new k0_2();
                    newObjectContext.clear();
                    // Caching the new copy makes later references to the same source during this
                    // copy resolve to this row.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } else {
                    return clazz.cast(cachedObject);
                }
            }
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }

        return clazz.cast(realmObject);
    }

    /**
     * Copies a managed object into a new unmanaged CollaborativeEdit, using cache entries keyed by
     * the managed object. A negative maxDepth returns null. A cached entry with minDepth at or
     * below 0 is returned as it is. An entry with a larger minDepth is reused, refilled, and has
     * its minDepth lowered to 0.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is always taken, so realmObject must be a proxy subclass of the model; a
        // plain model instance resolves to its parent class and fails the check below.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(CollaborativeEdit.class)) {
            l0_2 realmSource = (l0_2) realmObject;
            CollaborativeEdit unmanagedObject;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new CollaborativeEdit();
                    // minDepth 0 records that this copy was filled at the top level, so later
                    // lookups can return it as it is.
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else {
                    // For example, an entry cached with minDepth 2 is reused, refilled below and
                    // reset to 0, while an entry at 0 is returned untouched.
                    if (cachedObject.minDepth <= 0) {
                        return clazz.cast(cachedObject.object);
                    }
                    unmanagedObject = (CollaborativeEdit) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                l0_2 unmanagedCopy = (l0_2) unmanagedObject;
                unmanagedCopy.realmSet$id(realmSource.realmGet$id());
                unmanagedCopy.realmSet$fileId(realmSource.realmGet$fileId());
                unmanagedCopy.realmSet$type(realmSource.realmGet$type());
                unmanagedCopy.realmSet$dataId(realmSource.realmGet$dataId());
                unmanagedCopy.realmSet$content(realmSource.realmGet$content());
            } else {
                unmanagedObject = null;
            }
            return clazz.cast(unmanagedObject);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }

    }

    /**
     * Returns a new map on each call, holding the one expected schema entry for CollaborativeEdit
     * taken from k0_2.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(1);
        map.put(CollaborativeEdit.class, k0_2.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * The first element decides the class for the whole collection and goes through k0_2.insert.
     * The remaining elements are written directly with native table calls and share one cache, so
     * a repeated element is handled once. An empty collection does nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is sized to the collection because each handled element gets an entry mapping it
        // to its row index.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmModel
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(CollaborativeEdit.class)) {
                k0_2.insert(realm, (CollaborativeEdit) object, cache);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }

            // The remaining items
            if (iterator.hasNext()) {
                if (clazz.equals(CollaborativeEdit.class)) {
                    Table table = realm.getTable(CollaborativeEdit.class);
                    long tableNativePtr = table.getNativePtr();
                    k0_2.CollaborativeEditColumnInfo columnInfo = (k0_2.CollaborativeEditColumnInfo) realm.getSchema().getColumnInfo(CollaborativeEdit.class);
                    long pkColumnIndex = columnInfo.idIndex;
                    CollaborativeEdit object1;
                    while (iterator.hasNext()) {
                        // The cast assumes every later element is a CollaborativeEdit, so a mixed
                        // collection throws ClassCastException here.
                        object1 = (CollaborativeEdit) iterator.next();
                        if (cache.containsKey(object1)) {
                            continue;
                        }
                        // An object already managed by a realm at this path is not copied; only
                        // its existing row index is recorded.
                        if (object1 instanceof RealmObjectProxy && ((RealmObjectProxy) object1).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object1).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object1, ((RealmObjectProxy) object1).realmGet$proxyState().getRow$realm().getIndex());
                        } else {
                            String primaryKeyValue = ((l0_2) object1).realmGet$id();
                            long rowIndex = Table.NO_MATCH;
                            // A null key skips the lookup and goes straight to row creation.
                            if (primaryKeyValue != null) {
                                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                            }
                            // Plain insert never overwrites a row. An element whose id already
                            // exists in the table raises the duplicate-primary-key exception,
                            // which stops the remaining elements.
                            if (rowIndex != Table.NO_MATCH) {
                                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                            }
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                            cache.put(object1, rowIndex);
                            // Null values are not written, so those columns keep whatever the new
                            // row started with.
                            String realmGet$fileId = ((l0_2) object1).realmGet$fileId();
                            if (realmGet$fileId != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
                            }
                            String realmGet$type = ((l0_2) object1).realmGet$type();
                            if (realmGet$type != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                            }
                            String realmGet$dataId = ((l0_2) object1).realmGet$dataId();
                            if (realmGet$dataId != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.dataIdIndex, rowIndex, realmGet$dataId, false);
                            }
                            String realmGet$content = ((l0_2) object1).realmGet$content();
                            if (realmGet$content != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                            }
                        }
                    }
                } else {
                    throw RealmProxyMediator.getMissingProxyClassException(clazz);
                }

            }
        }
    }

    /**
     * Resolves the model class and passes the object, with the caller's cache unchanged, to
     * k0_2.insertOrUpdate.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(CollaborativeEdit.class)) {
            k0_2.insertOrUpdate(realm, (CollaborativeEdit) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }

    }

    /**
     * Uses the same routing as the bulk insert, except that an element whose id already has a row
     * reuses that row and rewrites all four non-key columns.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmModel
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(CollaborativeEdit.class)) {
                k0_2.insertOrUpdate(realm, (CollaborativeEdit) object, cache);
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }

            // The remaining items
            if (iterator.hasNext()) {
                if (clazz.equals(CollaborativeEdit.class)) {
                    Table table = realm.getTable(CollaborativeEdit.class);
                    long tableNativePtr = table.getNativePtr();
                    k0_2.CollaborativeEditColumnInfo columnInfo = (k0_2.CollaborativeEditColumnInfo) realm.getSchema().getColumnInfo(CollaborativeEdit.class);
                    long pkColumnIndex = columnInfo.idIndex;
                    CollaborativeEdit object1;
                    while (iterator.hasNext()) {
                        object1 = (CollaborativeEdit) iterator.next();
                        if (cache.containsKey(object1)) {
                            continue;
                        }
                        if (object1 instanceof RealmObjectProxy && ((RealmObjectProxy) object1).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object1).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object1, ((RealmObjectProxy) object1).realmGet$proxyState().getRow$realm().getIndex());
                            // The explicit continue skips the write path below for objects already
                            // managed at this path.
                            continue;
                        }
                        String primaryKeyValue = ((l0_2) object1).realmGet$id();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }
                        // For example, id "a" already present reuses its row, and id "b" absent
                        // gets a new row. Both then have every non-key column written.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(object1, rowIndex);
                        // Null fields are written as null here, unlike in insert, so an update
                        // clears any column the source leaves null.
                        String realmGet$fileId = ((l0_2) object1).realmGet$fileId();
                        if (realmGet$fileId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.fileIdIndex, rowIndex, false);
                        }
                        String realmGet$type = ((l0_2) object1).realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                        }
                        String realmGet$dataId = ((l0_2) object1).realmGet$dataId();
                        if (realmGet$dataId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.dataIdIndex, rowIndex, realmGet$dataId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.dataIdIndex, rowIndex, false);
                        }
                        String realmGet$content = ((l0_2) object1).realmGet$content();
                        if (realmGet$content != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
                        }
                    }
                } else {
                    throw RealmProxyMediator.getMissingProxyClassException(clazz);
                }

            }
        }
    }

}
