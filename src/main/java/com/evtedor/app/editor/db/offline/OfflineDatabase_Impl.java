/*
 * Sets up the offline store around a single table, resourceModel, and hands out its data-access
 * object. b(config) builds a RoomOpenHelper whose delegate holds the table's create and drop
 * statements and a schema check, then puts it into an open-helper configuration built from config.
 * a() returns an InvalidationTracker for resourceModel alone. getOfflineDao creates one
 * ResourceDaoImpl bound to this database on first use and returns that same instance afterwards.
 */
package com.evtedor.app.editor.db.offline;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class OfflineDatabase_Impl extends OfflineDatabase {

    /**
     * Created at most once by getOfflineDao; volatile so a thread that reads it as non-null also
     * sees the fully built object.
     */
    private volatile OfflineDao resourceDao;

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper b(androidx.room.DatabaseConfiguration config) {
        // The first string passed after the delegate is the same value written into
        // room_master_table below, so the two must be changed together.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(
                config, new androidx.room.RoomOpenHelper.Delegate() {
            @Override
            public final void b(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must match the nine entries built in
                // d, or the comparison there throws on a later open.
                db.c("CREATE TABLE IF NOT EXISTS `resourceModel` (`resId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` TEXT NOT NULL, `docId` TEXT NOT NULL, `netUrl` TEXT NOT NULL, `localPath` TEXT NOT NULL, `resType` TEXT NOT NULL, `resName` TEXT NOT NULL, `resSize` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 leaves exactly one row even if this step
                // runs again.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a85dc120887dfaf7dc4fe159fa34689')");
            }

            @Override
            public final void a(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Only resourceModel is dropped; room_master_table stays in place.
                db.c("DROP TABLE IF EXISTS `resourceModel`");
            }

            @Override
            public final void a() {
                if (OfflineDatabase_Impl.this.f != null) {
                    int size = OfflineDatabase_Impl.this.f.size();
                    for (int i = 0; i < size; i++) {
                        OfflineDatabase_Impl.this.f.get(i);
                    }
                }
            }

            @Override
            public final void c(androidx.sqlite.db.SupportSQLiteDatabase db) {
                OfflineDatabase_Impl.this.a = db;
                OfflineDatabase_Impl.this.a(db);
                if (OfflineDatabase_Impl.this.f != null) {
                    int size = OfflineDatabase_Impl.this.f.size();
                    for (int i = 0; i < size; i++) {
                        OfflineDatabase_Impl.this.f.get(i);
                    }
                }
            }

            @Override
            public final void e(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.a(db);
            }

            @Override
            public final void d(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Capacity 9 fits the nine columns. In each entry, true lines up with NOT NULL,
                // and the trailing 1 for resId (0 for every other column) lines up with resId
                // being the sole PRIMARY KEY column.
                HashMap<String, androidx.room.util.TableInfo.a_2> hashMap = new HashMap<>(9);
                hashMap.put("resId", new androidx.room.util.TableInfo.a_2("resId", "INTEGER", true, 1));
                hashMap.put("fileId", new androidx.room.util.TableInfo.a_2("fileId", "TEXT", true, 0));
                hashMap.put("docId", new androidx.room.util.TableInfo.a_2("docId", "TEXT", true, 0));
                hashMap.put("netUrl", new androidx.room.util.TableInfo.a_2("netUrl", "TEXT", true, 0));
                hashMap.put("localPath", new androidx.room.util.TableInfo.a_2("localPath", "TEXT", true, 0));
                hashMap.put("resType", new androidx.room.util.TableInfo.a_2("resType", "TEXT", true, 0));
                hashMap.put("resName", new androidx.room.util.TableInfo.a_2("resName", "TEXT", true, 0));
                hashMap.put("resSize", new androidx.room.util.TableInfo.a_2("resSize", "INTEGER", true, 0));
                hashMap.put("createTime", new androidx.room.util.TableInfo.a_2("createTime", "INTEGER", true, 0));
                HashSet<androidx.room.util.TableInfo.b_2> hashSet = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.d_2> hashSet2 = new HashSet<>(0);
                androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("resourceModel", hashMap, hashSet, hashSet2);
                androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.a(db, "resourceModel");
                // Any difference between the expected description and the one returned for db,
                // such as a renamed column or a changed type, stops the open with an
                // IllegalStateException that prints both.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle resourceModel(com.evtedor.app.editor.db.offline.ResourceModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "6a85dc120887dfaf7dc4fe159fa34689", "4e23c9a5473a0c4c235107ac2f3f84e9");
        // The RoomOpenHelper built above is placed on the builder next to two values taken from
        // config, and the finished configuration is handed to config.a to produce the returned
        // helper.
        androidx.sqlite.db.SupportSQLiteOpenHelper.b_2.a_2 configBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.b_2.a(config.b);
        configBuilder.b = config.c;
        configBuilder.c = openHelperCallback;
        androidx.sqlite.db.SupportSQLiteOpenHelper.b_2 sqliteConfig = configBuilder.a();
        return config.a.a(sqliteConfig);
    }

    @Override
    public final InvalidationTracker a() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Both maps are empty and resourceModel is the only table name given, so tracking covers
        // that table alone.
        return new InvalidationTracker(this, hashMap, hashMap2, "resourceModel");
    }

    @Override
    @NotNull
    public final OfflineDao getOfflineDao() {
        // Fast path with no locking once the DAO exists.
        if (this.resourceDao != null) {
            return this.resourceDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads racing on the first call still create
            // only one ResourceDaoImpl.
            if (this.resourceDao == null) {
                this.resourceDao = new ResourceDaoImpl(this);
            }
            return this.resourceDao;
        }
    }
}
