/*
 * Migration for the file-detail Realm that changes no schema and only logs the old and new
 * versions.
 */
package com.evtedor.app.database.filedetail;

import com.evtedor.app.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class FileDetailMigration implements RealmMigration {

    private static final String TAG = "FileDetailMigration";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.i(TAG, "oldVersion: " + oldVersion + "newVersion: " + newVersion);
    }
}
