/*
 * Wraps another Realm mediator and exposes only a chosen subset of its model classes. The
 * constructor fixes that subset once, as the requested classes that the delegate also knows. Each
 * per-class operation then checks its class against the subset and either throws
 * IllegalArgumentException or forwards the call unchanged to the delegate. Schema queries return
 * the subset itself, or the delegate's schema map filtered to it.
 */
package app.realm2;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link RealmProxyMediator} that will only be able to access a subset of the model classes.
 */
public class RestrictedRealmMediator extends RealmProxyMediator {

    /**
     * Receives every call that passes the class check; it may be null, in which case the allowed
     * set is empty.
     */
    private final RealmProxyMediator delegate;
    /**
     * Read-only intersection of the requested classes and the delegate's classes, returned as is
     * by getModelClasses.
     */
    private final Set<Class<? extends RealmModel>> allowedClasses;

    public RestrictedRealmMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.delegate = delegate;

        // Keep only the requested classes that the delegate actually supports
        Set<Class<? extends RealmModel>> validClasses = new HashSet<>();
        // Example: the delegate knows A, B and C, and A, C and D are requested, so the set becomes
        // A and C; D is dropped silently rather than rejected.
        if (delegate != null) {
            Set<Class<? extends RealmModel>> classesFromDelegate = delegate.getModelClasses();
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (classesFromDelegate.contains(clazz)) {
                    validClasses.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(validClasses);
    }

    /**
     * Shared guard for every per-class override; the message uses the simple class name.
     */
    private void checkModelClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are proxy subclasses, so getOriginalModelClass maps them back to the
        // model class before the lookup; a raw proxy class would never be in the set.
        checkModelClass(Util.getOriginalModelClass(object.getClass()));
        return delegate.copyOrUpdate(realm, object, update, cache, flags);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkModelClass(clazz);
        return delegate.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        checkModelClass(Util.getOriginalModelClass(realmObject.getClass()));
        return delegate.createDetachedCopy(realmObject, maxDepth, cache);
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkModelClass(clazz);
        return delegate.createOrUpdateUsingJsonObject(clazz, realm, json, update);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> result = new HashMap<>();
        // A new map is built on each call; with delegate entries A, B and C and allowed classes A
        // and C, it holds only the A and C entries.
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : delegate.getExpectedObjectSchemaInfoMap().entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkModelClass(clazz);
        // The delegate's protected Impl method cannot be called on another instance from this
        // package, so its public getSimpleClassName is used instead.
        return delegate.getSimpleClassName(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        checkModelClass(Util.getOriginalModelClass(object.getClass()));
        delegate.insert(realm, object, cache);
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first element's class is checked; an empty collection makes next() throw
        // NoSuchElementException before the delegate is reached.
        checkModelClass(Util.getOriginalModelClass(objects.iterator().next().getClass()));
        delegate.insert(realm, objects);
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        checkModelClass(Util.getOriginalModelClass(object.getClass()));
        delegate.insertOrUpdate(realm, object, cache);
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Same first-element check as the collection insert above.
        checkModelClass(Util.getOriginalModelClass(objects.iterator().next().getClass()));
        delegate.insertOrUpdate(realm, objects);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object key, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        checkModelClass(clazz);
        return delegate.newInstance(clazz, key, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    /**
     * Returns the delegate's value, or {@code true} when there is no delegate.
     */
    @Override
    public boolean transformerApplied() {
        return this.delegate == null || this.delegate.transformerApplied();
    }
}
