// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collection;

/** An open Realm file: queries and writes of the app's model objects. */
public class Realm extends BaseRealm {

    static volatile Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;

    Realm(RealmConfiguration configuration) {
        super(configuration, RealmStore.open(configuration));
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            Context appContext = context.getApplicationContext();
            applicationContext = appContext != null ? appContext : context;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Right after init this still returns null until setDefaultConfiguration or getDefaultInstance
     * sets one, whereas Realm's init already sets a default configuration.
     */
    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            configuration = new RealmConfiguration.Builder().build();
            defaultConfiguration = configuration;
        }
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // This method and getDefaultInstance make a new Realm object on each call, where Realm
        // hands back the instance cached for the calling thread and counts references to it.
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        store.copyIn(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            store.copyIn(object, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        store.copyIn(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            store.copyIn(object, true);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store.copyIn(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store.copyIn(object, true);
    }

    /** A detached copy of a stored object, with its values as they are now. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // No check is made that the Realm is open or that the object is managed and not deleted,
        // whereas Realm throws for unmanaged or deleted objects.
        E copy = RealmStore.newInstance(object.getClass());
        RealmStore.copyFields(object, copy);
        return copy;
    }

    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, String json) {
        checkInTransaction();
        return json == null ? null : store.fromJson(clazz, json, false);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        checkInTransaction();
        return json == null ? null : store.fromJson(clazz, json, true);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkInTransaction();
        return json == null ? null : store.fromJson(clazz, json.toString(), true);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return store.create(clazz, primaryKeyValue);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.removeAll(clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
