/*
 * Dispatches persistence operations for eight model classes: Folder, AbConfig, Document,
 * Modification, IapTransaction, KeyValue, TaskRecord and User. Each operation compares the
 * object's class against this list and hands off to that class's helper type or column info. The
 * operations are copying objects into a realm (optionally overwriting by primary key), building
 * plain copies down to a depth limit, creating or updating objects from JSON, and bulk writes that
 * set columns through native table pointers. Every dispatch chain ends by throwing the exception
 * returned by o_2.f, so a new model class must be added to each chain and to the static set.
 * Several paths take a per-thread context from the ThreadLocal a_2.h and call its a() once a proxy
 * is built.
 */
package io.realm;

import com.evtedor.app.database.filemeta.model.AbConfig;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

import app.data.model.Document;
import app.data.model.Folder;
import app.data.model.IapTransaction;
import app.data.model.KeyValue;
import app.data.model.Modification;
import app.data.model.TaskRecord;
import app.data.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm module mediator for the file-meta model classes.
 */
@RealmModule
class FileMetaModuleMediator extends io.realm.internal.o_2 {
    /**
     * Holds the eight model classes handled here. g() returns this same instance. The unmodifiable
     * wrapper makes any add or remove through it throw UnsupportedOperationException, so
     * membership changes only by editing the static block below.
     */
    private static final Set<Class<? extends a0_2>> MODEL_CLASSES;

    static {
        // The initial capacity of 8 matches the eight classes added below. A HashSet keeps no
        // insertion order, so nothing may rely on the order in which g() callers see these
        // classes.
        HashSet modelClasses = new HashSet<>(8);
        modelClasses.add(Folder.class);
        modelClasses.add(AbConfig.class);
        modelClasses.add(Document.class);
        modelClasses.add(Modification.class);
        modelClasses.add(IapTransaction.class);
        modelClasses.add(KeyValue.class);
        modelClasses.add(TaskRecord.class);
        modelClasses.add(User.class);
        // The wrapper is applied only after all eight adds, so the set is complete before any
        // caller can reach it. The modifiable HashSet reference never leaves the static block.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies object into realm and returns the resulting instance. With update true, the row that
     * has the same primary key is written over instead. The model class is resolved first, then
     * each branch follows the same order: a same-path n_2 is returned as is, a mismatched a field
     * throws, a cache hit returns the earlier result, and only then are fields written through
     * OsObjectBuilder. cache maps each source object to its result, so one source reached twice
     * with the same map gets one row. flags is handed unchanged to every builder.
     */
    @Override
    public <E extends a0_2> E a(t_2 realm, E object, boolean update, Map<a0_2, io.realm.internal.n_2> cache, Set<k_2> flags) {
        // For an n_2 instance the superclass is taken, so the equals checks below compare against
        // the model class rather than the runtime subclass. Example: a Folder proxy and new
        // Folder() both resolve to Folder.class and take the same branch.
        Class clazz = object instanceof io.realm.internal.n_2 ? object.getClass().getSuperclass() : object.getClass();
        if (clazz.equals(Folder.class)) {
            // The Folder column info is fetched once and reused by the key lookup and by every
            // builder call on the update branch. Its field f is the key column: it is searched
            // first and written first.
            s0_2.a_2 columnInfo = (s0_2.a_2) realm.C().e(Folder.class);
            t0_2 folder = (Folder) object;
            // Static field read on the proxy class; the value is not used.
            int proxyClassInit = s0_2.u;
            // Only n_2 instances go through this check. A plain Folder skips it, and so does an
            // n_2 whose x1().c() is null; both continue to the cache and copy steps.
            if (folder instanceof io.realm.internal.n_2) {
                io.realm.internal.n_2 proxy = (io.realm.internal.n_2) folder;
                if (proxy.x1().c() != null) {
                    a_2 otherRealm = proxy.x1().c();
                    // The a field of the object's instance and the a field of the target are
                    // compared with !=. Any difference throws before the cache is read or a
                    // builder is created, so nothing is written for this object.
                    if (otherRealm.a != realm.a) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // When the a fields match and the paths are equal, the object is returned
                    // unchanged, with no lookup, no write and no cache entry. When the a fields
                    // match but the path differs, execution falls through and the object is copied
                    // like a plain one.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(folder);
                    }
                }
            }
            // The per-thread context read here is used only by the key lookup on the update
            // branch. The insert branch reads the ThreadLocal again for its new row.
            ThreadLocal objectContext = a_2.h;
            a_2.c_2 context = (a_2.c_2) objectContext.get();
            // A hit means this source was already handled with the same cache map earlier in the
            // call. The stored result is reused, and no row is looked up or written for it again.
            io.realm.internal.n_2 cached = cache.get(folder);
            if (cached != null) {
                folder = (Folder) cached;
            } else {
                t0_2 existing;
                // Only update true leads to a lookup. With update false, existing stays null and
                // the insert branch runs without first checking the key column.
                if (update) {
                    Table table = realm.x0(Folder.class);
                    // table.h receives the key column f and the String key from folder.a(). Its
                    // result is compared with -1 and, when it is not -1, passed to table.s to
                    // reach the row.
                    long rowIndex = table.h(columnInfo.f, folder.a());
                    // A result of -1 means no row matched. Clearing update here sends the object
                    // to the insert branch below, so update true on an absent key behaves like a
                    // plain copy. Example: key "f1" missing from the table gives -1, update
                    // becomes false, and a new row is built.
                    if (rowIndex == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        // The proxy for the found row is constructed between context.g and
                        // context.a. The finally makes a() run even if g or the constructor
                        // throws. The proxy is put in the cache before any field is written, so a
                        // second reference to the same source resolves to this row.
                        try {
                            context.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                            existing = new s0_2();
                            ((Map) cache).put(folder, existing);
                        } finally {
                            context.a();
                        }
                    }
                } else {
                    existing = null;
                }
                // Update branch, reached only when the lookup found a row. Every Folder field, the
                // key included, is handed to the builder in column order f to v.
                if (update) {
                    Table table = realm.x0(Folder.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    // In these calls u receives the String getters, o the long and Long ones, c
                    // the Boolean and d the int, judging by the types the same getters have in the
                    // bulk-write loops further down. Reordering the calls does not change which
                    // column each value goes to, because every call names its column key.
                    builder.u(columnInfo.f, folder.a());
                    builder.u(columnInfo.g, folder.r());
                    builder.u(columnInfo.h, folder.f());
                    builder.o(columnInfo.i, folder.k());
                    builder.o(columnInfo.j, folder.d());
                    builder.o(columnInfo.k, folder.o());
                    builder.o(columnInfo.l, folder.n());
                    builder.o(columnInfo.m, folder.v());
                    builder.o(columnInfo.n, folder.F());
                    builder.o(columnInfo.o, folder.p());
                    // metaChanged is the only Folder value written with c and folderType the only
                    // one written with d. Both keep the same column keys, p and u, on the insert
                    // branch.
                    builder.c(columnInfo.p, folder.G());
                    builder.o(columnInfo.q, folder.y());
                    builder.o(columnInfo.r, folder.z0());
                    builder.o(columnInfo.s, folder.realmGet$groupId());
                    builder.u(columnInfo.t, folder.c1());
                    builder.d(columnInfo.u, folder.A());
                    builder.u(columnInfo.v, folder.i1());
                    // z() ends the update sequence. Unlike y() on the insert branch, nothing is
                    // kept from it and no new proxy is constructed.
                    builder.z();
                    // folder now refers to the proxy built during the lookup. cache already maps
                    // the source object to it.
                    folder = existing;
                } else {
                    // Insert branch, reached when update was false or the lookup gave -1. The
                    // cache is checked again before anything is built.
                    io.realm.internal.n_2 cachedCopy = cache.get(folder);
                    if (cachedCopy != null) {
                        folder = (Folder) cachedCopy;
                    } else {
                        // The builder is filled in the same column order as on the update branch.
                        // A change to Folder's columns must therefore be made in both sequences.
                        Table table = realm.x0(Folder.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                        builder.u(columnInfo.f, folder.a());
                        builder.u(columnInfo.g, folder.r());
                        builder.u(columnInfo.h, folder.f());
                        builder.o(columnInfo.i, folder.k());
                        builder.o(columnInfo.j, folder.d());
                        builder.o(columnInfo.k, folder.o());
                        builder.o(columnInfo.l, folder.n());
                        builder.o(columnInfo.m, folder.v());
                        builder.o(columnInfo.n, folder.F());
                        builder.o(columnInfo.o, folder.p());
                        builder.c(columnInfo.p, folder.G());
                        builder.o(columnInfo.q, folder.y());
                        builder.o(columnInfo.r, folder.z0());
                        builder.o(columnInfo.s, folder.realmGet$groupId());
                        builder.u(columnInfo.t, folder.c1());
                        builder.d(columnInfo.u, folder.A());
                        builder.u(columnInfo.v, folder.i1());
                        // y() returns the UncheckedRow that the new proxy is built on.
                        UncheckedRow row = builder.y();
                        a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                        // The column info for this call is fetched again from realm.C() instead of
                        // reusing columnInfo, and the proxy is constructed right after g receives
                        // the new row.
                        rowContext.g(realm, row, realm.C().e(Folder.class), false, Collections.emptyList());
                        t0_2 newProxy = new s0_2();
                        rowContext.a();
                        ((Map) cache).put(folder, newProxy);
                        // The source is mapped to the new proxy before returning. A later
                        // reference to the same source with this cache then reuses this row
                        // instead of building another.
                        folder = newProxy;
                    }
                }
            }
            // The cast targets the resolved model class. The proxy types built above are assigned
            // to the model types in this branch, so the cast matches the value returned.
            return (E) clazz.cast(folder);
        }
        // AbConfig has no key lookup and no update branch, so update is ignored. Unless the object
        // is returned as is or found in the cache, a new row is always built. Example: calling
        // this twice with the same plain AbConfig and two fresh cache maps yields two rows.
        if (clazz.equals(AbConfig.class)) {
            m0_2.a_2 columnInfo = (m0_2.a_2) realm.C().e(AbConfig.class);
            n0_2 abConfig = (AbConfig) object;
            int proxyClassInit = m0_2.d;
            // The same-thread and same-path rules as for Folder apply here, and they run before
            // any cache use.
            if (abConfig instanceof io.realm.internal.n_2) {
                io.realm.internal.n_2 proxy = (io.realm.internal.n_2) abConfig;
                if (proxy.x1().c() != null) {
                    a_2 otherRealm = proxy.x1().c();
                    if (otherRealm.a != realm.a) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(abConfig);
                    }
                }
            }
            ThreadLocal objectContext = a_2.h;
            a_2.c_2 context = (a_2.c_2) objectContext.get();
            // The same map and key are read twice. A miss on the first read is followed directly
            // by building a new row.
            io.realm.internal.n_2 cached = cache.get(abConfig);
            if (cached != null) {
                abConfig = (AbConfig) cached;
            } else {
                io.realm.internal.n_2 cachedCopy = cache.get(abConfig);
                if (cachedCopy != null) {
                    abConfig = (AbConfig) cachedCopy;
                } else {
                    Table table = realm.x0(AbConfig.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    // key, layerName, experimentName and groupId are Strings written with u. key
                    // goes to column f like any other value, since this class is never searched by
                    // it.
                    builder.u(columnInfo.f, abConfig.realmGet$key());
                    builder.u(columnInfo.g, abConfig.realmGet$layerName());
                    builder.u(columnInfo.h, abConfig.realmGet$experimentName());
                    builder.u(columnInfo.i, abConfig.realmGet$groupId());
                    // startTime and endTime are longs written with o to columns j and k. They are
                    // the last two AbConfig columns.
                    builder.o(columnInfo.j, abConfig.realmGet$startTime());
                    builder.o(columnInfo.k, abConfig.realmGet$endTime());
                    UncheckedRow row = builder.y();
                    a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                    // As for Folder, column info is fetched again and the new proxy is constructed
                    // right after g receives the row from y().
                    rowContext.g(realm, row, realm.C().e(AbConfig.class), false, Collections.emptyList());
                    n0_2 newProxy = new m0_2();
                    rowContext.a();
                    ((Map) cache).put(abConfig, newProxy);
                    abConfig = newProxy;
                }
            }
            return (E) clazz.cast(abConfig);
        }
        // Document takes the same path as Folder: thread and path checks, cache, an optional key
        // lookup, then update or insert. Its key is the String from document.a() in column f, and
        // it has more columns, ending at y.
        if (clazz.equals(Document.class)) {
            q0_2.a_2 columnInfo = (q0_2.a_2) realm.C().e(Document.class);
            r0_2 document = (Document) object;
            int proxyClassInit = q0_2.x;
            if (document instanceof io.realm.internal.n_2) {
                io.realm.internal.n_2 proxy = (io.realm.internal.n_2) document;
                if (proxy.x1().c() != null) {
                    a_2 otherRealm = proxy.x1().c();
                    if (otherRealm.a != realm.a) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(document);
                    }
                }
            }
            ThreadLocal objectContext = a_2.h;
            a_2.c_2 context = (a_2.c_2) objectContext.get();
            io.realm.internal.n_2 cached = cache.get(document);
            if (cached != null) {
                document = (Document) cached;
            } else {
                r0_2 existing;
                if (update) {
                    Table table = realm.x0(Document.class);
                    // The Document key from a() is searched in column f. A -1 result turns the
                    // call into an insert, exactly as for Folder.
                    long rowIndex = table.h(columnInfo.f, document.a());
                    if (rowIndex == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            context.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                            existing = new q0_2();
                            ((Map) cache).put(document, existing);
                        } finally {
                            context.a();
                        }
                    }
                } else {
                    existing = null;
                }
                if (update) {
                    Table table = realm.x0(Document.class);
                    // Update branch for Document. All twenty fields are handed over in column
                    // order f to y, the key included.
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    builder.u(columnInfo.f, document.a());
                    builder.u(columnInfo.g, document.r());
                    builder.u(columnInfo.h, document.f());
                    builder.o(columnInfo.i, document.k());
                    builder.o(columnInfo.j, document.d());
                    builder.o(columnInfo.k, document.o());
                    builder.o(columnInfo.l, document.n());
                    builder.o(columnInfo.m, document.v());
                    // Columns n, o and p receive the three share Strings, and q receives the Long
                    // from t1(). Columns t, u and w below receive the Booleans from G(), u() and
                    // y1() through c.
                    builder.u(columnInfo.n, document.N());
                    builder.u(columnInfo.o, document.S());
                    builder.u(columnInfo.p, document.V0());
                    builder.o(columnInfo.q, document.t1());
                    builder.o(columnInfo.r, document.F());
                    builder.o(columnInfo.s, document.p());
                    builder.c(columnInfo.t, document.G());
                    builder.c(columnInfo.u, document.u());
                    builder.o(columnInfo.v, document.y());
                    builder.c(columnInfo.w, document.y1());
                    builder.o(columnInfo.x, document.R0());
                    // type from l() is the only Document value written with d, to the last column
                    // y.
                    builder.d(columnInfo.y, document.l());
                    // z() ends the update, and document becomes the proxy that was cached during
                    // the lookup.
                    builder.z();
                    document = existing;
                } else {
                    io.realm.internal.n_2 cachedCopy = cache.get(document);
                    if (cachedCopy != null) {
                        document = (Document) cachedCopy;
                    } else {
                        // Insert branch for Document. It repeats the update sequence column for
                        // column and then builds a proxy on the row from y().
                        Table table = realm.x0(Document.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                        builder.u(columnInfo.f, document.a());
                        builder.u(columnInfo.g, document.r());
                        builder.u(columnInfo.h, document.f());
                        builder.o(columnInfo.i, document.k());
                        builder.o(columnInfo.j, document.d());
                        builder.o(columnInfo.k, document.o());
                        builder.o(columnInfo.l, document.n());
                        builder.o(columnInfo.m, document.v());
                        builder.u(columnInfo.n, document.N());
                        builder.u(columnInfo.o, document.S());
                        builder.u(columnInfo.p, document.V0());
                        builder.o(columnInfo.q, document.t1());
                        builder.o(columnInfo.r, document.F());
                        builder.o(columnInfo.s, document.p());
                        builder.c(columnInfo.t, document.G());
                        builder.c(columnInfo.u, document.u());
                        builder.o(columnInfo.v, document.y());
                        builder.c(columnInfo.w, document.y1());
                        builder.o(columnInfo.x, document.R0());
                        builder.d(columnInfo.y, document.l());
                        UncheckedRow row = builder.y();
                        a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                        rowContext.g(realm, row, realm.C().e(Document.class), false, Collections.emptyList());
                        r0_2 newProxy = new q0_2();
                        rowContext.a();
                        ((Map) cache).put(document, newProxy);
                        // The new proxy replaces document and is already in the cache, so the cast
                        // below returns the copy rather than the source.
                        document = newProxy;
                    }
                }
            }
            return (E) clazz.cast(document);
        }
        // Modification is keyed by realmGet$key() rather than a(). Otherwise it follows the Folder
        // flow with five columns, f to j.
        if (clazz.equals(Modification.class)) {
            w0_2.a_2 columnInfo = (w0_2.a_2) realm.C().e(Modification.class);
            x0_2 modification = (Modification) object;
            int proxyClassInit = w0_2.i;
            if (modification instanceof io.realm.internal.n_2) {
                io.realm.internal.n_2 proxy = (io.realm.internal.n_2) modification;
                if (proxy.x1().c() != null) {
                    a_2 otherRealm = proxy.x1().c();
                    if (otherRealm.a != realm.a) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(modification);
                    }
                }
            }
            ThreadLocal objectContext = a_2.h;
            a_2.c_2 context = (a_2.c_2) objectContext.get();
            io.realm.internal.n_2 cached = cache.get(modification);
            if (cached != null) {
                modification = (Modification) cached;
            } else {
                x0_2 existing;
                if (update) {
                    Table table = realm.x0(Modification.class);
                    // The Modification key from realmGet$key() is searched in column f. A -1
                    // result clears update.
                    long rowIndex = table.h(columnInfo.f, modification.realmGet$key());
                    if (rowIndex == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            context.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                            existing = new w0_2();
                            ((Map) cache).put(modification, existing);
                        } finally {
                            context.a();
                        }
                    }
                } else {
                    existing = null;
                }
                if (update) {
                    Table table = realm.x0(Modification.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    builder.u(columnInfo.f, modification.realmGet$key());
                    builder.u(columnInfo.g, modification.l());
                    // folderType from A() is written with d to column h, the same call Folder uses
                    // for its folderType.
                    builder.d(columnInfo.h, modification.A());
                    // a() is written to the ordinary String column i. For this class it is a plain
                    // value and plays no part in the lookup.
                    builder.u(columnInfo.i, modification.a());
                    builder.u(columnInfo.j, modification.J());
                    // z() ends the update, and modification becomes the proxy cached during the
                    // lookup.
                    builder.z();
                    modification = existing;
                } else {
                    io.realm.internal.n_2 cachedCopy = cache.get(modification);
                    if (cachedCopy != null) {
                        modification = (Modification) cachedCopy;
                    } else {
                        // Insert branch for Modification. It writes the same five columns in the
                        // same order and then builds a proxy on the new row.
                        Table table = realm.x0(Modification.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                        builder.u(columnInfo.f, modification.realmGet$key());
                        builder.u(columnInfo.g, modification.l());
                        builder.d(columnInfo.h, modification.A());
                        builder.u(columnInfo.i, modification.a());
                        builder.u(columnInfo.j, modification.J());
                        UncheckedRow row = builder.y();
                        a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                        rowContext.g(realm, row, realm.C().e(Modification.class), false, Collections.emptyList());
                        x0_2 newProxy = new w0_2();
                        rowContext.a();
                        ((Map) cache).put(modification, newProxy);
                        modification = newProxy;
                    }
                }
            }
            return (E) clazz.cast(modification);
        }
        // IapTransaction follows the Folder flow with three String columns. K() is the key in
        // column f, and o1() and q0() fill g and h.
        if (clazz.equals(IapTransaction.class)) {
            u0_2.a_2 columnInfo = (u0_2.a_2) realm.C().e(IapTransaction.class);
            v0_2 transaction = (IapTransaction) object;
            int proxyClassInit = u0_2.g;
            if (transaction instanceof io.realm.internal.n_2) {
                io.realm.internal.n_2 proxy = (io.realm.internal.n_2) transaction;
                if (proxy.x1().c() != null) {
                    a_2 otherRealm = proxy.x1().c();
                    if (otherRealm.a != realm.a) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(transaction);
                    }
                }
            }
            ThreadLocal objectContext = a_2.h;
            a_2.c_2 context = (a_2.c_2) objectContext.get();
            io.realm.internal.n_2 cached = cache.get(transaction);
            if (cached != null) {
                transaction = (IapTransaction) cached;
            } else {
                v0_2 existing;
                if (update) {
                    Table table = realm.x0(IapTransaction.class);
                    // The key from K() is searched in column f. A -1 result turns the call into an
                    // insert.
                    long rowIndex = table.h(columnInfo.f, transaction.K());
                    if (rowIndex == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            context.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                            existing = new u0_2();
                            ((Map) cache).put(transaction, existing);
                        } finally {
                            context.a();
                        }
                    }
                } else {
                    existing = null;
                }
                if (update) {
                    Table table = realm.x0(IapTransaction.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    // All three IapTransaction values are Strings written with u, in the same
                    // order on the update and insert branches.
                    builder.u(columnInfo.f, transaction.K());
                    builder.u(columnInfo.g, transaction.o1());
                    builder.u(columnInfo.h, transaction.q0());
                    builder.z();
                    transaction = existing;
                } else {
                    io.realm.internal.n_2 cachedCopy = cache.get(transaction);
                    if (cachedCopy != null) {
                        transaction = (IapTransaction) cachedCopy;
                    } else {
                        // Insert branch for IapTransaction. The proxy for the new row is cached
                        // before it is returned.
                        Table table = realm.x0(IapTransaction.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                        builder.u(columnInfo.f, transaction.K());
                        builder.u(columnInfo.g, transaction.o1());
                        builder.u(columnInfo.h, transaction.q0());
                        UncheckedRow row = builder.y();
                        a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                        rowContext.g(realm, row, realm.C().e(IapTransaction.class), false, Collections.emptyList());
                        v0_2 newProxy = new u0_2();
                        rowContext.a();
                        ((Map) cache).put(transaction, newProxy);
                        transaction = newProxy;
                    }
                }
            }
            return (E) clazz.cast(transaction);
        }
        // KeyValue follows the Folder flow with two String columns: the key from realmGet$key() in
        // f and I0() in g.
        if (clazz.equals(KeyValue.class)) {
            y0_2.a_2 columnInfo = (y0_2.a_2) realm.C().e(KeyValue.class);
            z0_2 keyValue = (KeyValue) object;
            int proxyClassInit = y0_2.f;
            if (keyValue instanceof io.realm.internal.n_2) {
                io.realm.internal.n_2 proxy = (io.realm.internal.n_2) keyValue;
                if (proxy.x1().c() != null) {
                    a_2 otherRealm = proxy.x1().c();
                    if (otherRealm.a != realm.a) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(keyValue);
                    }
                }
            }
            ThreadLocal objectContext = a_2.h;
            a_2.c_2 context = (a_2.c_2) objectContext.get();
            io.realm.internal.n_2 cached = cache.get(keyValue);
            if (cached != null) {
                keyValue = (KeyValue) cached;
            } else {
                z0_2 existing;
                if (update) {
                    Table table = realm.x0(KeyValue.class);
                    // The key from realmGet$key() is searched in column f, and -1 leads to the
                    // insert branch.
                    long rowIndex = table.h(columnInfo.f, keyValue.realmGet$key());
                    if (rowIndex == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            context.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                            existing = new y0_2();
                            ((Map) cache).put(keyValue, existing);
                        } finally {
                            context.a();
                        }
                    }
                } else {
                    existing = null;
                }
                if (update) {
                    Table table = realm.x0(KeyValue.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    // Update branch for KeyValue. It writes the key and I0() again and ends with
                    // z().
                    builder.u(columnInfo.f, keyValue.realmGet$key());
                    builder.u(columnInfo.g, keyValue.I0());
                    builder.z();
                    keyValue = existing;
                } else {
                    io.realm.internal.n_2 cachedCopy = cache.get(keyValue);
                    if (cachedCopy != null) {
                        keyValue = (KeyValue) cachedCopy;
                    } else {
                        // Insert branch for KeyValue. It writes the same two columns and builds a
                        // proxy on the row from y().
                        Table table = realm.x0(KeyValue.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                        builder.u(columnInfo.f, keyValue.realmGet$key());
                        builder.u(columnInfo.g, keyValue.I0());
                        UncheckedRow row = builder.y();
                        a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                        rowContext.g(realm, row, realm.C().e(KeyValue.class), false, Collections.emptyList());
                        z0_2 newProxy = new y0_2();
                        rowContext.a();
                        ((Map) cache).put(keyValue, newProxy);
                        keyValue = newProxy;
                    }
                }
            }
            return (E) clazz.cast(keyValue);
        }
        // TaskRecord is keyed by the String from a() and writes seven columns, f to l.
        if (clazz.equals(TaskRecord.class)) {
            o0_2.a_2 columnInfo = (o0_2.a_2) realm.C().e(TaskRecord.class);
            p0_2 taskRecord = (TaskRecord) object;
            int proxyClassInit = o0_2.k;
            if (taskRecord instanceof io.realm.internal.n_2) {
                io.realm.internal.n_2 proxy = (io.realm.internal.n_2) taskRecord;
                if (proxy.x1().c() != null) {
                    a_2 otherRealm = proxy.x1().c();
                    if (otherRealm.a != realm.a) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return (E) clazz.cast(taskRecord);
                    }
                }
            }
            ThreadLocal objectContext = a_2.h;
            a_2.c_2 context = (a_2.c_2) objectContext.get();
            io.realm.internal.n_2 cached = cache.get(taskRecord);
            if (cached != null) {
                taskRecord = (TaskRecord) cached;
            } else {
                p0_2 existing;
                if (update) {
                    Table table = realm.x0(TaskRecord.class);
                    // The TaskRecord key from a() is searched in column f, and -1 clears update.
                    long rowIndex = table.h(columnInfo.f, taskRecord.a());
                    if (rowIndex == -1L) {
                        existing = null;
                        update = false;
                    } else {
                        try {
                            context.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                            existing = new o0_2();
                            ((Map) cache).put(taskRecord, existing);
                        } finally {
                            context.a();
                        }
                    }
                } else {
                    existing = null;
                }
                if (update) {
                    Table table = realm.x0(TaskRecord.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    // u0(), G1(), U() and o0() are Strings written with u to g, i, j and k.
                    builder.u(columnInfo.f, taskRecord.a());
                    builder.u(columnInfo.g, taskRecord.u0());
                    // X0() is TaskRecord's only long value, written with o to column h.
                    builder.o(columnInfo.h, taskRecord.X0());
                    builder.u(columnInfo.i, taskRecord.G1());
                    builder.u(columnInfo.j, taskRecord.U());
                    builder.u(columnInfo.k, taskRecord.o0());
                    // M() is its only Boolean, written with c to the last column l.
                    builder.c(columnInfo.l, taskRecord.M());
                    builder.z();
                    taskRecord = existing;
                } else {
                    io.realm.internal.n_2 cachedCopy = cache.get(taskRecord);
                    if (cachedCopy != null) {
                        taskRecord = (TaskRecord) cachedCopy;
                    } else {
                        // Insert branch for TaskRecord. It repeats the seven writes and builds a
                        // proxy on the new row.
                        Table table = realm.x0(TaskRecord.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                        builder.u(columnInfo.f, taskRecord.a());
                        builder.u(columnInfo.g, taskRecord.u0());
                        builder.o(columnInfo.h, taskRecord.X0());
                        builder.u(columnInfo.i, taskRecord.G1());
                        builder.u(columnInfo.j, taskRecord.U());
                        builder.u(columnInfo.k, taskRecord.o0());
                        builder.c(columnInfo.l, taskRecord.M());
                        UncheckedRow row = builder.y();
                        a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                        rowContext.g(realm, row, realm.C().e(TaskRecord.class), false, Collections.emptyList());
                        p0_2 newProxy = new o0_2();
                        rowContext.a();
                        ((Map) cache).put(taskRecord, newProxy);
                        taskRecord = newProxy;
                    }
                }
            }
            return (E) clazz.cast(taskRecord);
        }
        // User is the last class tried. Any class still unmatched here is rejected with the
        // exception from o_2.f before column info is read or the object is cast.
        if (!clazz.equals(User.class)) {
            throw io.realm.internal.o_2.f(clazz);
        }
        // The User column info has columns f to y. f is the key, and it is also searched on the
        // update branch.
        a1_2.a_2 columnInfo = (a1_2.a_2) realm.C().e(User.class);
        b1_2 user = (User) object;
        int proxyClassInit = a1_2.x;
        // The thread and path checks match the other classes. An n_2 from another instance with
        // the same a field and a different path is copied.
        if (user instanceof io.realm.internal.n_2) {
            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) user;
            if (proxy.x1().c() != null) {
                a_2 otherRealm = proxy.x1().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return (E) clazz.cast(user);
                }
            }
        }
        ThreadLocal objectContext = a_2.h;
        a_2.c_2 context = (a_2.c_2) objectContext.get();
        io.realm.internal.n_2 cached = cache.get(user);
        if (cached != null) {
            user = (User) cached;
        } else {
            b1_2 existing;
            if (update) {
                Table table = realm.x0(User.class);
                // User is the only class whose key lookup goes through table.g and whose key is
                // written with o, the call the other classes use for long values. Every other
                // keyed class uses table.h and u. The -1 convention is the same.
                long rowIndex = table.g(columnInfo.f, user.a());
                if (rowIndex == -1L) {
                    existing = null;
                    update = false;
                } else {
                    try {
                        context.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                        existing = new a1_2();
                        ((Map) cache).put(user, existing);
                    } finally {
                        context.a();
                    }
                }
            } else {
                existing = null;
            }
            // Update branch for User. It writes twenty columns, f to y, and ends with z(). The
            // result is the proxy cached during the lookup.
            if (update) {
                Table table = realm.x0(User.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                builder.o(columnInfo.f, user.a());
                builder.u(columnInfo.g, user.f());
                // From here on, Q1(), Q0(), R1(), S0(), s1(), r1(), J0(), V(), c0(), Y(), C0() and
                // W() are String values written with u. g0(), Q(), E1(), A0() and d() are long
                // values written with o.
                builder.u(columnInfo.h, user.Q1());
                builder.o(columnInfo.i, user.g0());
                builder.u(columnInfo.j, user.Q0());
                builder.u(columnInfo.k, user.R1());
                builder.u(columnInfo.l, user.S0());
                builder.u(columnInfo.m, user.s1());
                builder.u(columnInfo.n, user.r1());
                builder.u(columnInfo.o, user.J0());
                builder.u(columnInfo.p, user.V());
                // v1() is the only User value written with c, to column q.
                builder.c(columnInfo.q, user.v1());
                builder.u(columnInfo.r, user.c0());
                builder.o(columnInfo.s, user.Q());
                builder.o(columnInfo.t, user.E1());
                builder.u(columnInfo.u, user.Y());
                builder.o(columnInfo.v, user.A0());
                builder.u(columnInfo.w, user.C0());
                builder.u(columnInfo.x, user.W());
                builder.o(columnInfo.y, user.d());
                builder.z();
                user = existing;
            } else {
                io.realm.internal.n_2 cachedCopy = cache.get(user);
                if (cachedCopy != null) {
                    user = (User) cachedCopy;
                } else {
                    // Insert branch for User. It repeats the twenty writes in the same column
                    // order and then builds a proxy on the row from y().
                    Table table = realm.x0(User.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                    builder.o(columnInfo.f, user.a());
                    builder.u(columnInfo.g, user.f());
                    builder.u(columnInfo.h, user.Q1());
                    builder.o(columnInfo.i, user.g0());
                    builder.u(columnInfo.j, user.Q0());
                    builder.u(columnInfo.k, user.R1());
                    builder.u(columnInfo.l, user.S0());
                    builder.u(columnInfo.m, user.s1());
                    builder.u(columnInfo.n, user.r1());
                    builder.u(columnInfo.o, user.J0());
                    builder.u(columnInfo.p, user.V());
                    builder.c(columnInfo.q, user.v1());
                    builder.u(columnInfo.r, user.c0());
                    builder.o(columnInfo.s, user.Q());
                    builder.o(columnInfo.t, user.E1());
                    builder.u(columnInfo.u, user.Y());
                    builder.o(columnInfo.v, user.A0());
                    builder.u(columnInfo.w, user.C0());
                    builder.u(columnInfo.x, user.W());
                    builder.o(columnInfo.y, user.d());
                    UncheckedRow row = builder.y();
                    a_2.c_2 rowContext = (a_2.c_2) objectContext.get();
                    rowContext.g(realm, row, realm.C().e(User.class), false, Collections.emptyList());
                    b1_2 newProxy = new a1_2();
                    rowContext.a();
                    ((Map) cache).put(user, newProxy);
                    // The new proxy replaces user and has already been cached for the source
                    // object.
                    user = newProxy;
                }
            }
        }
        // The cast targets the class resolved at the top of the method, which for a proxy argument
        // is its superclass.
        return (E) clazz.cast(user);
    }

    /**
     * Builds the column-info object for clazz from schemaInfo by calling the matching nested a_2
     * constructor. A new instance is created on every call, and nothing is cached here.
     */
    @Override
    public io.realm.internal.c_2 b(Class<? extends a0_2> clazz, OsSchemaInfo schemaInfo) {
        // A null clazz fails here with NullPointerException carrying this message, before any
        // class is compared.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
        if (clazz.equals(Folder.class)) {
            int proxyClassInit = s0_2.u;
            return new s0_2.a_2(schemaInfo);
        }
        if (clazz.equals(AbConfig.class)) {
            int proxyClassInit = m0_2.d;
            return new m0_2.a_2(schemaInfo);
        }
        if (clazz.equals(Document.class)) {
            int proxyClassInit = q0_2.x;
            return new q0_2.a_2(schemaInfo);
        }
        if (clazz.equals(Modification.class)) {
            int proxyClassInit = w0_2.i;
            return new w0_2.a_2(schemaInfo);
        }
        if (clazz.equals(IapTransaction.class)) {
            int proxyClassInit = u0_2.g;
            return new u0_2.a_2(schemaInfo);
        }
        if (clazz.equals(KeyValue.class)) {
            int proxyClassInit = y0_2.f;
            return new y0_2.a_2(schemaInfo);
        }
        if (clazz.equals(TaskRecord.class)) {
            int proxyClassInit = o0_2.k;
            return new o0_2.a_2(schemaInfo);
        }
        // An unmatched class throws the exception returned by o_2.f. The User column info is built
        // only after this check.
        if (!clazz.equals(User.class)) {
            throw io.realm.internal.o_2.f(clazz);
        }
        int proxyClassInit = a1_2.x;
        return new a1_2.a_2(schemaInfo);
    }

    /**
     * Builds a copy of realmObject as a new plain model object, reusing copies already recorded in
     * cache. maxDepth is only tested against zero; every field copied below is a String, a number
     * or a Boolean, so no copy goes deeper than one level.
     */
    @Override
    public <E extends a0_2> E c(E realmObject, int maxDepth, Map<a0_2, io.realm.internal.n_2.a_2<a0_2>> cache) {
        // The superclass is taken without checking for n_2, unlike method a. The argument must
        // therefore be an instance of a subclass of a model class. A plain Folder has superclass
        // Object, matches no branch and reaches the throw at the end.
        Class clazz = realmObject.getClass().getSuperclass();
        boolean isFolder = clazz.equals(Folder.class);
        // This stays null unless a branch runs with maxDepth at least 0. Example: maxDepth -1 on a
        // Folder proxy skips the block and returns clazz.cast(null), which is null, without
        // touching cache.
        c0_2 unmanagedObject = null;
        if (isFolder) {
            t0_2 object = (Folder) realmObject;
            int proxyClassInit = s0_2.u;
            if (maxDepth >= 0) {
                // Each cache entry pairs a value a with the stored copy b. New entries start with
                // a at 0.
                io.realm.internal.n_2.a_2 cacheData = cache.get(object);
                Folder copy;
                if (cacheData == null) {
                    // The entry is stored before any field is copied, so a lookup for the same
                    // source made during this copy already finds it.
                    copy = new Folder();
                    ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, copy));
                    unmanagedObject = copy;
                } else {
                    // An entry with a at 0 or below is returned at once with its fields untouched.
                    // A positive a leads to the stored copy being reused and refilled. Example: an
                    // entry (0, copy) returns copy; an entry (3, copy) becomes (0, copy) and is
                    // refilled from object.
                    if (cacheData.a <= 0) {
                        unmanagedObject = (Folder) cacheData.b;
                        return (E) clazz.cast(unmanagedObject);
                    }
                    copy = (Folder) cacheData.b;
                    // After a is set to 0, any later lookup of this source with the same cache
                    // returns the copy without refilling it.
                    cacheData.a = 0;
                    unmanagedObject = copy;
                }
                // Seventeen Folder fields are copied one to one through the realmSet$ setters,
                // from the same getters the builder uses in method a.
                copy.realmSet$id(object.a());
                copy.realmSet$folderId(object.r());
                copy.realmSet$name(object.f());
                copy.realmSet$userId(object.k());
                copy.realmSet$createTime(object.d());
                copy.realmSet$updateTime(object.o());
                copy.realmSet$deleted(object.n());
                copy.realmSet$deleteTime(object.v());
                copy.realmSet$stared(object.F());
                copy.realmSet$encrypted(object.p());
                copy.realmSet$metaChanged(object.G());
                copy.realmSet$starIndex(object.y());
                copy.realmSet$bgImgId(object.z0());
                copy.realmSet$groupId(object.realmGet$groupId());
                copy.realmSet$bgImgUrl(object.c1());
                copy.realmSet$folderType(object.A());
                copy.realmSet$relation(object.i1());
            }
            // With maxDepth at 0 or above, the copy is returned with all seventeen fields set.
            return (E) clazz.cast(unmanagedObject);
        }
        // AbConfig copies its six fields under the same cache rules. key is copied like the
        // others, since nothing is looked up by it.
        if (clazz.equals(AbConfig.class)) {
            n0_2 object = (AbConfig) realmObject;
            int proxyClassInit = m0_2.d;
            if (maxDepth >= 0) {
                io.realm.internal.n_2.a_2 cacheData = cache.get(object);
                AbConfig config;
                if (cacheData == null) {
                    config = new AbConfig();
                    ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, config));
                    unmanagedObject = config;
                } else {
                    if (cacheData.a <= 0) {
                        unmanagedObject = (AbConfig) cacheData.b;
                        return (E) clazz.cast(unmanagedObject);
                    }
                    config = (AbConfig) cacheData.b;
                    cacheData.a = 0;
                    unmanagedObject = config;
                }
                // The copy receives key, the three String fields and the two long times, each
                // through its own realmSet$ setter.
                config.realmSet$key(object.realmGet$key());
                config.realmSet$layerName(object.realmGet$layerName());
                config.realmSet$experimentName(object.realmGet$experimentName());
                config.realmSet$groupId(object.realmGet$groupId());
                config.realmSet$startTime(object.realmGet$startTime());
                config.realmSet$endTime(object.realmGet$endTime());
            }
            return (E) clazz.cast(unmanagedObject);
        }
        // Document copies twenty fields, id through type, under the same cache rules as Folder.
        if (clazz.equals(Document.class)) {
            r0_2 object = (Document) realmObject;
            int proxyClassInit = q0_2.x;
            if (maxDepth >= 0) {
                io.realm.internal.n_2.a_2 cacheData = cache.get(object);
                Document copy;
                if (cacheData == null) {
                    copy = new Document();
                    ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, copy));
                    unmanagedObject = copy;
                } else {
                    if (cacheData.a <= 0) {
                        unmanagedObject = (Document) cacheData.b;
                        return (E) clazz.cast(unmanagedObject);
                    }
                    copy = (Document) cacheData.b;
                    cacheData.a = 0;
                    unmanagedObject = copy;
                }
                // The copied values match the columns method a writes for Document, read through
                // the same getters.
                copy.realmSet$id(object.a());
                copy.realmSet$folderId(object.r());
                copy.realmSet$name(object.f());
                copy.realmSet$userId(object.k());
                copy.realmSet$createTime(object.d());
                copy.realmSet$updateTime(object.o());
                copy.realmSet$deleted(object.n());
                copy.realmSet$deleteTime(object.v());
                // The share fields, switched and dataChanged are Document fields with no Folder
                // counterpart.
                copy.realmSet$shareId(object.N());
                copy.realmSet$shareRememberId(object.S());
                copy.realmSet$sharePassword(object.V0());
                copy.realmSet$switched(object.t1());
                copy.realmSet$stared(object.F());
                copy.realmSet$encrypted(object.p());
                copy.realmSet$metaChanged(object.G());
                copy.realmSet$dataChanged(object.u());
                copy.realmSet$starIndex(object.y());
                copy.realmSet$lockKeyboardSwitch(object.y1());
                copy.realmSet$showTime(object.R0());
                copy.realmSet$type(object.l());
            }
            return (E) clazz.cast(unmanagedObject);
        }
        // Modification copies five fields: its key, type, folderType, id and content.
        if (clazz.equals(Modification.class)) {
            x0_2 object = (Modification) realmObject;
            int proxyClassInit = w0_2.i;
            if (maxDepth >= 0) {
                io.realm.internal.n_2.a_2 cacheData = cache.get(object);
                Modification copy;
                if (cacheData == null) {
                    copy = new Modification();
                    ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, copy));
                    unmanagedObject = copy;
                } else {
                    if (cacheData.a <= 0) {
                        unmanagedObject = (Modification) cacheData.b;
                        return (E) clazz.cast(unmanagedObject);
                    }
                    copy = (Modification) cacheData.b;
                    cacheData.a = 0;
                    unmanagedObject = copy;
                }
                // realmGet$key() is copied into the key field, and a() into the separate id field.
                copy.realmSet$key(object.realmGet$key());
                copy.realmSet$type(object.l());
                copy.realmSet$folderType(object.A());
                copy.realmSet$id(object.a());
                copy.realmSet$content(object.J());
            }
            return (E) clazz.cast(unmanagedObject);
        }
        // IapTransaction and KeyValue arrange their branches differently. The fields are copied
        // inside each branch, and an entry with a at 0 or below falls through to the single return
        // instead of returning early. The result is the same as for the other classes.
        if (clazz.equals(IapTransaction.class)) {
            v0_2 object = (IapTransaction) realmObject;
            int proxyClassInit = u0_2.g;
            if (maxDepth >= 0) {
                io.realm.internal.n_2.a_2 cacheData = cache.get(object);
                IapTransaction copy;
                if (cacheData == null) {
                    copy = new IapTransaction();
                    ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, copy));
                    unmanagedObject = copy;
                    // A new IapTransaction copy is filled right after its cache entry is stored,
                    // through P0, A1 and y0, with K(), o1() and q0().
                    copy.P0(object.K());
                    copy.A1(object.o1());
                    copy.y0(object.q0());
                } else if (cacheData.a <= 0) {
                    unmanagedObject = (IapTransaction) cacheData.b;
                } else {
                    copy = (IapTransaction) cacheData.b;
                    cacheData.a = 0;
                    unmanagedObject = copy;
                    copy.P0(object.K());
                    copy.A1(object.o1());
                    copy.y0(object.q0());
                }
            }
            return (E) clazz.cast(unmanagedObject);
        }
        // KeyValue copies its two fields, key and value, under the same arrangement as
        // IapTransaction.
        if (clazz.equals(KeyValue.class)) {
            z0_2 object = (KeyValue) realmObject;
            int proxyClassInit = y0_2.f;
            if (maxDepth >= 0) {
                io.realm.internal.n_2.a_2 cacheData = cache.get(object);
                KeyValue copy;
                if (cacheData == null) {
                    copy = new KeyValue();
                    ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, copy));
                    unmanagedObject = copy;
                    // A fresh copy is filled at once. A reused copy whose entry had a positive a
                    // is refilled in the last branch after a is reset.
                    copy.realmSet$key(object.realmGet$key());
                    copy.realmSet$value(object.I0());
                } else if (cacheData.a <= 0) {
                    unmanagedObject = (KeyValue) cacheData.b;
                } else {
                    copy = (KeyValue) cacheData.b;
                    cacheData.a = 0;
                    unmanagedObject = copy;
                    copy.realmSet$key(object.realmGet$key());
                    copy.realmSet$value(object.I0());
                }
            }
            return (E) clazz.cast(unmanagedObject);
        }
        // TaskRecord copies seven fields under the same cache rules as Folder, fed by the getters
        // method a uses for its columns.
        if (clazz.equals(TaskRecord.class)) {
            p0_2 object = (TaskRecord) realmObject;
            int proxyClassInit = o0_2.k;
            if (maxDepth >= 0) {
                io.realm.internal.n_2.a_2 cacheData = cache.get(object);
                TaskRecord copy;
                if (cacheData == null) {
                    copy = new TaskRecord();
                    ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, copy));
                    unmanagedObject = copy;
                } else {
                    if (cacheData.a <= 0) {
                        unmanagedObject = (TaskRecord) cacheData.b;
                        return (E) clazz.cast(unmanagedObject);
                    }
                    copy = (TaskRecord) cacheData.b;
                    cacheData.a = 0;
                    unmanagedObject = copy;
                }
                // id comes from a(), timestamp from the long X0() and hidden from the Boolean M().
                // The other four are Strings.
                copy.realmSet$id(object.a());
                copy.realmSet$title(object.u0());
                copy.realmSet$timestamp(object.X0());
                copy.realmSet$path(object.G1());
                copy.realmSet$url(object.U());
                copy.realmSet$remark(object.o0());
                copy.realmSet$hidden(object.M());
            }
            return (E) clazz.cast(unmanagedObject);
        }
        // An unmatched class, including the Object superclass of a plain model object, throws here
        // before any cast.
        if (!clazz.equals(User.class)) {
            throw io.realm.internal.o_2.f(clazz);
        }
        b1_2 object = (User) realmObject;
        int proxyClassInit = a1_2.x;
        // For User, a negative maxDepth likewise returns null without reading or writing cache.
        if (maxDepth >= 0) {
            io.realm.internal.n_2.a_2 cacheData = cache.get(object);
            User copy;
            if (cacheData == null) {
                copy = new User();
                ((Map) cache).put(object, new io.realm.internal.n_2.a_2<>(0, copy));
                unmanagedObject = copy;
            } else {
                if (cacheData.a <= 0) {
                    unmanagedObject = (User) cacheData.b;
                    return (E) clazz.cast(unmanagedObject);
                }
                copy = (User) cacheData.b;
                cacheData.a = 0;
                unmanagedObject = copy;
            }
            // Twenty User fields are copied, from id through createTime, in the order method a
            // writes their columns.
            copy.realmSet$id(object.a());
            copy.realmSet$name(object.f());
            copy.realmSet$photo(object.Q1());
            copy.realmSet$level(object.g0());
            copy.realmSet$vipEndDate(object.Q0());
            copy.realmSet$phone(object.R1());
            copy.realmSet$email(object.S0());
            copy.realmSet$qqId(object.s1());
            copy.realmSet$wxId(object.r1());
            copy.realmSet$qqName(object.J0());
            copy.realmSet$wxName(object.V());
            copy.realmSet$passSecure(object.v1());
            copy.realmSet$token(object.c0());
            copy.realmSet$masterVersion(object.Q());
            copy.realmSet$lastSync(object.E1());
            copy.realmSet$encryptPassword(object.Y());
            copy.realmSet$anonymUserFlag(object.A0());
            copy.realmSet$bindInfo(object.C0());
            copy.realmSet$bindToken(object.W());
            copy.realmSet$createTime(object.d());
        }
        // As in every branch, the cast is to the superclass found at the top of the method.
        return (E) clazz.cast(unmanagedObject);
    }

    /**
     * Builds an object from json, or with update true finds one by the key in json, and then
     * applies the keys the JSON holds. For keyed classes with update true the key is looked up
     * first. When update is false or nothing matches, the object comes from realm.h0, given the
     * class and the JSON key. Missing keys leave a field as it is. A JSON null clears a nullable
     * field and throws IllegalArgumentException for a non-nullable one. Keys are applied in a
     * fixed order, so a failure on one leaves the earlier ones already set.
     */
    @Override
    public <E extends a0_2> E d(Class<E> clazz, t_2 realm, JSONObject json, boolean update) throws JSONException {
        // A null clazz fails here with NullPointerException before json is read.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
        if (clazz.equals(Folder.class)) {
            int proxyClassInit = s0_2.u;
            List excludeFields = Collections.emptyList();
            s0_2 obj;
            // Only update true leads to a lookup. Otherwise obj stays null and the creation path
            // below always runs.
            if (update) {
                Table table = realm.x0(Folder.class);
                // pkColumnKey is field f of Folder's column info, the same key column method a
                // searches.
                long pkColumnKey = ((s0_2.a_2) realm.C().e(Folder.class)).f;
                long rowIndex;
                // org.json's isNull is true both for an explicit null and for a missing key, so
                // either gives -1. Example: update true with {"name":"a"} gives -1, then has("id")
                // is false below and IllegalArgumentException is raised.
                if (!json.isNull("id")) {
                    rowIndex = table.h(pkColumnKey, json.getString("id"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    // The proxy for the found row is built between g and a, with a() in finally,
                    // as in method a.
                    a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
                    try {
                        objectContext.g(realm, table.s(rowIndex), realm.C().e(Folder.class), false, Collections.emptyList());
                        obj = new s0_2();
                    } finally {
                        objectContext.a();
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }
            // Reached when update was false or no row matched. In both cases the JSON must supply
            // the key itself.
            if (obj == null) {
                // has is false only for a missing key. An explicit null id passes this check and
                // reaches the null-key branch.
                if (!json.has("id")) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
                // A null id is split out so that realm.h0 receives a Java null rather than a value
                // read with getString.
                if (json.isNull("id")) {
                    obj = (s0_2) realm.h0(Folder.class, null, true, excludeFields);
                } else {
                    obj = (s0_2) realm.h0(Folder.class, json.getString("id"), true, excludeFields);
                }
            }
            // Every optional key follows one pattern: absent leaves the field, JSON null passes
            // null, and otherwise the typed getter's value is passed. folderId, name, bgImgUrl and
            // relation are Strings that accept null.
            if (json.has("folderId")) {
                if (json.isNull("folderId")) {
                    obj.H(null);
                } else {
                    obj.H(json.getString("folderId"));
                }
            }
            if (json.has("name")) {
                if (json.isNull("name")) {
                    obj.e(null);
                } else {
                    obj.e(json.getString("name"));
                }
            }
            // userId, createTime, updateTime, deleted, starIndex, bgImgId, groupId and folderType
            // are non-nullable. A JSON null for any of them throws IllegalArgumentException naming
            // the field, after the object has already been created or found.
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                }
                obj.i(json.getLong("userId"));
            }
            if (json.has("createTime")) {
                if (json.isNull("createTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
                obj.c(json.getLong("createTime"));
            }
            if (json.has("updateTime")) {
                if (json.isNull("updateTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
                obj.j(json.getLong("updateTime"));
            }
            if (json.has("deleted")) {
                if (json.isNull("deleted")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                }
                obj.g(json.getLong("deleted"));
            }
            // deleteTime, stared and encrypted are nullable numbers read with getLong, so a JSON
            // null clears them instead of throwing.
            if (json.has("deleteTime")) {
                if (json.isNull("deleteTime")) {
                    obj.D(null);
                } else {
                    obj.D(json.getLong("deleteTime"));
                }
            }
            if (json.has("stared")) {
                if (json.isNull("stared")) {
                    obj.x(null);
                } else {
                    obj.x(json.getLong("stared"));
                }
            }
            if (json.has("encrypted")) {
                if (json.isNull("encrypted")) {
                    obj.w(null);
                } else {
                    obj.w(json.getLong("encrypted"));
                }
            }
            // metaChanged is a nullable Boolean read with getBoolean. It is the only Boolean key
            // Folder accepts from JSON.
            if (json.has("metaChanged")) {
                if (json.isNull("metaChanged")) {
                    obj.E(null);
                } else {
                    obj.E(json.getBoolean("metaChanged"));
                }
            }
            if (json.has("starIndex")) {
                if (json.isNull("starIndex")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'starIndex' to null.");
                }
                obj.q(json.getLong("starIndex"));
            }
            if (json.has("bgImgId")) {
                if (json.isNull("bgImgId")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bgImgId' to null.");
                }
                obj.Z(json.getLong("bgImgId"));
            }
            if (json.has("groupId")) {
                if (json.isNull("groupId")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupId' to null.");
                }
                obj.a0(json.getLong("groupId"));
            }
            if (json.has("bgImgUrl")) {
                if (json.isNull("bgImgUrl")) {
                    obj.r0(null);
                } else {
                    obj.r0(json.getString("bgImgUrl"));
                }
            }
            if (json.has("folderType")) {
                if (json.isNull("folderType")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'folderType' to null.");
                }
                // folderType is read with getInt, while the other numeric Folder keys use getLong.
                obj.z(json.getInt("folderType"));
            }
            if (json.has("relation")) {
                if (json.isNull("relation")) {
                    obj.e0(null);
                } else {
                    obj.e0(json.getString("relation"));
                }
            }
            // The object is returned even when the JSON held nothing but the key, since only keys
            // actually present are applied.
            return (E) clazz.cast(obj);
        }
        // AbConfig is handled without a key and without a lookup, so update has no effect in this
        // branch.
        if (clazz.equals(AbConfig.class)) {
            int proxyClassInit = m0_2.d;
            // realm.j0 receives the class, true and an empty exclude list. A "key" entry in the
            // JSON is applied afterwards as an ordinary field.
            n0_2 obj = (AbConfig) realm.j0(AbConfig.class, true, Collections.emptyList());
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj.realmSet$key(null);
                } else {
                    obj.realmSet$key(json.getString("key"));
                }
            }
            if (json.has("layerName")) {
                if (json.isNull("layerName")) {
                    obj.realmSet$layerName(null);
                } else {
                    obj.realmSet$layerName(json.getString("layerName"));
                }
            }
            if (json.has("experimentName")) {
                if (json.isNull("experimentName")) {
                    obj.realmSet$experimentName(null);
                } else {
                    obj.realmSet$experimentName(json.getString("experimentName"));
                }
            }
            if (json.has("groupId")) {
                if (json.isNull("groupId")) {
                    obj.realmSet$groupId(null);
                } else {
                    obj.realmSet$groupId(json.getString("groupId"));
                }
            }
            // startTime and endTime are the only non-nullable AbConfig keys. The four String keys
            // before them accept null.
            if (json.has("startTime")) {
                if (json.isNull("startTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                }
                obj.realmSet$startTime(json.getLong("startTime"));
            }
            if (json.has("endTime")) {
                if (json.isNull("endTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
                }
                obj.realmSet$endTime(json.getLong("endTime"));
            }
            return (E) clazz.cast(obj);
        }
        // Document repeats Folder's lookup and creation on "id". It then applies Folder's shared
        // keys plus the share, switch, dataChanged, lockKeyboardSwitch, showTime and type keys.
        if (clazz.equals(Document.class)) {
            int proxyClassInit = q0_2.x;
            List excludeFields = Collections.emptyList();
            q0_2 obj;
            if (update) {
                Table table = realm.x0(Document.class);
                long pkColumnKey = ((q0_2.a_2) realm.C().e(Document.class)).f;
                long rowIndex;
                // As for Folder, a missing or null id gives -1, and the creation path then decides
                // between an exception and a null key.
                if (!json.isNull("id")) {
                    rowIndex = table.h(pkColumnKey, json.getString("id"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
                    try {
                        objectContext.g(realm, table.s(rowIndex), realm.C().e(Document.class), false, Collections.emptyList());
                        obj = new q0_2();
                    } finally {
                        objectContext.a();
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }
            if (obj == null) {
                if (!json.has("id")) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
                if (json.isNull("id")) {
                    // A null id reaches realm.h0 as a Java null, exactly as in the Folder branch.
                    obj = (q0_2) realm.h0(Document.class, null, true, excludeFields);
                } else {
                    obj = (q0_2) realm.h0(Document.class, json.getString("id"), true, excludeFields);
                }
            }
            if (json.has("folderId")) {
                if (json.isNull("folderId")) {
                    obj.H(null);
                } else {
                    obj.H(json.getString("folderId"));
                }
            }
            if (json.has("name")) {
                if (json.isNull("name")) {
                    obj.e(null);
                } else {
                    obj.e(json.getString("name"));
                }
            }
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                }
                obj.i(json.getLong("userId"));
            }
            if (json.has("createTime")) {
                if (json.isNull("createTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
                obj.c(json.getLong("createTime"));
            }
            if (json.has("updateTime")) {
                if (json.isNull("updateTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
                obj.j(json.getLong("updateTime"));
            }
            if (json.has("deleted")) {
                if (json.isNull("deleted")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                }
                obj.g(json.getLong("deleted"));
            }
            if (json.has("deleteTime")) {
                if (json.isNull("deleteTime")) {
                    obj.D(null);
                } else {
                    obj.D(json.getLong("deleteTime"));
                }
            }
            // shareId, shareRememberId and sharePassword are nullable Strings, so a JSON null
            // clears each one.
            if (json.has("shareId")) {
                if (json.isNull("shareId")) {
                    obj.m1(null);
                } else {
                    obj.m1(json.getString("shareId"));
                }
            }
            if (json.has("shareRememberId")) {
                if (json.isNull("shareRememberId")) {
                    obj.v0(null);
                } else {
                    obj.v0(json.getString("shareRememberId"));
                }
            }
            if (json.has("sharePassword")) {
                if (json.isNull("sharePassword")) {
                    obj.N1(null);
                } else {
                    obj.N1(json.getString("sharePassword"));
                }
            }
            // switched is a nullable number read with getLong, and dataChanged below is a nullable
            // Boolean.
            if (json.has("switched")) {
                if (json.isNull("switched")) {
                    obj.H1(null);
                } else {
                    obj.H1(json.getLong("switched"));
                }
            }
            if (json.has("stared")) {
                if (json.isNull("stared")) {
                    obj.x(null);
                } else {
                    obj.x(json.getLong("stared"));
                }
            }
            if (json.has("encrypted")) {
                if (json.isNull("encrypted")) {
                    obj.w(null);
                } else {
                    obj.w(json.getLong("encrypted"));
                }
            }
            if (json.has("metaChanged")) {
                if (json.isNull("metaChanged")) {
                    obj.E(null);
                } else {
                    obj.E(json.getBoolean("metaChanged"));
                }
            }
            if (json.has("dataChanged")) {
                if (json.isNull("dataChanged")) {
                    obj.s(null);
                } else {
                    obj.s(json.getBoolean("dataChanged"));
                }
            }
            // starIndex keeps Folder's rule here: a null throws instead of clearing.
            if (json.has("starIndex")) {
                if (json.isNull("starIndex")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'starIndex' to null.");
                }
                obj.q(json.getLong("starIndex"));
            }
            // lockKeyboardSwitch and showTime are non-nullable. A JSON null for either throws
            // after all earlier keys have been applied.
            if (json.has("lockKeyboardSwitch")) {
                if (json.isNull("lockKeyboardSwitch")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lockKeyboardSwitch' to null.");
                }
                obj.E0(json.getBoolean("lockKeyboardSwitch"));
            }
            if (json.has("showTime")) {
                if (json.isNull("showTime")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showTime' to null.");
                }
                obj.m0(json.getLong("showTime"));
            }
            // type is a nullable int read with getInt. A null clears it rather than throwing,
            // unlike Folder's int key folderType.
            if (json.has("type")) {
                if (json.isNull("type")) {
                    obj.k0(null);
                } else {
                    obj.k0(json.getInt("type"));
                }
            }
            return (E) clazz.cast(obj);
        }
        // Modification is keyed by the JSON "key". Its "id" entry is an ordinary nullable String
        // field, not the lookup key.
        if (clazz.equals(Modification.class)) {
            int proxyClassInit = w0_2.i;
            List excludeFields = Collections.emptyList();
            w0_2 obj;
            if (update) {
                Table table = realm.x0(Modification.class);
                long pkColumnKey = ((w0_2.a_2) realm.C().e(Modification.class)).f;
                long rowIndex;
                // A missing or null "key" gives -1 and leads to the creation path.
                if (!json.isNull("key")) {
                    rowIndex = table.h(pkColumnKey, json.getString("key"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
                    try {
                        objectContext.g(realm, table.s(rowIndex), realm.C().e(Modification.class), false, Collections.emptyList());
                        obj = new w0_2();
                    } finally {
                        objectContext.a();
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }
            if (obj == null) {
                if (!json.has("key")) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
                }
                // A null "key" reaches realm.h0 as a Java null, as for the other String keys.
                if (json.isNull("key")) {
                    obj = (w0_2) realm.h0(Modification.class, null, true, excludeFields);
                } else {
                    obj = (w0_2) realm.h0(Modification.class, json.getString("key"), true, excludeFields);
                }
            }
            if (json.has("type")) {
                if (json.isNull("type")) {
                    obj.B(null);
                } else {
                    obj.B(json.getString("type"));
                }
            }
            // folderType is the only non-nullable Modification key and is read with getInt.
            if (json.has("folderType")) {
                if (json.isNull("folderType")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'folderType' to null.");
                }
                obj.z(json.getInt("folderType"));
            }
            // "id" is applied through b like any other optional String. A null clears it rather
            // than failing.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj.b(null);
                } else {
                    obj.b(json.getString("id"));
                }
            }
            if (json.has("content")) {
                if (json.isNull("content")) {
                    obj.C(null);
                } else {
                    obj.C(json.getString("content"));
                }
            }
            return (E) clazz.cast(obj);
        }
        // IapTransaction is keyed by "orderId", and its other two keys are nullable Strings.
        if (clazz.equals(IapTransaction.class)) {
            int proxyClassInit = u0_2.g;
            List excludeFields = Collections.emptyList();
            u0_2 obj;
            if (update) {
                Table table = realm.x0(IapTransaction.class);
                long pkColumnKey = ((u0_2.a_2) realm.C().e(IapTransaction.class)).f;
                long rowIndex;
                if (!json.isNull("orderId")) {
                    rowIndex = table.h(pkColumnKey, json.getString("orderId"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
                    try {
                        objectContext.g(realm, table.s(rowIndex), realm.C().e(IapTransaction.class), false, Collections.emptyList());
                        obj = new u0_2();
                    } finally {
                        objectContext.a();
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }
            if (obj == null) {
                // A missing orderId is the only case in this branch that raises
                // IllegalArgumentException.
                if (!json.has("orderId")) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'orderId'.");
                }
                if (json.isNull("orderId")) {
                    obj = (u0_2) realm.h0(IapTransaction.class, null, true, excludeFields);
                } else {
                    obj = (u0_2) realm.h0(IapTransaction.class, json.getString("orderId"), true, excludeFields);
                }
            }
            // Both remaining keys are optional. A JSON object holding only orderId yields an
            // object on which nothing else is applied here.
            if (json.has("transactionReceipt")) {
                if (json.isNull("transactionReceipt")) {
                    obj.A1(null);
                } else {
                    obj.A1(json.getString("transactionReceipt"));
                }
            }
            if (json.has("transactionId")) {
                if (json.isNull("transactionId")) {
                    obj.y0(null);
                } else {
                    obj.y0(json.getString("transactionId"));
                }
            }
            return (E) clazz.cast(obj);
        }
        // KeyValue is keyed by "key" and applies just one more key, "value", a nullable String.
        if (clazz.equals(KeyValue.class)) {
            int proxyClassInit = y0_2.f;
            List excludeFields = Collections.emptyList();
            y0_2 obj;
            if (update) {
                Table table = realm.x0(KeyValue.class);
                long pkColumnKey = ((y0_2.a_2) realm.C().e(KeyValue.class)).f;
                long rowIndex;
                if (!json.isNull("key")) {
                    rowIndex = table.h(pkColumnKey, json.getString("key"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
                    try {
                        objectContext.g(realm, table.s(rowIndex), realm.C().e(KeyValue.class), false, Collections.emptyList());
                        obj = new y0_2();
                    } finally {
                        objectContext.a();
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }
            if (obj == null) {
                if (!json.has("key")) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
                }
                if (json.isNull("key")) {
                    obj = (y0_2) realm.h0(KeyValue.class, null, true, excludeFields);
                } else {
                    obj = (y0_2) realm.h0(KeyValue.class, json.getString("key"), true, excludeFields);
                }
            }
            // A null value clears the field, and a missing one leaves it untouched.
            if (json.has("value")) {
                if (json.isNull("value")) {
                    obj.n0(null);
                } else {
                    obj.n0(json.getString("value"));
                }
            }
            return (E) clazz.cast(obj);
        }
        // TaskRecord is keyed by "id". version is its only non-nullable key and changed its only
        // Boolean.
        if (clazz.equals(TaskRecord.class)) {
            int proxyClassInit = o0_2.k;
            List excludeFields = Collections.emptyList();
            o0_2 obj;
            if (update) {
                Table table = realm.x0(TaskRecord.class);
                long pkColumnKey = ((o0_2.a_2) realm.C().e(TaskRecord.class)).f;
                long rowIndex;
                if (!json.isNull("id")) {
                    rowIndex = table.h(pkColumnKey, json.getString("id"));
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex != -1L) {
                    a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
                    try {
                        objectContext.g(realm, table.s(rowIndex), realm.C().e(TaskRecord.class), false, Collections.emptyList());
                        obj = new o0_2();
                    } finally {
                        objectContext.a();
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }
            if (obj == null) {
                if (!json.has("id")) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
                if (json.isNull("id")) {
                    obj = (o0_2) realm.h0(TaskRecord.class, null, true, excludeFields);
                } else {
                    obj = (o0_2) realm.h0(TaskRecord.class, json.getString("id"), true, excludeFields);
                }
            }
            // definition, changeEvents, updateEvents and committingUpdateEvents are nullable
            // Strings applied in this order.
            if (json.has("definition")) {
                if (json.isNull("definition")) {
                    obj.k1(null);
                } else {
                    obj.k1(json.getString("definition"));
                }
            }
            // A JSON null version throws after definition has already been applied.
            if (json.has("version")) {
                if (json.isNull("version")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
                }
                obj.D1(json.getLong("version"));
            }
            if (json.has("changeEvents")) {
                if (json.isNull("changeEvents")) {
                    obj.f0(null);
                } else {
                    obj.f0(json.getString("changeEvents"));
                }
            }
            if (json.has("updateEvents")) {
                if (json.isNull("updateEvents")) {
                    obj.l1(null);
                } else {
                    obj.l1(json.getString("updateEvents"));
                }
            }
            if (json.has("committingUpdateEvents")) {
                if (json.isNull("committingUpdateEvents")) {
                    obj.P1(null);
                } else {
                    obj.P1(json.getString("committingUpdateEvents"));
                }
            }
            // changed is a nullable Boolean read with getBoolean.
            if (json.has("changed")) {
                if (json.isNull("changed")) {
                    obj.a1(null);
                } else {
                    obj.a1(json.getBoolean("changed"));
                }
            }
            return (E) clazz.cast(obj);
        }
        // An unmatched class throws here before any User lookup.
        if (!clazz.equals(User.class)) {
            throw io.realm.internal.o_2.f(clazz);
        }
        int proxyClassInit = a1_2.x;
        List excludeFields = Collections.emptyList();
        a1_2 obj;
        // User is keyed by a numeric id. The lookup uses table.g with getLong, and realm.h0 also
        // receives the long value.
        if (update) {
            Table table = realm.x0(User.class);
            long pkColumnKey = ((a1_2.a_2) realm.C().e(User.class)).f;
            long rowIndex;
            // A missing or null id gives -1. An id that getLong cannot convert throws
            // JSONException, which this method declares.
            if (!json.isNull("id")) {
                rowIndex = table.g(pkColumnKey, json.getLong("id"));
            } else {
                rowIndex = -1L;
            }
            if (rowIndex != -1L) {
                a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
                try {
                    objectContext.g(realm, table.s(rowIndex), realm.C().e(User.class), false, Collections.emptyList());
                    obj = new a1_2();
                } finally {
                    objectContext.a();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        if (obj == null) {
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A null id is passed on as a Java null, and a present one as the long from getLong.
            if (json.isNull("id")) {
                obj = (a1_2) realm.h0(User.class, null, true, excludeFields);
            } else {
                obj = (a1_2) realm.h0(User.class, json.getLong("id"), true, excludeFields);
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.e(null);
            } else {
                obj.e(json.getString("name"));
            }
        }
        if (json.has("photo")) {
            if (json.isNull("photo")) {
                obj.b1(null);
            } else {
                obj.b1(json.getString("photo"));
            }
        }
        // level, passSecure, masterVersion, lastSync, anonymUserFlag and createTime are the
        // non-nullable User keys. All the others accept null.
        if (json.has("level")) {
            if (json.isNull("level")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'level' to null.");
            }
            obj.O0(json.getLong("level"));
        }
        if (json.has("vipEndDate")) {
            if (json.isNull("vipEndDate")) {
                obj.q1(null);
            } else {
                obj.q1(json.getString("vipEndDate"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                obj.f1(null);
            } else {
                obj.f1(json.getString("phone"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.J1(null);
            } else {
                obj.J1(json.getString("email"));
            }
        }
        if (json.has("qqId")) {
            if (json.isNull("qqId")) {
                obj.G0(null);
            } else {
                obj.G0(json.getString("qqId"));
            }
        }
        if (json.has("wxId")) {
            if (json.isNull("wxId")) {
                obj.L(null);
            } else {
                obj.L(json.getString("wxId"));
            }
        }
        if (json.has("qqName")) {
            if (json.isNull("qqName")) {
                obj.d1(null);
            } else {
                obj.d1(json.getString("qqName"));
            }
        }
        if (json.has("wxName")) {
            if (json.isNull("wxName")) {
                obj.C1(null);
            } else {
                obj.C1(json.getString("wxName"));
            }
        }
        // passSecure is read with getBoolean and is User's only Boolean key.
        if (json.has("passSecure")) {
            if (json.isNull("passSecure")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'passSecure' to null.");
            }
            obj.h1(json.getBoolean("passSecure"));
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                obj.T0(null);
            } else {
                obj.T0(json.getString("token"));
            }
        }
        // masterVersion and lastSync are consecutive non-nullable longs. A null in either stops
        // processing of the keys after it.
        if (json.has("masterVersion")) {
            if (json.isNull("masterVersion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'masterVersion' to null.");
            }
            obj.S1(json.getLong("masterVersion"));
        }
        if (json.has("lastSync")) {
            if (json.isNull("lastSync")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastSync' to null.");
            }
            obj.O(json.getLong("lastSync"));
        }
        if (json.has("encryptPassword")) {
            if (json.isNull("encryptPassword")) {
                obj.n1(null);
            } else {
                obj.n1(json.getString("encryptPassword"));
            }
        }
        if (json.has("anonymUserFlag")) {
            if (json.isNull("anonymUserFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'anonymUserFlag' to null.");
            }
            obj.O1(json.getLong("anonymUserFlag"));
        }
        if (json.has("appleId")) {
            if (json.isNull("appleId")) {
                obj.Y0(null);
            } else {
                obj.Y0(json.getString("appleId"));
            }
        }
        if (json.has("appleName")) {
            if (json.isNull("appleName")) {
                obj.M0(null);
            } else {
                obj.M0(json.getString("appleName"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            }
            obj.c(json.getLong("createTime"));
        }
        // Keys other than those checked above are ignored without error.
        return (E) clazz.cast(obj);
    }

    /**
     * Returns a new HashMap on each call that pairs each model class with the value from its
     * helper's T1(). A caller may change the returned map without affecting later calls.
     */
    @Override
    public Map<Class<? extends a0_2>, OsObjectSchemaInfo> e() {
        // The capacity of 8 matches the eight entries put below.
        HashMap infoMap = new HashMap<>(8);
        infoMap.put(Folder.class, s0_2.T1());
        infoMap.put(AbConfig.class, m0_2.T1());
        infoMap.put(Document.class, q0_2.T1());
        infoMap.put(Modification.class, w0_2.T1());
        infoMap.put(IapTransaction.class, u0_2.T1());
        infoMap.put(KeyValue.class, y0_2.T1());
        infoMap.put(TaskRecord.class, o0_2.T1());
        infoMap.put(User.class, a1_2.T1());
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so every call yields the same
     * instance.
     */
    @Override
    public Set<Class<? extends a0_2>> g() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the name used for each model class. Three differ from the Java class name:
     * IapTransaction gives "IAPTransaction", KeyValue "Setting" and TaskRecord "Definition".
     * Unlike methods a and j, clazz is used as given, so passing a proxy class matches nothing and
     * throws.
     */
    @Override
    public String i(Class<? extends a0_2> clazz) {
        if (clazz.equals(Folder.class)) {
            return "Folder";
        }
        if (clazz.equals(AbConfig.class)) {
            return "AbConfig";
        }
        if (clazz.equals(Document.class)) {
            return "Document";
        }
        if (clazz.equals(Modification.class)) {
            return "Modification";
        }
        if (clazz.equals(IapTransaction.class)) {
            return "IAPTransaction";
        }
        if (clazz.equals(KeyValue.class)) {
            return "Setting";
        }
        if (clazz.equals(TaskRecord.class)) {
            return "Definition";
        }
        // An unmatched class throws here, and only User falls through to its name.
        if (!clazz.equals(User.class)) {
            throw io.realm.internal.o_2.f(clazz);
        }
        return "User";
    }

    /**
     * Passes one object and the caller's cache to the U1 method of the helper that matches its
     * class. The class is resolved as in method a, so an n_2 instance and a plain object of the
     * same model class take the same branch.
     */
    @Override
    public void j(t_2 realm, a0_2 object, Map<a0_2, Long> cache) {
        Class clazz;
        if (object instanceof io.realm.internal.n_2) {
            clazz = object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }
        if (clazz.equals(Folder.class)) {
            s0_2.U1(realm, (Folder) object, cache);
        } else if (clazz.equals(AbConfig.class)) {
            m0_2.U1(realm, (AbConfig) object, cache);
        } else if (clazz.equals(Document.class)) {
            q0_2.U1(realm, (Document) object, cache);
        } else if (clazz.equals(Modification.class)) {
            w0_2.U1(realm, (Modification) object, cache);
        } else if (clazz.equals(IapTransaction.class)) {
            u0_2.U1(realm, (IapTransaction) object, cache);
        } else if (clazz.equals(KeyValue.class)) {
            y0_2.U1(realm, (KeyValue) object, cache);
        } else if (clazz.equals(TaskRecord.class)) {
            o0_2.U1(realm, (TaskRecord) object, cache);
        } else {
            if (!clazz.equals(User.class)) {
                throw io.realm.internal.o_2.f(clazz);
            }
            a1_2.U1(realm, (User) object, cache);
        }
    }

    /**
     * Writes a collection whose elements all share the first element's class. The first element
     * goes to the helper's U1 with a fresh cache, and the rest are written here through the native
     * table pointer. An existing primary key stops the loop with an exception, and rows already
     * written by this call are not undone. An empty collection does nothing, and a one-element
     * collection only reaches U1.
     */
    @Override
    public void k(t_2 realm, Collection<? extends a0_2> objects) {
        Iterator<? extends a0_2> iterator = objects.iterator();
        // The cache maps each handled object to its row index and is sized for the whole
        // collection. It is shared with U1 for the first element, and the loop below skips any
        // object already in it.
        HashMap cache = new HashMap<>(objects.size());
        // An empty collection skips everything, so no table or column info is read.
        if (iterator.hasNext()) {
            a0_2 first = iterator.next();
            Class clazz;
            if (first instanceof io.realm.internal.n_2) {
                clazz = first.getClass().getSuperclass();
            } else {
                clazz = first.getClass();
            }
            // The first element is resolved and dispatched exactly as in method j.
            if (clazz.equals(Folder.class)) {
                s0_2.U1(realm, (Folder) first, cache);
            } else if (clazz.equals(AbConfig.class)) {
                m0_2.U1(realm, (AbConfig) first, cache);
            } else if (clazz.equals(Document.class)) {
                q0_2.U1(realm, (Document) first, cache);
            } else if (clazz.equals(Modification.class)) {
                w0_2.U1(realm, (Modification) first, cache);
            } else if (clazz.equals(IapTransaction.class)) {
                u0_2.U1(realm, (IapTransaction) first, cache);
            } else if (clazz.equals(KeyValue.class)) {
                y0_2.U1(realm, (KeyValue) first, cache);
            } else if (clazz.equals(TaskRecord.class)) {
                o0_2.U1(realm, (TaskRecord) first, cache);
            } else {
                if (!clazz.equals(User.class)) {
                    throw io.realm.internal.o_2.f(clazz);
                }
                a1_2.U1(realm, (User) first, cache);
            }
            // Every later element is cast to the first element's class. A collection mixing model
            // classes fails with ClassCastException at the first element of another class.
            if (iterator.hasNext()) {
                if (clazz.equals(Folder.class)) {
                    int proxyClassInit = s0_2.u;
                    Table table = realm.x0(Folder.class);
                    // The native pointer, column info and key column are read once and reused for
                    // every row written in this loop.
                    long tableNativePtr = table.getNativePtr();
                    s0_2.a_2 columnInfo = (s0_2.a_2) realm.C().e(Folder.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        t0_2 object = (Folder) iterator.next();
                        // An object already in the cache is skipped, so the same object appearing
                        // twice is written once.
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            // An n_2 whose x1().c() is on the same path as realm is not written.
                            // The index from x1().d().getIndex() is recorded instead, so later
                            // references resolve to that row.
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.a();
                        // A null key skips the search and counts as not found. A non-null key
                        // already present calls Table.G with it and the method exits by throwing.
                        // Example: two distinct later Folders with keys "a" and "b", then a third
                        // with "a", write two rows and stop at the third.
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                            Table.G(primaryKeyValue);
                            throw null;
                        }
                        // createRowWithPrimaryKey creates the row with its key already set, so the
                        // key column is not written again below. The index is cached before the
                        // other columns are filled.
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        cache.put(object, rowIndex);
                        // Nullable Strings and numbers are written only when non-null, so a null
                        // leaves the new row's column as created.
                        String folderId = object.r();
                        if (folderId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, folderId, false);
                        }
                        String name = object.f();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, name, false);
                        }
                        // userId, createTime, updateTime and deleted are written unconditionally,
                        // with no null check.
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.k(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.d(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.o(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.n(), false);
                        // deleteTime, stared and encrypted are boxed Numbers. Their longValue() is
                        // written only when the getter returns non-null.
                        Number deleteTime = object.v();
                        if (deleteTime != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, deleteTime.longValue(), false);
                        }
                        Number stared = object.F();
                        if (stared != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, stared.longValue(), false);
                        }
                        Number encrypted = object.p();
                        if (encrypted != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, encrypted.longValue(), false);
                        }
                        Boolean metaChanged = object.G();
                        if (metaChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, metaChanged, false);
                        }
                        // starIndex, bgImgId and groupId are written unconditionally, followed by
                        // folderType from A().
                        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.y(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.z0(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$groupId(), false);
                        String bgImgUrl = object.c1();
                        if (bgImgUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, bgImgUrl, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.A(), false);
                        String relation = object.i1();
                        if (relation != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, relation, false);
                        }
                    }
                } else if (clazz.equals(AbConfig.class)) {
                    int proxyClassInit = m0_2.d;
                    Table table = realm.x0(AbConfig.class);
                    long tableNativePtr = table.getNativePtr();
                    m0_2.a_2 columnInfo = (m0_2.a_2) realm.C().e(AbConfig.class);
                    while (iterator.hasNext()) {
                        n0_2 object = (AbConfig) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // AbConfig has no key, so each element gets a new row from createRow with
                        // no search and no duplicate check. Two equal AbConfigs give two rows.
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object, rowIndex);
                        // key is written to column f like any other String, and only when
                        // non-null.
                        String key = object.realmGet$key();
                        if (key != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, key, false);
                        }
                        String layerName = object.realmGet$layerName();
                        if (layerName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, layerName, false);
                        }
                        String experimentName = object.realmGet$experimentName();
                        if (experimentName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, experimentName, false);
                        }
                        String groupId = object.realmGet$groupId();
                        if (groupId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, groupId, false);
                        }
                        // startTime and endTime are written unconditionally as the last two
                        // columns.
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$startTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$endTime(), false);
                    }
                } else if (clazz.equals(Document.class)) {
                    int proxyClassInit = q0_2.x;
                    Table table = realm.x0(Document.class);
                    long tableNativePtr = table.getNativePtr();
                    q0_2.a_2 columnInfo = (q0_2.a_2) realm.C().e(Document.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        r0_2 object = (Document) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // Document uses the same duplicate-key rule as Folder, keyed by the String
                        // from a().
                        String primaryKeyValue = object.a();
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                            Table.G(primaryKeyValue);
                            throw null;
                        }
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        cache.put(object, rowIndex);
                        String folderId = object.r();
                        if (folderId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, folderId, false);
                        }
                        String name = object.f();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, name, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.k(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.d(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.o(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.n(), false);
                        Number deleteTime = object.v();
                        if (deleteTime != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, deleteTime.longValue(), false);
                        }
                        String shareId = object.N();
                        if (shareId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, shareId, false);
                        }
                        String shareRememberId = object.S();
                        if (shareRememberId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, shareRememberId, false);
                        }
                        String sharePassword = object.V0();
                        if (sharePassword != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, sharePassword, false);
                        }
                        // switched is a boxed Number written only when non-null, like stared and
                        // encrypted after it.
                        Number switched = object.t1();
                        if (switched != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, switched.longValue(), false);
                        }
                        Number stared = object.F();
                        if (stared != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, stared.longValue(), false);
                        }
                        Number encrypted = object.p();
                        if (encrypted != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, encrypted.longValue(), false);
                        }
                        Boolean metaChanged = object.G();
                        if (metaChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, metaChanged, false);
                        }
                        // dataChanged is a nullable Boolean, while lockKeyboardSwitch below is
                        // written unconditionally from y1().
                        Boolean dataChanged = object.u();
                        if (dataChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, dataChanged, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.y(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.y1(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.R0(), false);
                        // type is the last Document column and is written only when non-null.
                        Number type = object.l();
                        if (type != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, type.longValue(), false);
                        }
                    }
                } else if (clazz.equals(Modification.class)) {
                    int proxyClassInit = w0_2.i;
                    Table table = realm.x0(Modification.class);
                    long tableNativePtr = table.getNativePtr();
                    w0_2.a_2 columnInfo = (w0_2.a_2) realm.C().e(Modification.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        x0_2 object = (Modification) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // Modification's duplicate check uses realmGet$key(), so a repeated a()
                        // value across objects does not stop the loop.
                        String primaryKeyValue = object.realmGet$key();
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                            Table.G(primaryKeyValue);
                            throw null;
                        }
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        cache.put(object, rowIndex);
                        String type = object.l();
                        if (type != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, type, false);
                        }
                        // folderType from A() is the only Modification value written
                        // unconditionally.
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.A(), false);
                        String id = object.a();
                        if (id != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, id, false);
                        }
                        String content = object.J();
                        if (content != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, content, false);
                        }
                    }
                } else if (clazz.equals(IapTransaction.class)) {
                    int proxyClassInit = u0_2.g;
                    Table table = realm.x0(IapTransaction.class);
                    long tableNativePtr = table.getNativePtr();
                    u0_2.a_2 columnInfo = (u0_2.a_2) realm.C().e(IapTransaction.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        v0_2 object = (IapTransaction) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // IapTransaction's duplicate check uses K(). The two remaining Strings are
                        // written only when non-null.
                        String primaryKeyValue = object.K();
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                            Table.G(primaryKeyValue);
                            throw null;
                        }
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        cache.put(object, rowIndex);
                        String transactionReceipt = object.o1();
                        if (transactionReceipt != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, transactionReceipt, false);
                        }
                        String transactionId = object.q0();
                        if (transactionId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, transactionId, false);
                        }
                    }
                } else if (clazz.equals(KeyValue.class)) {
                    int proxyClassInit = y0_2.f;
                    Table table = realm.x0(KeyValue.class);
                    long tableNativePtr = table.getNativePtr();
                    y0_2.a_2 columnInfo = (y0_2.a_2) realm.C().e(KeyValue.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        z0_2 object = (KeyValue) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // KeyValue's duplicate check uses realmGet$key(), and its one other value
                        // is written only when non-null.
                        String primaryKeyValue = object.realmGet$key();
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                            Table.G(primaryKeyValue);
                            throw null;
                        }
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        cache.put(object, rowIndex);
                        String value = object.I0();
                        if (value != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, value, false);
                        }
                    }
                } else if (clazz.equals(TaskRecord.class)) {
                    int proxyClassInit = o0_2.k;
                    Table table = realm.x0(TaskRecord.class);
                    long tableNativePtr = table.getNativePtr();
                    o0_2.a_2 columnInfo = (o0_2.a_2) realm.C().e(TaskRecord.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        p0_2 object = (TaskRecord) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // TaskRecord's duplicate check uses the String from a().
                        String primaryKeyValue = object.a();
                        if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                            Table.G(primaryKeyValue);
                            throw null;
                        }
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        cache.put(object, rowIndex);
                        String definition = object.u0();
                        if (definition != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, definition, false);
                        }
                        // X0() is written unconditionally as a long, and M() below only when
                        // non-null.
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.X0(), false);
                        String changeEvents = object.G1();
                        if (changeEvents != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, changeEvents, false);
                        }
                        String updateEvents = object.U();
                        if (updateEvents != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, updateEvents, false);
                        }
                        String committingUpdateEvents = object.o0();
                        if (committingUpdateEvents != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, committingUpdateEvents, false);
                        }
                        Boolean changed = object.M();
                        if (changed != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, changed, false);
                        }
                    }
                } else {
                    if (!clazz.equals(User.class)) {
                        throw io.realm.internal.o_2.f(clazz);
                    }
                    int proxyClassInit = a1_2.x;
                    Table table = realm.x0(User.class);
                    long tableNativePtr = table.getNativePtr();
                    a1_2.a_2 columnInfo = (a1_2.a_2) realm.C().e(User.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        b1_2 object = (User) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // User's Long key is searched with nativeFindFirstInt, the integer
                        // counterpart of the String search used for the other keyed classes.
                        Long primaryKeyValue = object.a();
                        if ((primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.a()) : -1L) != -1L) {
                            Table.G(primaryKeyValue);
                            throw null;
                        }
                        // The key passed to createRowWithPrimaryKey is read again from object.a().
                        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.a());
                        cache.put(object, rowIndex);
                        String name = object.f();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
                        }
                        String photo = object.Q1();
                        if (photo != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, photo, false);
                        }
                        // level from g0() is written unconditionally, as are passSecure,
                        // masterVersion, lastSync, anonymUserFlag and createTime further down.
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.g0(), false);
                        String vipEndDate = object.Q0();
                        if (vipEndDate != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, vipEndDate, false);
                        }
                        String phone = object.R1();
                        if (phone != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, phone, false);
                        }
                        String email = object.S0();
                        if (email != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, email, false);
                        }
                        String qqId = object.s1();
                        if (qqId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, qqId, false);
                        }
                        String wxId = object.r1();
                        if (wxId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, wxId, false);
                        }
                        String qqName = object.J0();
                        if (qqName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, qqName, false);
                        }
                        String wxName = object.V();
                        if (wxName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, wxName, false);
                        }
                        // v1() is written as a boolean with no null check.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.v1(), false);
                        String token = object.c0();
                        if (token != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, token, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.Q(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.E1(), false);
                        String encryptPassword = object.Y();
                        if (encryptPassword != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, encryptPassword, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.A0(), false);
                        String appleId = object.C0();
                        if (appleId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, appleId, false);
                        }
                        String appleName = object.W();
                        if (appleName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, appleName, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, object.d(), false);
                    }
                }
            }
        }
    }

    /**
     * Same dispatch as method j, calling each helper's V1 instead of U1 with the caller's cache.
     */
    @Override
    public void l(t_2 realm, a0_2 object, Map<a0_2, Long> cache) {
        Class clazz;
        if (object instanceof io.realm.internal.n_2) {
            clazz = object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }
        if (clazz.equals(Folder.class)) {
            s0_2.V1(realm, (Folder) object, cache);
        } else if (clazz.equals(AbConfig.class)) {
            m0_2.V1(realm, (AbConfig) object, cache);
        } else if (clazz.equals(Document.class)) {
            q0_2.V1(realm, (Document) object, cache);
        } else if (clazz.equals(Modification.class)) {
            w0_2.V1(realm, (Modification) object, cache);
        } else if (clazz.equals(IapTransaction.class)) {
            u0_2.V1(realm, (IapTransaction) object, cache);
        } else if (clazz.equals(KeyValue.class)) {
            y0_2.V1(realm, (KeyValue) object, cache);
        } else if (clazz.equals(TaskRecord.class)) {
            o0_2.V1(realm, (TaskRecord) object, cache);
        } else {
            // An unmatched class throws here before any helper is called.
            if (!clazz.equals(User.class)) {
                throw io.realm.internal.o_2.f(clazz);
            }
            a1_2.V1(realm, (User) object, cache);
        }
    }

    /**
     * Like method k, except that an object whose key already exists overwrites that row instead of
     * stopping the loop. A search hit reuses the row index, and a miss creates the row. Every
     * nullable column is written on every row, with nativeSetNull for a null value. AbConfig still
     * gets a new row per element because it has no key.
     */
    @Override
    public void m(t_2 realm, Collection<? extends a0_2> objects) {
        Iterator<? extends a0_2> iterator = objects.iterator();
        // The cache is shared with V1 for the first element and then skips repeats of the same
        // object in the loop.
        HashMap cache = new HashMap<>(objects.size());
        // An empty collection does nothing. A single element only reaches V1.
        if (iterator.hasNext()) {
            a0_2 first = iterator.next();
            Class clazz;
            if (first instanceof io.realm.internal.n_2) {
                clazz = first.getClass().getSuperclass();
            } else {
                clazz = first.getClass();
            }
            if (clazz.equals(Folder.class)) {
                s0_2.V1(realm, (Folder) first, cache);
            } else if (clazz.equals(AbConfig.class)) {
                m0_2.V1(realm, (AbConfig) first, cache);
            } else if (clazz.equals(Document.class)) {
                q0_2.V1(realm, (Document) first, cache);
            } else if (clazz.equals(Modification.class)) {
                w0_2.V1(realm, (Modification) first, cache);
            } else if (clazz.equals(IapTransaction.class)) {
                u0_2.V1(realm, (IapTransaction) first, cache);
            } else if (clazz.equals(KeyValue.class)) {
                y0_2.V1(realm, (KeyValue) first, cache);
            } else if (clazz.equals(TaskRecord.class)) {
                o0_2.V1(realm, (TaskRecord) first, cache);
            } else {
                if (!clazz.equals(User.class)) {
                    throw io.realm.internal.o_2.f(clazz);
                }
                a1_2.V1(realm, (User) first, cache);
            }
            // Later elements are cast to the first element's class, so a mixed collection fails
            // with ClassCastException.
            if (iterator.hasNext()) {
                if (clazz.equals(Folder.class)) {
                    int proxyClassInit = s0_2.u;
                    Table table = realm.x0(Folder.class);
                    long tableNativePtr = table.getNativePtr();
                    s0_2.a_2 columnInfo = (s0_2.a_2) realm.C().e(Folder.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        t0_2 object = (Folder) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            // An n_2 on the same path is recorded by its existing index and not
                            // rewritten.
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.a();
                        long rowIndex;
                        // A null key skips the search, and createRowWithPrimaryKey then receives
                        // the null key. Example: a Folder whose key "f1" exists gets that row's
                        // index and all its columns overwritten, while key "f9" that is absent
                        // gets a new row.
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        }
                        // Both found and new rows are cached before their columns are written.
                        cache.put(object, rowIndex);
                        String folderId = object.r();
                        if (folderId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, folderId, false);
                        } else {
                            // Unlike method k, a null value is written as null explicitly, because
                            // the row may be an existing one holding an older value.
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        String name = object.f();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                        // The non-nullable longs are overwritten unconditionally on both found and
                        // new rows.
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.k(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.d(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.o(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.n(), false);
                        Number deleteTime = object.v();
                        if (deleteTime != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, deleteTime.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                        }
                        Number stared = object.F();
                        if (stared != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, stared.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                        }
                        Number encrypted = object.p();
                        if (encrypted != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, encrypted.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                        }
                        Boolean metaChanged = object.G();
                        if (metaChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, metaChanged, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.y(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.z0(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$groupId(), false);
                        String bgImgUrl = object.c1();
                        if (bgImgUrl != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, bgImgUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.A(), false);
                        String relation = object.i1();
                        if (relation != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, relation, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(AbConfig.class)) {
                    int proxyClassInit = m0_2.d;
                    Table table = realm.x0(AbConfig.class);
                    long tableNativePtr = table.getNativePtr();
                    m0_2.a_2 columnInfo = (m0_2.a_2) realm.C().e(AbConfig.class);
                    while (iterator.hasNext()) {
                        n0_2 object = (AbConfig) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // AbConfig has no key here either, so each element gets a new row and no
                        // existing row is overwritten.
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object, rowIndex);
                        // Each String column is set to its value or to null, so a reused AbConfig
                        // object gives a fully defined new row.
                        String key = object.realmGet$key();
                        if (key != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, key, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        String layerName = object.realmGet$layerName();
                        if (layerName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, layerName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        String experimentName = object.realmGet$experimentName();
                        if (experimentName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, experimentName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                        String groupId = object.realmGet$groupId();
                        if (groupId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, groupId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$startTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$endTime(), false);
                    }
                } else if (clazz.equals(Document.class)) {
                    int proxyClassInit = q0_2.x;
                    Table table = realm.x0(Document.class);
                    long tableNativePtr = table.getNativePtr();
                    q0_2.a_2 columnInfo = (q0_2.a_2) realm.C().e(Document.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        r0_2 object = (Document) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // Document uses the same search-or-create rule as Folder, keyed by a().
                        String primaryKeyValue = object.a();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String folderId = object.r();
                        if (folderId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, folderId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        String name = object.f();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.k(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.d(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.o(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.n(), false);
                        Number deleteTime = object.v();
                        if (deleteTime != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, deleteTime.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                        }
                        String shareId = object.N();
                        if (shareId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, shareId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                        }
                        String shareRememberId = object.S();
                        if (shareRememberId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, shareRememberId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                        }
                        String sharePassword = object.V0();
                        if (sharePassword != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, sharePassword, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                        }
                        Number switched = object.t1();
                        if (switched != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, switched.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                        }
                        Number stared = object.F();
                        if (stared != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, stared.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                        }
                        Number encrypted = object.p();
                        if (encrypted != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, encrypted.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                        }
                        Boolean metaChanged = object.G();
                        if (metaChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, metaChanged, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                        }
                        Boolean dataChanged = object.u();
                        if (dataChanged != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, dataChanged, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.y(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.y1(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.R0(), false);
                        // type is the last Document column. The continue after a non-null value
                        // skips the nativeSetNull below, which is the loop's fall-through for a
                        // null.
                        Number type = object.l();
                        if (type != null) {
                            Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, type.longValue(), false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                    }
                } else if (clazz.equals(Modification.class)) {
                    int proxyClassInit = w0_2.i;
                    Table table = realm.x0(Modification.class);
                    long tableNativePtr = table.getNativePtr();
                    w0_2.a_2 columnInfo = (w0_2.a_2) realm.C().e(Modification.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        x0_2 object = (Modification) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // Modification searches by realmGet$key(). A hit overwrites type,
                        // folderType, id and content on that row.
                        String primaryKeyValue = object.realmGet$key();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String type = object.l();
                        if (type != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, type, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        // folderType is the only Modification column written without a null
                        // branch.
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.A(), false);
                        String id = object.a();
                        if (id != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, id, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                        }
                        String content = object.J();
                        if (content != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, content, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                    }
                } else if (clazz.equals(IapTransaction.class)) {
                    int proxyClassInit = u0_2.g;
                    Table table = realm.x0(IapTransaction.class);
                    long tableNativePtr = table.getNativePtr();
                    u0_2.a_2 columnInfo = (u0_2.a_2) realm.C().e(IapTransaction.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        v0_2 object = (IapTransaction) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // IapTransaction searches by K(). Both String columns are then set or
                        // nulled.
                        String primaryKeyValue = object.K();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String transactionReceipt = object.o1();
                        if (transactionReceipt != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, transactionReceipt, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        // The last column uses continue on a non-null value, so the nativeSetNull
                        // after it runs only for null.
                        String transactionId = object.q0();
                        if (transactionId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, transactionId, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                    }
                } else if (clazz.equals(KeyValue.class)) {
                    int proxyClassInit = y0_2.f;
                    Table table = realm.x0(KeyValue.class);
                    long tableNativePtr = table.getNativePtr();
                    y0_2.a_2 columnInfo = (y0_2.a_2) realm.C().e(KeyValue.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        z0_2 object = (KeyValue) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // KeyValue searches by realmGet$key(). An existing key keeps its row, and
                        // only column g is rewritten.
                        String primaryKeyValue = object.realmGet$key();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String value = object.I0();
                        if (value != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, value, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                    }
                } else if (clazz.equals(TaskRecord.class)) {
                    int proxyClassInit = o0_2.k;
                    Table table = realm.x0(TaskRecord.class);
                    long tableNativePtr = table.getNativePtr();
                    o0_2.a_2 columnInfo = (o0_2.a_2) realm.C().e(TaskRecord.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        p0_2 object = (TaskRecord) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        // TaskRecord searches by a(). An existing row has its six other columns
                        // rewritten.
                        String primaryKeyValue = object.a();
                        long rowIndex;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String definition = object.u0();
                        if (definition != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, definition, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.X0(), false);
                        String changeEvents = object.G1();
                        if (changeEvents != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, changeEvents, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                        }
                        String updateEvents = object.U();
                        if (updateEvents != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, updateEvents, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                        }
                        String committingUpdateEvents = object.o0();
                        if (committingUpdateEvents != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, committingUpdateEvents, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                        }
                        // changed is set or nulled last, with the same continue arrangement as the
                        // other last columns.
                        Boolean changed = object.M();
                        if (changed != null) {
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, changed, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                    }
                } else {
                    if (!clazz.equals(User.class)) {
                        throw io.realm.internal.o_2.f(clazz);
                    }
                    int proxyClassInit = a1_2.x;
                    Table table = realm.x0(User.class);
                    long tableNativePtr = table.getNativePtr();
                    a1_2.a_2 columnInfo = (a1_2.a_2) realm.C().e(User.class);
                    long pkColumnKey = columnInfo.f;
                    while (iterator.hasNext()) {
                        b1_2 object = (User) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof io.realm.internal.n_2) {
                            io.realm.internal.n_2 proxy = (io.realm.internal.n_2) object;
                            if (proxy.x1().c() != null && proxy.x1().c().getPath().equals(realm.getPath())) {
                                cache.put(object, proxy.x1().d().getIndex());
                                continue;
                            }
                        }
                        long rowIndex;
                        // The User key from a() is searched with nativeFindFirstInt, and a miss
                        // creates the row with that same value.
                        if (Long.valueOf(object.a()) != null) {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.a());
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.a());
                        }
                        // Found and new User rows are cached before their nineteen non-key columns
                        // are written.
                        cache.put(object, rowIndex);
                        String name = object.f();
                        if (name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        String photo = object.Q1();
                        if (photo != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, photo, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.g0(), false);
                        String vipEndDate = object.Q0();
                        if (vipEndDate != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, vipEndDate, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                        }
                        String phone = object.R1();
                        if (phone != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, phone, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                        }
                        String email = object.S0();
                        if (email != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, email, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                        }
                        String qqId = object.s1();
                        if (qqId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, qqId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                        }
                        String wxId = object.r1();
                        if (wxId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, wxId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                        }
                        String qqName = object.J0();
                        if (qqName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, qqName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                        }
                        String wxName = object.V();
                        if (wxName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, wxName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                        }
                        // passSecure, written from v1(), is the only Boolean User column, and it
                        // has no null branch.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.v1(), false);
                        String token = object.c0();
                        if (token != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, token, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.Q(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.E1(), false);
                        String encryptPassword = object.Y();
                        if (encryptPassword != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, encryptPassword, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.A0(), false);
                        String appleId = object.C0();
                        if (appleId != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, appleId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
                        }
                        String appleName = object.W();
                        if (appleName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, appleName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
                        }
                        // createTime from d() is the last column, written unconditionally on every
                        // User row.
                        Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, object.d(), false);
                    }
                }
            }
        }
    }

    /**
     * Returns a new proxy of the helper type for clazz. It is constructed after objectContext.g
     * has received baseRealm, row, columnInfo, acceptDefaultValue and excludeFields, and
     * objectContext.a() is called in finally on every exit.
     */
    @Override
    public <E extends a0_2> E n(Class<E> clazz, Object baseRealm, io.realm.internal.p_2 row, io.realm.internal.c_2 columnInfo, boolean acceptDefaultValue,
            List<String> excludeFields) {
        // The context comes from the ThreadLocal, so the g and a calls below use this thread's
        // instance.
        a_2.c_2 objectContext = (a_2.c_2) a_2.h.get();
        try {
            // baseRealm is declared as Object and cast to a_2 here. Any other type fails with
            // ClassCastException before clazz is checked, and finally still runs.
            objectContext.g((a_2) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The null check on clazz runs after g, so a null clazz throws NullPointerException
            // while a() in finally still runs.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
            if (clazz.equals(Folder.class)) {
                return (E) clazz.cast(new s0_2());
            }
            if (clazz.equals(AbConfig.class)) {
                return (E) clazz.cast(new m0_2());
            }
            if (clazz.equals(Document.class)) {
                return (E) clazz.cast(new q0_2());
            }
            if (clazz.equals(Modification.class)) {
                return (E) clazz.cast(new w0_2());
            }
            if (clazz.equals(IapTransaction.class)) {
                return (E) clazz.cast(new u0_2());
            }
            if (clazz.equals(KeyValue.class)) {
                return (E) clazz.cast(new y0_2());
            }
            if (clazz.equals(TaskRecord.class)) {
                return (E) clazz.cast(new o0_2());
            }
            // An unmatched class throws from inside the try, so a() is still called.
            if (!clazz.equals(User.class)) {
                throw io.realm.internal.o_2.f(clazz);
            }
            return (E) clazz.cast(new a1_2());
        } finally {
            objectContext.a();
        }
    }

    /**
     * The result is true regardless of which model classes are present.
     */
    @Override
    public boolean o() {
        return true;
    }
}
