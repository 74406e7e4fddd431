/*
 * Routes generic Realm operations for three model classes, TemplateOperation, TemplateDefinition
 * and TemplateItem, to their proxy classes, or performs them directly against native tables. Each
 * public method finds the model class, unwrapping a managed proxy to its superclass, and walks an
 * if/else chain that ends in the missing-proxy exception for any other class. Bulk insert and
 * insertOrUpdate pass the first element of a collection to the proxy's own method and write the
 * rest with native table calls. Both share one identity cache, so an object repeated in the
 * collection is written once. The copy, instantiate and JSON paths bind a row to a new proxy
 * through the thread-local object context, which is set just before the proxy is constructed and
 * cleared afterwards.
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

import template.cache.TemplateDefinition;
import template.TemplateItem;
import template.cache.TemplateOperation;

@RealmModule
class TemplateModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this module serves, returned by getModelClasses. It holds
     * exactly the three classes that the dispatch chains below handle, so adding a model class
     * means changing both this set and every chain.
     */
    private static final Set<Class<? extends RealmModel>> supportedClasses;
    static {
        // Built once in the static initializer with room for three entries. All three adds finish
        // before the set is wrapped, so no caller ever sees it partly filled.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(3);
        modelClasses.add(TemplateOperation.class);
        modelClasses.add(TemplateDefinition.class);
        modelClasses.add(TemplateItem.class);
        // The unmodifiable wrapper means a caller of getModelClasses that tries to add or remove a
        // class gets UnsupportedOperationException instead of changing what the module reports.
        supportedClasses = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Collects the schema each proxy expects for its table, keyed by model class. Each call builds
     * and returns a new map, so a caller may change the result without affecting later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity three matches the three entries put below. Each value comes from the matching
        // proxy's static getExpectedObjectSchemaInfo.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(3);
        infoMap.put(TemplateOperation.class, TemplateOperationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TemplateDefinition.class, TemplateDefinitionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TemplateItem.class, TemplateItemRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Builds the column-index holder for one model class from the schema read out of the file.
     * Each branch reads the proxy's initTrigger first and only then constructs that proxy's nested
     * ColumnInfo subclass with the given schema.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any clazz.equals call. A null class therefore fails with this
        // NullPointerException and its message, rather than a bare one from equals.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        if (clazz.equals(TemplateOperation.class)) {
            // reading the field initializes the proxy class
            int initTrigger = TemplateOperationRealmProxy.initTrigger;
            return new TemplateOperationRealmProxy.TemplateOperationColumnInfo(schemaInfo);
        } else if (clazz.equals(TemplateDefinition.class)) {
            int initTrigger = TemplateDefinitionRealmProxy.initTrigger;
            return new TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo(schemaInfo);
        } else if (clazz.equals(TemplateItem.class)) {
            int initTrigger = TemplateItemRealmProxy.initTrigger;
            return new TemplateItemRealmProxy.TemplateItemColumnInfo(schemaInfo);
        } else {
            // Any class outside the three models, including a proxy subclass passed in by mistake,
            // ends here, because the comparisons are exact class equality.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table-level simple name for each model class as a fixed literal. Unlike
     * createColumnInfo there is no explicit null check, so a null clazz fails on the first equals
     * call with a NullPointerException.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(TemplateOperation.class)) {
            return "TemplateOperation";
        } else if (clazz.equals(TemplateDefinition.class)) {
            return "TemplateDefinition";
        } else if (clazz.equals(TemplateItem.class)) {
            return "TemplateItem";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object by handing it to the static insert of the matching proxy. The caller's
     * cache goes with it, so objects already written in the same operation are recognised by
     * identity.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A managed object is an instance of a generated proxy subclass, so its superclass is the
        // model class. For example, a TemplateItemRealmProxy resolves to TemplateItem. An
        // unmanaged model instance already has the model class itself.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(TemplateOperation.class)) {
            TemplateOperationRealmProxy.insert(realm, (TemplateOperation) object, cache);
        } else if (clazz.equals(TemplateDefinition.class)) {
            TemplateDefinitionRealmProxy.insert(realm, (TemplateDefinition) object, cache);
        } else if (clazz.equals(TemplateItem.class)) {
            TemplateItemRealmProxy.insert(realm, (TemplateItem) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert for a collection that holds one model class. The first element goes through the
     * proxy's insert and every later element is written inline with native calls. Both share one
     * identity cache, so an object that appears twice is written once.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Sized to the collection, since at most one cache entry is added per element. The raw
        // HashMap lets the same map pass as the Map<RealmModel, Long> the proxy insert expects.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        HashMap cache = new HashMap<>(objects.size());
        // An empty collection writes nothing and creates no table handles.
        if (iterator.hasNext()) {
            // the first element decides which model class the whole collection is routed to
            RealmModel object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(TemplateOperation.class)) {
                TemplateOperationRealmProxy.insert(realm, (TemplateOperation) object, cache);
            } else if (clazz.equals(TemplateDefinition.class)) {
                TemplateDefinitionRealmProxy.insert(realm, (TemplateDefinition) object, cache);
            } else if (clazz.equals(TemplateItem.class)) {
                TemplateItemRealmProxy.insert(realm, (TemplateItem) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a single element the proxy insert above has done all the work. The inline path
            // below only runs for the second element onward.
            if (iterator.hasNext()) {
                // The inline branch is chosen from the first element's class. Each later element
                // is cast to that same model class, so a collection that mixes classes fails with
                // ClassCastException at the first element of a different class.
                if (clazz.equals(TemplateOperation.class)) {
                    int initTrigger = TemplateOperationRealmProxy.initTrigger;
                    // The table, its native pointer and the column indices are looked up once per
                    // batch and reused for every row. The native setters take column and row
                    // indices rather than field names.
                    Table table = realm.getTable(TemplateOperation.class);
                    long tableNativePtr = table.getNativePtr();
                    TemplateOperationRealmProxy.TemplateOperationColumnInfo columnInfo = (TemplateOperationRealmProxy.TemplateOperationColumnInfo) realm.getSchema().getColumnInfo(TemplateOperation.class);
                    // For TemplateOperation the primary key column is the one behind idIndex. The
                    // two other models key on templateIdIndex.
                    long pkColumnIndex = columnInfo.idIndex;
                    while (iterator.hasNext()) {
                        TemplateOperationRealmProxyInterface templateOperationObj = (TemplateOperation) iterator.next();
                        // Identity lookup in the shared cache. If the same object appears twice,
                        // for example [a, b, a], the second a is skipped, because the first pass
                        // already recorded its row.
                        if (cache.containsKey(templateOperationObj)) {
                            continue;
                        }

                        // A managed object whose realm has the same file path as the target
                        // already has a row there. Its existing row index is recorded in the cache
                        // and nothing is written for it.
                        if (templateOperationObj instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) templateOperationObj;
                            // A proxy with no realm, or one from a realm at a different path,
                            // fails this test and is inserted as a new row like an unmanaged
                            // object.
                            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(templateOperationObj, proxy.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        // The primary key is read through the proxy interface getter. This works
                        // the same way for managed proxies and for unmanaged model instances.
                        String primaryKeyValue = templateOperationObj.realmGet$id();
                        // A null key skips the lookup and counts as not found (-1). A non-null key
                        // found anywhere in the key column means a row with that key already
                        // exists, which insert does not allow.
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                            // The throw that follows the duplicate-key helper keeps this path from
                            // going on to create a row, even if the helper were to return
                            // normally.
                            throw null;
                        }
                        // The row is created with its primary key set. The index returned is the
                        // one every setter below writes to.
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        // The object is cached before its fields are written. A later occurrence
                        // of the same object in this collection then reuses this row index.
                        cache.put(templateOperationObj, rowIndex);
                        String realmGet$templateId = templateOperationObj.realmGet$templateId();
                        // In a newly created row, a null string is simply not written and the
                        // column keeps its value from creation. insertOrUpdate, by contrast,
                        // writes an explicit null.
                        if (realmGet$templateId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.templateIdIndex, rowIndex, realmGet$templateId, false);
                        }
                        String realmGet$operationType = templateOperationObj.realmGet$operationType();
                        if (realmGet$operationType != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.operationTypeIndex, rowIndex, realmGet$operationType, false);
                        }
                        String realmGet$operationContent = templateOperationObj.realmGet$operationContent();
                        if (realmGet$operationContent != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.operationContentIndex, rowIndex, realmGet$operationContent, false);
                        }
                        // createTime is a primitive long, so it has no null case and is written
                        // for every row.
                        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, templateOperationObj.realmGet$createTime(), false);
                    }
                } else if (clazz.equals(TemplateDefinition.class)) {
                    int initTrigger = TemplateDefinitionRealmProxy.initTrigger;
                    Table table = realm.getTable(TemplateDefinition.class);
                    long tableNativePtr = table.getNativePtr();
                    TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo columnInfo = (TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo) realm.getSchema().getColumnInfo(TemplateDefinition.class);
                    // TemplateDefinition uses templateId as its primary key, so the duplicate
                    // check and row creation below work on that column.
                    long pkColumnIndex = columnInfo.templateIdIndex;
                    while (iterator.hasNext()) {
                        TemplateDefinitionRealmProxyInterface templateDefinitionObj = (TemplateDefinition) iterator.next();
                        if (cache.containsKey(templateDefinitionObj)) {
                            continue;
                        }

                        if (templateDefinitionObj instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) templateDefinitionObj;
                            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(templateDefinitionObj, proxy.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        // The definition's key comes from templateId. A null key goes straight to
                        // row creation without a lookup, as in the TemplateOperation branch.
                        String primaryKeyValue = templateDefinitionObj.realmGet$templateId();
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                            throw null;
                        }
                        // Only the primary key is set at creation. The four nullable strings below
                        // are written only when non-null.
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        cache.put(templateDefinitionObj, rowIndex);
                        String realmGet$mainDefinition = templateDefinitionObj.realmGet$mainDefinition();
                        if (realmGet$mainDefinition != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.mainDefinitionIndex, rowIndex, realmGet$mainDefinition, false);
                        }
                        String realmGet$previewDefinition = templateDefinitionObj.realmGet$previewDefinition();
                        if (realmGet$previewDefinition != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.previewDefinitionIndex, rowIndex, realmGet$previewDefinition, false);
                        }
                        String realmGet$userName = templateDefinitionObj.realmGet$userName();
                        if (realmGet$userName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                        }
                        String realmGet$userAvatarURL = templateDefinitionObj.realmGet$userAvatarURL();
                        if (realmGet$userAvatarURL != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userAvatarURLIndex, rowIndex, realmGet$userAvatarURL, false);
                        }
                    }
                } else if (clazz.equals(TemplateItem.class)) {
                    int initTrigger = TemplateItemRealmProxy.initTrigger;
                    Table table = realm.getTable(TemplateItem.class);
                    long tableNativePtr = table.getNativePtr();
                    TemplateItemRealmProxy.TemplateItemColumnInfo columnInfo = (TemplateItemRealmProxy.TemplateItemColumnInfo) realm.getSchema().getColumnInfo(TemplateItem.class);
                    // TemplateItem also keys on templateId. The lookup, duplicate rule and cache
                    // handling match the other two branches.
                    long pkColumnIndex = columnInfo.templateIdIndex;
                    while (iterator.hasNext()) {
                        TemplateItemRealmProxyInterface templateItemObj = (TemplateItem) iterator.next();
                        if (cache.containsKey(templateItemObj)) {
                            continue;
                        }

                        if (templateItemObj instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) templateItemObj;
                            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(templateItemObj, proxy.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        String primaryKeyValue = templateItemObj.realmGet$templateId();
                        // For example, if a row with templateId "t1" already exists, inserting
                        // another item with "t1" ends in the duplicate-primary-key exception and
                        // no row is created for it.
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1L) != -1L) {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                            throw null;
                        }
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        cache.put(templateItemObj, rowIndex);
                        String realmGet$name = templateItemObj.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                        }
                        String realmGet$remark = templateItemObj.realmGet$remark();
                        if (realmGet$remark != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                        }
                        String realmGet$icon = templateItemObj.realmGet$icon();
                        if (realmGet$icon != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
                        }
                        // The seven long columns from source through deleted are primitives, so
                        // each is written on every row with no null check.
                        Table.nativeSetLong(tableNativePtr, columnInfo.sourceIndex, rowIndex, templateItemObj.realmGet$source(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.useCountIndex, rowIndex, templateItemObj.realmGet$useCount(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.viewCountIndex, rowIndex, templateItemObj.realmGet$viewCount(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, templateItemObj.realmGet$createTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, templateItemObj.realmGet$updateTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.useTimeIndex, rowIndex, templateItemObj.realmGet$useTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, templateItemObj.realmGet$deleted(), false);
                        // dataChanged is a boxed Boolean and may be null. A null leaves the column
                        // as it was at row creation.
                        Boolean realmGet$dataChanged = templateItemObj.realmGet$dataChanged();
                        if (realmGet$dataChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.dataChangedIndex, rowIndex, realmGet$dataChanged, false);
                        }
                        String realmGet$defaultImage = templateItemObj.realmGet$defaultImage();
                        if (realmGet$defaultImage != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.defaultImageIndex, rowIndex, realmGet$defaultImage, false);
                        }
                        String realmGet$darkImage = templateItemObj.realmGet$darkImage();
                        if (realmGet$darkImage != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.darkImageIndex, rowIndex, realmGet$darkImage, false);
                        }
                        String realmGet$tag = templateItemObj.realmGet$tag();
                        if (realmGet$tag != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, realmGet$tag, false);
                        }
                        // publish and userId are primitive longs and are written unconditionally,
                        // like the other numeric columns.
                        Table.nativeSetLong(tableNativePtr, columnInfo.publishIndex, rowIndex, templateItemObj.realmGet$publish(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, templateItemObj.realmGet$userId(), false);
                        String realmGet$userName = templateItemObj.realmGet$userName();
                        if (realmGet$userName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                        }
                        String realmGet$userPhoto = templateItemObj.realmGet$userPhoto();
                        if (realmGet$userPhoto != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userPhotoIndex, rowIndex, realmGet$userPhoto, false);
                        }
                    }
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object upsert, passed to the matching proxy's static insertOrUpdate with the caller's
     * cache. The class is resolved the same way as in insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(TemplateOperation.class)) {
            TemplateOperationRealmProxy.insertOrUpdate(realm, (TemplateOperation) object, cache);
        } else if (clazz.equals(TemplateDefinition.class)) {
            TemplateDefinitionRealmProxy.insertOrUpdate(realm, (TemplateDefinition) object, cache);
        } else if (clazz.equals(TemplateItem.class)) {
            TemplateItemRealmProxy.insertOrUpdate(realm, (TemplateItem) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk upsert. Its shape matches the bulk insert, but an existing primary key reuses that row
     * instead of raising a duplicate error, and null fields are written as explicit nulls so that
     * values left from the old row are cleared.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        HashMap cache = new HashMap<>(objects.size());
        // An empty collection writes nothing. Otherwise the first element's class fixes the branch
        // used for every element.
        if (iterator.hasNext()) {
            // the first element decides which model class the whole collection is routed to
            RealmModel object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(TemplateOperation.class)) {
                TemplateOperationRealmProxy.insertOrUpdate(realm, (TemplateOperation) object, cache);
            } else if (clazz.equals(TemplateDefinition.class)) {
                TemplateDefinitionRealmProxy.insertOrUpdate(realm, (TemplateDefinition) object, cache);
            } else if (clazz.equals(TemplateItem.class)) {
                TemplateItemRealmProxy.insertOrUpdate(realm, (TemplateItem) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Later elements are written inline with table handles fetched once, as in the bulk
            // insert.
            if (iterator.hasNext()) {
                if (clazz.equals(TemplateOperation.class)) {
                    int initTrigger = TemplateOperationRealmProxy.initTrigger;
                    Table table = realm.getTable(TemplateOperation.class);
                    long tableNativePtr = table.getNativePtr();
                    TemplateOperationRealmProxy.TemplateOperationColumnInfo columnInfo = (TemplateOperationRealmProxy.TemplateOperationColumnInfo) realm.getSchema().getColumnInfo(TemplateOperation.class);
                    long pkColumnIndex = columnInfo.idIndex;
                    while (iterator.hasNext()) {
                        TemplateOperationRealmProxyInterface templateOperationObj = (TemplateOperation) iterator.next();
                        // The identity cache skips objects already written earlier in this same
                        // call, including the first element handled by the proxy.
                        if (cache.containsKey(templateOperationObj)) {
                            continue;
                        }

                        // A managed object already stored in a realm at the same path keeps its
                        // row and is only recorded in the cache.
                        if (templateOperationObj instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) templateOperationObj;
                            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(templateOperationObj, proxy.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        // The upsert starts by finding the row by primary key. A null key skips
                        // the search and yields -1, which leads to creating a row with a null key.
                        String primaryKeyValue = templateOperationObj.realmGet$id();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        // Only a missing key creates a row. For example, id "op1" found at row 7
                        // keeps row 7, and every column below is overwritten in place.
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        // The row index, whether found or new, is cached so that a repeated object
                        // in the collection is not written again.
                        cache.put(templateOperationObj, rowIndex);
                        String realmGet$templateId = templateOperationObj.realmGet$templateId();
                        if (realmGet$templateId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.templateIdIndex, rowIndex, realmGet$templateId, false);
                        } else {
                            // Writing null explicitly matters when the row already existed.
                            // Without it, an old templateId would survive an update that sets the
                            // field to null.
                            Table.nativeSetNull(tableNativePtr, columnInfo.templateIdIndex, rowIndex, false);
                        }
                        String realmGet$operationType = templateOperationObj.realmGet$operationType();
                        if (realmGet$operationType != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.operationTypeIndex, rowIndex, realmGet$operationType, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.operationTypeIndex, rowIndex, false);
                        }
                        String realmGet$operationContent = templateOperationObj.realmGet$operationContent();
                        if (realmGet$operationContent != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.operationContentIndex, rowIndex, realmGet$operationContent, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.operationContentIndex, rowIndex, false);
                        }
                        // The primitive createTime is overwritten on every upsert.
                        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, templateOperationObj.realmGet$createTime(), false);
                    }
                } else if (clazz.equals(TemplateDefinition.class)) {
                    int initTrigger = TemplateDefinitionRealmProxy.initTrigger;
                    Table table = realm.getTable(TemplateDefinition.class);
                    long tableNativePtr = table.getNativePtr();
                    TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo columnInfo = (TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo) realm.getSchema().getColumnInfo(TemplateDefinition.class);
                    // TemplateDefinition rows are matched on templateId for the upsert.
                    long pkColumnIndex = columnInfo.templateIdIndex;
                    while (iterator.hasNext()) {
                        TemplateDefinitionRealmProxyInterface templateDefinitionObj = (TemplateDefinition) iterator.next();
                        if (cache.containsKey(templateDefinitionObj)) {
                            continue;
                        }

                        if (templateDefinitionObj instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) templateDefinitionObj;
                            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(templateDefinitionObj, proxy.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        // For example, templateId "d1" already stored leads to an update of that
                        // row. "d2" not stored leads to a new row keyed "d2".
                        String primaryKeyValue = templateDefinitionObj.realmGet$templateId();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(templateDefinitionObj, rowIndex);
                        String realmGet$mainDefinition = templateDefinitionObj.realmGet$mainDefinition();
                        if (realmGet$mainDefinition != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.mainDefinitionIndex, rowIndex, realmGet$mainDefinition, false);
                        } else {
                            // As in the other branches, a null field clears the stored value
                            // instead of leaving the old one in place.
                            Table.nativeSetNull(tableNativePtr, columnInfo.mainDefinitionIndex, rowIndex, false);
                        }
                        String realmGet$previewDefinition = templateDefinitionObj.realmGet$previewDefinition();
                        if (realmGet$previewDefinition != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.previewDefinitionIndex, rowIndex, realmGet$previewDefinition, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.previewDefinitionIndex, rowIndex, false);
                        }
                        String realmGet$userName = templateDefinitionObj.realmGet$userName();
                        if (realmGet$userName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
                        }
                        String realmGet$userAvatarURL = templateDefinitionObj.realmGet$userAvatarURL();
                        if (realmGet$userAvatarURL != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userAvatarURLIndex, rowIndex, realmGet$userAvatarURL, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.userAvatarURLIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(TemplateItem.class)) {
                    int initTrigger = TemplateItemRealmProxy.initTrigger;
                    Table table = realm.getTable(TemplateItem.class);
                    long tableNativePtr = table.getNativePtr();
                    TemplateItemRealmProxy.TemplateItemColumnInfo columnInfo = (TemplateItemRealmProxy.TemplateItemColumnInfo) realm.getSchema().getColumnInfo(TemplateItem.class);
                    // TemplateItem rows are matched on templateId. All nineteen non-key columns
                    // are then written, each nullable one with an explicit null when the field is
                    // null.
                    long pkColumnIndex = columnInfo.templateIdIndex;
                    while (iterator.hasNext()) {
                        TemplateItemRealmProxyInterface templateItemObj = (TemplateItem) iterator.next();
                        if (cache.containsKey(templateItemObj)) {
                            continue;
                        }

                        if (templateItemObj instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) templateItemObj;
                            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(templateItemObj, proxy.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        String primaryKeyValue = templateItemObj.realmGet$templateId();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        // A new row is created only when no row holds this key. An existing row is
                        // updated in place, so its index stays the same.
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(templateItemObj, rowIndex);
                        String realmGet$name = templateItemObj.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                        }
                        String realmGet$remark = templateItemObj.realmGet$remark();
                        if (realmGet$remark != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
                        }
                        String realmGet$icon = templateItemObj.realmGet$icon();
                        if (realmGet$icon != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.iconIndex, rowIndex, false);
                        }
                        // Numeric columns are primitives and are always overwritten, so zero in
                        // the object replaces any stored count or time.
                        Table.nativeSetLong(tableNativePtr, columnInfo.sourceIndex, rowIndex, templateItemObj.realmGet$source(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.useCountIndex, rowIndex, templateItemObj.realmGet$useCount(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.viewCountIndex, rowIndex, templateItemObj.realmGet$viewCount(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, templateItemObj.realmGet$createTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, templateItemObj.realmGet$updateTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.useTimeIndex, rowIndex, templateItemObj.realmGet$useTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.deletedIndex, rowIndex, templateItemObj.realmGet$deleted(), false);
                        // The boxed dataChanged is written as true, false or an explicit null, so
                        // that a previous value does not persist.
                        Boolean realmGet$dataChanged = templateItemObj.realmGet$dataChanged();
                        if (realmGet$dataChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.dataChangedIndex, rowIndex, realmGet$dataChanged, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.dataChangedIndex, rowIndex, false);
                        }
                        String realmGet$defaultImage = templateItemObj.realmGet$defaultImage();
                        if (realmGet$defaultImage != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.defaultImageIndex, rowIndex, realmGet$defaultImage, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.defaultImageIndex, rowIndex, false);
                        }
                        String realmGet$darkImage = templateItemObj.realmGet$darkImage();
                        if (realmGet$darkImage != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.darkImageIndex, rowIndex, realmGet$darkImage, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.darkImageIndex, rowIndex, false);
                        }
                        String realmGet$tag = templateItemObj.realmGet$tag();
                        if (realmGet$tag != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, realmGet$tag, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.tagIndex, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.publishIndex, rowIndex, templateItemObj.realmGet$publish(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, templateItemObj.realmGet$userId(), false);
                        String realmGet$userName = templateItemObj.realmGet$userName();
                        if (realmGet$userName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
                        }
                        String realmGet$userPhoto = templateItemObj.realmGet$userPhoto();
                        if (realmGet$userPhoto != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.userPhotoIndex, rowIndex, realmGet$userPhoto, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.userPhotoIndex, rowIndex, false);
                        }
                    }
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, up to the given depth. The cache maps each
     * source to a CacheData that holds the copy and the smallest depth at which it was filled, so
     * an object reached again is not copied twice.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken without checking for a proxy. Dispatch therefore matches only
        // when realmObject is a proxy subclass of one of the model classes.
        Class clazz = realmObject.getClass().getSuperclass();
        // Stays null if maxDepth is negative. In that case each branch returns null without
        // touching the cache.
        RealmObject copy = null;

        if (clazz.equals(TemplateOperation.class)) {
            TemplateOperationRealmProxyInterface source = (TemplateOperation) realmObject;
            int initTrigger = TemplateOperationRealmProxy.initTrigger;
            // A negative depth means the object lies beyond the copy limit. For example, maxDepth
            // -1 returns null while maxDepth 0 still copies every field.
            if (maxDepth >= 0) {
                // The lookup is by source identity. A hit means the source was already copied in
                // this detach call.
                RealmObjectProxy.CacheData cachedObject = cache.get(source);
                TemplateOperation unmanagedObject;
                if (cachedObject == null) {
                    unmanagedObject = new TemplateOperation();
                    ((Map) cache).put(source, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
                    copy = unmanagedObject;
                } else {
                    // A cached copy filled at depth 0 or less is already as complete as this call
                    // could make it, so it is returned unchanged.
                    if (cachedObject.minDepth <= 0) {
                        copy = (TemplateOperation) cachedObject.object;
                        return (E) clazz.cast(copy);
                    }
                    // A cached copy recorded at a greater depth is reused, but it is marked depth
                    // 0 and its fields are written again below.
                    unmanagedObject = (TemplateOperation) cachedObject.object;
                    cachedObject.minDepth = 0;
                    copy = unmanagedObject;
                }
                // Every persisted field is copied through the proxy getters, including the primary
                // key. These classes have no link fields, so maxDepth only affects whether a copy
                // is made.
                unmanagedObject.realmSet$id(source.realmGet$id());
                unmanagedObject.realmSet$templateId(source.realmGet$templateId());
                unmanagedObject.realmSet$operationType(source.realmGet$operationType());
                unmanagedObject.realmSet$operationContent(source.realmGet$operationContent());
                unmanagedObject.realmSet$createTime(source.realmGet$createTime());
            }
            // Returns the filled copy, the cached one, or null when maxDepth was negative.
            return (E) clazz.cast(copy);
        } else if (clazz.equals(TemplateDefinition.class)) {
            TemplateDefinitionRealmProxyInterface source = (TemplateDefinition) realmObject;
            int initTrigger = TemplateDefinitionRealmProxy.initTrigger;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData cachedObject = cache.get(source);
                TemplateDefinition unmanagedObject;
                if (cachedObject == null) {
                    unmanagedObject = new TemplateDefinition();
                    ((Map) cache).put(source, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
                    copy = unmanagedObject;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        copy = (TemplateDefinition) cachedObject.object;
                        return (E) clazz.cast(copy);
                    }
                    unmanagedObject = (TemplateDefinition) cachedObject.object;
                    cachedObject.minDepth = 0;
                    copy = unmanagedObject;
                }
                // TemplateDefinition copies its key and four strings. Nulls are copied as nulls.
                unmanagedObject.realmSet$templateId(source.realmGet$templateId());
                unmanagedObject.realmSet$mainDefinition(source.realmGet$mainDefinition());
                unmanagedObject.realmSet$previewDefinition(source.realmGet$previewDefinition());
                unmanagedObject.realmSet$userName(source.realmGet$userName());
                unmanagedObject.realmSet$userAvatarURL(source.realmGet$userAvatarURL());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(TemplateItem.class)) {
            TemplateItemRealmProxyInterface source = (TemplateItem) realmObject;
            int initTrigger = TemplateItemRealmProxy.initTrigger;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData cachedObject = cache.get(source);
                TemplateItem unmanagedObject;
                if (cachedObject == null) {
                    unmanagedObject = new TemplateItem();
                    ((Map) cache).put(source, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
                    copy = unmanagedObject;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        copy = (TemplateItem) cachedObject.object;
                        return (E) clazz.cast(copy);
                    }
                    unmanagedObject = (TemplateItem) cachedObject.object;
                    cachedObject.minDepth = 0;
                    copy = unmanagedObject;
                }
                // All nineteen TemplateItem fields plus the key are copied, including the boxed
                // dataChanged, which may be null.
                unmanagedObject.realmSet$templateId(source.realmGet$templateId());
                unmanagedObject.realmSet$name(source.realmGet$name());
                unmanagedObject.realmSet$remark(source.realmGet$remark());
                unmanagedObject.realmSet$icon(source.realmGet$icon());
                unmanagedObject.realmSet$source(source.realmGet$source());
                unmanagedObject.realmSet$useCount(source.realmGet$useCount());
                unmanagedObject.realmSet$viewCount(source.realmGet$viewCount());
                unmanagedObject.realmSet$createTime(source.realmGet$createTime());
                unmanagedObject.realmSet$updateTime(source.realmGet$updateTime());
                unmanagedObject.realmSet$useTime(source.realmGet$useTime());
                unmanagedObject.realmSet$deleted(source.realmGet$deleted());
                unmanagedObject.realmSet$dataChanged(source.realmGet$dataChanged());
                unmanagedObject.realmSet$defaultImage(source.realmGet$defaultImage());
                unmanagedObject.realmSet$darkImage(source.realmGet$darkImage());
                unmanagedObject.realmSet$tag(source.realmGet$tag());
                unmanagedObject.realmSet$publish(source.realmGet$publish());
                unmanagedObject.realmSet$userId(source.realmGet$userId());
                unmanagedObject.realmSet$userName(source.realmGet$userName());
                unmanagedObject.realmSet$userPhoto(source.realmGet$userPhoto());
            }
            return (E) clazz.cast(copy);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Copies an object into this realm, or, when update is true and the primary key already
     * exists, writes its fields over the stored row. The result is a managed proxy. The cache maps
     * each source to its managed counterpart, so one source maps to one row within a single call.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Both proxies and unmanaged instances resolve to their model class here, unlike
        // createDetachedCopy, which always takes the superclass.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        // updateExisting becomes true only when update was requested and a row with the same key
        // was found. Only then is one of the existing proxies below set.
        boolean updateExisting = false;
        TemplateOperationRealmProxy existingOperation = null;
        TemplateDefinitionRealmProxy existingDefinition = null;
        TemplateItemRealmProxy existingItem = null;

        if (clazz.equals(TemplateOperation.class)) {
            // Column info is read from the schema for the target realm, so the indices passed to
            // the builder match this file.
            TemplateOperationRealmProxy.TemplateOperationColumnInfo columnInfo = (TemplateOperationRealmProxy.TemplateOperationColumnInfo) realm.getSchema().getColumnInfo(TemplateOperation.class);
            TemplateOperationRealmProxyInterface templateOperation = (TemplateOperation) obj;
            int initTrigger = TemplateOperationRealmProxy.initTrigger;
            // A managed proxy from another thread is rejected, and one from a realm at the same
            // path is returned as is. A managed proxy from a different file on the same thread is
            // copied like an unmanaged object.
            if (templateOperation instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) templateOperation;
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    // Realm objects are bound to their thread. A proxy from a realm on another
                    // thread cannot be read here, so the call fails before any lookup or write.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same thread and same file path means the object already lives in this realm,
                    // so no copy or update is made.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(templateOperation);
                    }
                }
            }
            // The thread-local context carries the realm, row and column info into the proxy
            // constructor call. It is cleared after each construction so that the next proxy built
            // on this thread does not pick it up.
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            // A source already copied in this operation returns the same managed proxy instead of
            // a second row.
            RealmObjectProxy cachedRealmObject = cache.get(templateOperation);
            if (cachedRealmObject != null) {
                templateOperation = (TemplateOperation) cachedRealmObject;
            } else {
                // With update, the stored row is looked up by the id primary key. If found, a
                // proxy is bound to it and cached for this source.
                if (update) {
                    Table table = realm.getTable(TemplateOperation.class);
                    long rowIndex = table.findFirstString(columnInfo.idIndex, templateOperation.realmGet$id());
                    if (rowIndex != -1L) {
                        // The finally block clears the context even if the row lookup or proxy
                        // construction throws.
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                            existingOperation = new TemplateOperationRealmProxy();
                            ((Map) cache).put(templateOperation, existingOperation);
                        } finally {
                            objectContext.clear();
                        }
                        // Set only when a row was found. An update request whose key is not stored
                        // falls through to the create branch below.
                        updateExisting = update;
                    }
                } else {
                    // Without update, updateExisting stays false, so a new object is always built
                    // in the branch below.
                    updateExisting = update;
                }
                // The builder collects every field value, with the primary key first, against the
                // existing table.
                if (updateExisting) {
                    Table table = realm.getTable(TemplateOperation.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                    builder.addString(columnInfo.idIndex, templateOperation.realmGet$id());
                    builder.addString(columnInfo.templateIdIndex, templateOperation.realmGet$templateId());
                    builder.addString(columnInfo.operationTypeIndex, templateOperation.realmGet$operationType());
                    builder.addString(columnInfo.operationContentIndex, templateOperation.realmGet$operationContent());
                    builder.addInteger(columnInfo.createTimeIndex, templateOperation.realmGet$createTime());
                    builder.z();
                    // The proxy bound to the found row is returned, not the source object.
                    templateOperation = existingOperation;
                } else {
                    // The cache is checked once more before creating anything, so a copy recorded
                    // for this source is returned instead of a second row.
                    RealmObjectProxy cachedCopy = cache.get(templateOperation);
                    if (cachedCopy != null) {
                        templateOperation = (TemplateOperation) cachedCopy;
                    } else {
                        Table table = realm.getTable(TemplateOperation.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                        builder.addString(columnInfo.idIndex, templateOperation.realmGet$id());
                        builder.addString(columnInfo.templateIdIndex, templateOperation.realmGet$templateId());
                        builder.addString(columnInfo.operationTypeIndex, templateOperation.realmGet$operationType());
                        builder.addString(columnInfo.operationContentIndex, templateOperation.realmGet$operationContent());
                        builder.addInteger(columnInfo.createTimeIndex, templateOperation.realmGet$createTime());
                        // createNewObject makes the row from the values collected in the builder.
                        // The context is then set to that row, and the proxy constructed next is
                        // bound to it.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                        newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(TemplateOperation.class), false, Collections.emptyList());
                        TemplateOperationRealmProxyInterface managedCopy = new TemplateOperationRealmProxy();
                        newObjectContext.clear();
                        ((Map) cache).put(templateOperation, managedCopy);
                        templateOperation = managedCopy;
                    }
                }
            }
            // The result is cast to the model class. The caller receives a managed proxy or, on
            // the early returns, the object it passed in.
            return (E) clazz.cast(templateOperation);
        } else if (clazz.equals(TemplateDefinition.class)) {
            // This branch has the same flow as the TemplateOperation branch, with templateId as
            // the key column used for the update lookup.
            TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo columnInfo = (TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo) realm.getSchema().getColumnInfo(TemplateDefinition.class);
            TemplateDefinitionRealmProxyInterface templateDefinition = (TemplateDefinition) obj;
            int initTrigger = TemplateDefinitionRealmProxy.initTrigger;
            if (templateDefinition instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) templateDefinition;
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(templateDefinition);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = cache.get(templateDefinition);
            if (cachedRealmObject != null) {
                templateDefinition = (TemplateDefinition) cachedRealmObject;
            } else {
                // With update, an existing TemplateDefinition is found by templateId. For example,
                // a stored "d1" is reused and its four string columns are rewritten by the builder
                // below.
                if (update) {
                    Table table = realm.getTable(TemplateDefinition.class);
                    long rowIndex = table.findFirstString(columnInfo.templateIdIndex, templateDefinition.realmGet$templateId());
                    if (rowIndex != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                            existingDefinition = new TemplateDefinitionRealmProxy();
                            ((Map) cache).put(templateDefinition, existingDefinition);
                        } finally {
                            objectContext.clear();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                }
                if (updateExisting) {
                    Table table = realm.getTable(TemplateDefinition.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                    builder.addString(columnInfo.templateIdIndex, templateDefinition.realmGet$templateId());
                    builder.addString(columnInfo.mainDefinitionIndex, templateDefinition.realmGet$mainDefinition());
                    builder.addString(columnInfo.previewDefinitionIndex, templateDefinition.realmGet$previewDefinition());
                    builder.addString(columnInfo.userNameIndex, templateDefinition.realmGet$userName());
                    builder.addString(columnInfo.userAvatarURLIndex, templateDefinition.realmGet$userAvatarURL());
                    builder.z();
                    // Returns the proxy for the row found by templateId.
                    templateDefinition = existingDefinition;
                } else {
                    RealmObjectProxy cachedCopy = cache.get(templateDefinition);
                    if (cachedCopy != null) {
                        templateDefinition = (TemplateDefinition) cachedCopy;
                    } else {
                        Table table = realm.getTable(TemplateDefinition.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                        builder.addString(columnInfo.templateIdIndex, templateDefinition.realmGet$templateId());
                        builder.addString(columnInfo.mainDefinitionIndex, templateDefinition.realmGet$mainDefinition());
                        builder.addString(columnInfo.previewDefinitionIndex, templateDefinition.realmGet$previewDefinition());
                        builder.addString(columnInfo.userNameIndex, templateDefinition.realmGet$userName());
                        builder.addString(columnInfo.userAvatarURLIndex, templateDefinition.realmGet$userAvatarURL());
                        // A new TemplateDefinition row is created from the five collected values,
                        // then bound to a fresh proxy through the context.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                        newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(TemplateDefinition.class), false, Collections.emptyList());
                        TemplateDefinitionRealmProxyInterface managedCopy = new TemplateDefinitionRealmProxy();
                        newObjectContext.clear();
                        ((Map) cache).put(templateDefinition, managedCopy);
                        templateDefinition = managedCopy;
                    }
                }
            }
            return (E) clazz.cast(templateDefinition);
        } else if (clazz.equals(TemplateItem.class)) {
            // This branch has the same flow for TemplateItem, keyed on templateId, with nineteen
            // non-key fields given to the builder.
            TemplateItemRealmProxy.TemplateItemColumnInfo columnInfo = (TemplateItemRealmProxy.TemplateItemColumnInfo) realm.getSchema().getColumnInfo(TemplateItem.class);
            TemplateItemRealmProxyInterface templateItem = (TemplateItem) obj;
            int initTrigger = TemplateItemRealmProxy.initTrigger;
            if (templateItem instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) templateItem;
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(templateItem);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = cache.get(templateItem);
            if (cachedRealmObject != null) {
                templateItem = (TemplateItem) cachedRealmObject;
            } else {
                if (update) {
                    Table table = realm.getTable(TemplateItem.class);
                    // The update lookup uses the item's templateId. If no row matches,
                    // updateExisting stays false and a new row is built.
                    long rowIndex = table.findFirstString(columnInfo.templateIdIndex, templateItem.realmGet$templateId());
                    if (rowIndex != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                            existingItem = new TemplateItemRealmProxy();
                            ((Map) cache).put(templateItem, existingItem);
                        } finally {
                            objectContext.clear();
                        }
                        updateExisting = update;
                    }
                } else {
                    updateExisting = update;
                }
                if (updateExisting) {
                    Table table = realm.getTable(TemplateItem.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                    builder.addString(columnInfo.templateIdIndex, templateItem.realmGet$templateId());
                    builder.addString(columnInfo.nameIndex, templateItem.realmGet$name());
                    builder.addString(columnInfo.remarkIndex, templateItem.realmGet$remark());
                    builder.addString(columnInfo.iconIndex, templateItem.realmGet$icon());
                    builder.addInteger(columnInfo.sourceIndex, templateItem.realmGet$source());
                    builder.addInteger(columnInfo.useCountIndex, templateItem.realmGet$useCount());
                    builder.addInteger(columnInfo.viewCountIndex, templateItem.realmGet$viewCount());
                    builder.addInteger(columnInfo.createTimeIndex, templateItem.realmGet$createTime());
                    builder.addInteger(columnInfo.updateTimeIndex, templateItem.realmGet$updateTime());
                    builder.addInteger(columnInfo.useTimeIndex, templateItem.realmGet$useTime());
                    builder.addInteger(columnInfo.deletedIndex, templateItem.realmGet$deleted());
                    // The boxed dataChanged goes to addBoolean and may be null.
                    builder.addBoolean(columnInfo.dataChangedIndex, templateItem.realmGet$dataChanged());
                    builder.addString(columnInfo.defaultImageIndex, templateItem.realmGet$defaultImage());
                    builder.addString(columnInfo.darkImageIndex, templateItem.realmGet$darkImage());
                    builder.addString(columnInfo.tagIndex, templateItem.realmGet$tag());
                    builder.addInteger(columnInfo.publishIndex, templateItem.realmGet$publish());
                    builder.addInteger(columnInfo.userIdIndex, templateItem.realmGet$userId());
                    builder.addString(columnInfo.userNameIndex, templateItem.realmGet$userName());
                    builder.addString(columnInfo.userPhotoIndex, templateItem.realmGet$userPhoto());
                    builder.z();
                    templateItem = existingItem;
                } else {
                    RealmObjectProxy cachedCopy = cache.get(templateItem);
                    if (cachedCopy != null) {
                        templateItem = (TemplateItem) cachedCopy;
                    } else {
                        Table table = realm.getTable(TemplateItem.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                        builder.addString(columnInfo.templateIdIndex, templateItem.realmGet$templateId());
                        builder.addString(columnInfo.nameIndex, templateItem.realmGet$name());
                        builder.addString(columnInfo.remarkIndex, templateItem.realmGet$remark());
                        builder.addString(columnInfo.iconIndex, templateItem.realmGet$icon());
                        builder.addInteger(columnInfo.sourceIndex, templateItem.realmGet$source());
                        builder.addInteger(columnInfo.useCountIndex, templateItem.realmGet$useCount());
                        builder.addInteger(columnInfo.viewCountIndex, templateItem.realmGet$viewCount());
                        builder.addInteger(columnInfo.createTimeIndex, templateItem.realmGet$createTime());
                        builder.addInteger(columnInfo.updateTimeIndex, templateItem.realmGet$updateTime());
                        builder.addInteger(columnInfo.useTimeIndex, templateItem.realmGet$useTime());
                        builder.addInteger(columnInfo.deletedIndex, templateItem.realmGet$deleted());
                        builder.addBoolean(columnInfo.dataChangedIndex, templateItem.realmGet$dataChanged());
                        builder.addString(columnInfo.defaultImageIndex, templateItem.realmGet$defaultImage());
                        builder.addString(columnInfo.darkImageIndex, templateItem.realmGet$darkImage());
                        builder.addString(columnInfo.tagIndex, templateItem.realmGet$tag());
                        builder.addInteger(columnInfo.publishIndex, templateItem.realmGet$publish());
                        builder.addInteger(columnInfo.userIdIndex, templateItem.realmGet$userId());
                        builder.addString(columnInfo.userNameIndex, templateItem.realmGet$userName());
                        builder.addString(columnInfo.userPhotoIndex, templateItem.realmGet$userPhoto());
                        // The new row holds every field collected above. The proxy built next is
                        // bound to it through the thread-local context.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                        newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(TemplateItem.class), false, Collections.emptyList());
                        TemplateItemRealmProxyInterface managedCopy = new TemplateItemRealmProxy();
                        newObjectContext.clear();
                        ((Map) cache).put(templateItem, managedCopy);
                        templateItem = managedCopy;
                    }
                }
            }
            return (E) clazz.cast(templateItem);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Constructs a proxy bound to an existing row. The context is filled before the proxy is
     * constructed and cleared in finally, so a failed lookup or constructor leaves no realm or row
     * bound in the thread-local for the next object built on this thread.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
            // The context is set before the null check on clazz. A null class still throws inside
            // the try, so the finally clear still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

            if (clazz.equals(TemplateOperation.class)) {
                return clazz.cast(new TemplateOperationRealmProxy());
            } else if (clazz.equals(TemplateDefinition.class)) {
                return clazz.cast(new TemplateDefinitionRealmProxy());
            } else if (clazz.equals(TemplateItem.class)) {
                return clazz.cast(new TemplateItemRealmProxy());
            } else {
                // An unknown class throws, but the finally block still clears the context first.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    /**
     * Creates or updates one object from a JSONObject. The primary key picks an existing row when
     * update is true and otherwise becomes the key of a new object. Each other key present in the
     * JSON is then written, and keys absent from the JSON leave the field as it is.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclude list means no field is left out when createObjectInternal builds a new
        // object.
        final List<String> excludeFields = Collections.<String> emptyList();
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        if (clazz.equals(TemplateOperation.class)) {
            int initTrigger = TemplateOperationRealmProxy.initTrigger;
            TemplateOperationRealmProxy obj = null;
            // With update, the stored row is searched for by the JSON id. In org.json, isNull is
            // also true when the key is absent, so a missing id skips the search.
            if (update) {
                final Table table = realm.getTable(TemplateOperation.class);
                final long pkColumnIndex = ((TemplateOperationRealmProxy.TemplateOperationColumnInfo) realm.getSchema().getColumnInfo(TemplateOperation.class)).idIndex;
                long rowIndex;
                if (!json.isNull("id")) {
                    rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                } else {
                    rowIndex = -1L;
                }
                // A found row is wrapped in a proxy through the thread-local context, which the
                // finally block clears again.
                if (rowIndex != -1L) {
                    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TemplateOperation.class), false, Collections.<String> emptyList());
                        obj = new TemplateOperationRealmProxy();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // No existing row, or no update requested, means a new object is created with the JSON
            // key. An explicit JSON null is passed on as a null primary key.
            if (obj == null) {
                if (json.has("id")) {
                    if (json.isNull("id")) {
                        obj = (TemplateOperationRealmProxy) realm.createObjectInternal(TemplateOperation.class, null, true, excludeFields);
                    } else {
                        obj = (TemplateOperationRealmProxy) realm.createObjectInternal(TemplateOperation.class, json.getString("id"), true, excludeFields);
                    }
                } else {
                    // For example, {"templateId":"t1"} with no id reaches this exception, whether
                    // or not update is true, because the lookup above already counted it as not
                    // found.
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
            }
            // Nullable strings follow three cases: an absent key leaves the field unchanged, JSON
            // null sets null, and any other value is set through getString.
            if (json.has("templateId")) {
                if (json.isNull("templateId")) {
                    obj.realmSet$templateId(null);
                } else {
                    obj.realmSet$templateId(json.getString("templateId"));
                }
            }
            if (json.has("operationType")) {
                if (json.isNull("operationType")) {
                    obj.realmSet$operationType(null);
                } else {
                    obj.realmSet$operationType(json.getString("operationType"));
                }
            }
            if (json.has("operationContent")) {
                if (json.isNull("operationContent")) {
                    obj.realmSet$operationContent(null);
                } else {
                    obj.realmSet$operationContent(json.getString("operationContent"));
                }
            }
            // createTime is a primitive, so a JSON null is rejected. The object has already been
            // created or fetched at this point, so the exception comes after the row exists.
            if (json.has("createTime")) {
                if (json.isNull("createTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    obj.realmSet$createTime(json.getLong("createTime"));
                }
            }
            // The proxy returned is managed, either the existing row's proxy or the newly created
            // object.
            return (E) clazz.cast(obj);
        } else if (clazz.equals(TemplateDefinition.class)) {
            int initTrigger = TemplateDefinitionRealmProxy.initTrigger;
            TemplateDefinitionRealmProxy obj = null;
            // TemplateDefinition uses templateId as both the lookup key and the creation key.
            if (update) {
                final Table table = realm.getTable(TemplateDefinition.class);
                final long pkColumnIndex = ((TemplateDefinitionRealmProxy.TemplateDefinitionColumnInfo) realm.getSchema().getColumnInfo(TemplateDefinition.class)).templateIdIndex;
                long rowIndex;
                if (!json.isNull("templateId")) {
                    rowIndex = table.findFirstString(pkColumnIndex, json.getString("templateId"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TemplateDefinition.class), false, Collections.<String> emptyList());
                        obj = new TemplateDefinitionRealmProxy();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Same rule as above: when no row was found, a JSON without templateId is rejected,
            // and an explicit null becomes a null key.
            if (obj == null) {
                if (json.has("templateId")) {
                    if (json.isNull("templateId")) {
                        obj = (TemplateDefinitionRealmProxy) realm.createObjectInternal(TemplateDefinition.class, null, true, excludeFields);
                    } else {
                        obj = (TemplateDefinitionRealmProxy) realm.createObjectInternal(TemplateDefinition.class, json.getString("templateId"), true, excludeFields);
                    }
                } else {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'templateId'.");
                }
            }
            // The four definition strings follow the same absent/null/value pattern as the
            // operation fields.
            if (json.has("mainDefinition")) {
                if (json.isNull("mainDefinition")) {
                    obj.realmSet$mainDefinition(null);
                } else {
                    obj.realmSet$mainDefinition(json.getString("mainDefinition"));
                }
            }
            if (json.has("previewDefinition")) {
                if (json.isNull("previewDefinition")) {
                    obj.realmSet$previewDefinition(null);
                } else {
                    obj.realmSet$previewDefinition(json.getString("previewDefinition"));
                }
            }
            if (json.has("userName")) {
                if (json.isNull("userName")) {
                    obj.realmSet$userName(null);
                } else {
                    obj.realmSet$userName(json.getString("userName"));
                }
            }
            if (json.has("userAvatarURL")) {
                if (json.isNull("userAvatarURL")) {
                    obj.realmSet$userAvatarURL(null);
                } else {
                    obj.realmSet$userAvatarURL(json.getString("userAvatarURL"));
                }
            }
            return (E) clazz.cast(obj);
        } else if (clazz.equals(TemplateItem.class)) {
            int initTrigger = TemplateItemRealmProxy.initTrigger;
            TemplateItemRealmProxy obj = null;
            // TemplateItem is looked up by templateId. For example, {"templateId":"t1","name":"x"}
            // with update true and "t1" stored changes only name on that row.
            if (update) {
                final Table table = realm.getTable(TemplateItem.class);
                final long pkColumnIndex = ((TemplateItemRealmProxy.TemplateItemColumnInfo) realm.getSchema().getColumnInfo(TemplateItem.class)).templateIdIndex;
                long rowIndex;
                if (!json.isNull("templateId")) {
                    rowIndex = table.findFirstString(pkColumnIndex, json.getString("templateId"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TemplateItem.class), false, Collections.<String> emptyList());
                        obj = new TemplateItemRealmProxy();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Without a matching row, a new item is created with the JSON templateId, or null if
            // the JSON holds an explicit null.
            if (obj == null) {
                if (json.has("templateId")) {
                    if (json.isNull("templateId")) {
                        obj = (TemplateItemRealmProxy) realm.createObjectInternal(TemplateItem.class, null, true, excludeFields);
                    } else {
                        obj = (TemplateItemRealmProxy) realm.createObjectInternal(TemplateItem.class, json.getString("templateId"), true, excludeFields);
                    }
                } else {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'templateId'.");
                }
            }
            // Nullable string fields accept JSON null. An absent key keeps the current value,
            // which on a new object is whatever creation gave it.
            if (json.has("name")) {
                if (json.isNull("name")) {
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name(json.getString("name"));
                }
            }
            if (json.has("remark")) {
                if (json.isNull("remark")) {
                    obj.realmSet$remark(null);
                } else {
                    obj.realmSet$remark(json.getString("remark"));
                }
            }
            if (json.has("icon")) {
                if (json.isNull("icon")) {
                    obj.realmSet$icon(null);
                } else {
                    obj.realmSet$icon(json.getString("icon"));
                }
            }
            // The seven long fields from source through deleted, and later publish and userId,
            // reject JSON null. For example, {"templateId":"t1","useCount":null} fails here after
            // the row for "t1" already exists.
            if (json.has("source")) {
                if (json.isNull("source")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
                } else {
                    obj.realmSet$source(json.getLong("source"));
                }
            }
            if (json.has("useCount")) {
                if (json.isNull("useCount")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useCount' to null.");
                } else {
                    obj.realmSet$useCount(json.getLong("useCount"));
                }
            }
            if (json.has("viewCount")) {
                if (json.isNull("viewCount")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'viewCount' to null.");
                } else {
                    obj.realmSet$viewCount(json.getLong("viewCount"));
                }
            }
            if (json.has("createTime")) {
                if (json.isNull("createTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    obj.realmSet$createTime(json.getLong("createTime"));
                }
            }
            if (json.has("updateTime")) {
                if (json.isNull("updateTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    obj.realmSet$updateTime(json.getLong("updateTime"));
                }
            }
            if (json.has("useTime")) {
                if (json.isNull("useTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useTime' to null.");
                } else {
                    obj.realmSet$useTime(json.getLong("useTime"));
                }
            }
            if (json.has("deleted")) {
                if (json.isNull("deleted")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                } else {
                    obj.realmSet$deleted(json.getLong("deleted"));
                }
            }
            // dataChanged is a boxed Boolean, so unlike the numeric fields it accepts JSON null
            // and is set to null.
            if (json.has("dataChanged")) {
                if (json.isNull("dataChanged")) {
                    obj.realmSet$dataChanged(null);
                } else {
                    obj.realmSet$dataChanged(json.getBoolean("dataChanged"));
                }
            }
            if (json.has("defaultImage")) {
                if (json.isNull("defaultImage")) {
                    obj.realmSet$defaultImage(null);
                } else {
                    obj.realmSet$defaultImage(json.getString("defaultImage"));
                }
            }
            if (json.has("darkImage")) {
                if (json.isNull("darkImage")) {
                    obj.realmSet$darkImage(null);
                } else {
                    obj.realmSet$darkImage(json.getString("darkImage"));
                }
            }
            if (json.has("tag")) {
                if (json.isNull("tag")) {
                    obj.realmSet$tag(null);
                } else {
                    obj.realmSet$tag(json.getString("tag"));
                }
            }
            // publish is a primitive long, so a JSON null is rejected as for the other numeric
            // fields.
            if (json.has("publish")) {
                if (json.isNull("publish")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'publish' to null.");
                } else {
                    obj.realmSet$publish(json.getLong("publish"));
                }
            }
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                } else {
                    obj.realmSet$userId(json.getLong("userId"));
                }
            }
            // The last two strings are nullable and follow the same three-case pattern.
            if (json.has("userName")) {
                if (json.isNull("userName")) {
                    obj.realmSet$userName(null);
                } else {
                    obj.realmSet$userName(json.getString("userName"));
                }
            }
            if (json.has("userPhoto")) {
                if (json.isNull("userPhoto")) {
                    obj.realmSet$userPhoto(null);
                } else {
                    obj.realmSet$userPhoto(json.getString("userPhoto"));
                }
            }
            // The item is returned cast to the requested class after all present keys are written.
            return (E) clazz.cast(obj);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the shared unmodifiable set built in the static initializer, so every call gets the
     * same instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return supportedClasses;
    }

    /**
     * Returns a constant true, with no state or input involved.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
