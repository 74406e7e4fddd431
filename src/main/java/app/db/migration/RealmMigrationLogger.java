/*
 * Realm migration hook that changes no schema and only logs, at info level, the old and new schema
 * version numbers Realm passes in.
 */
package app.db.migration;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmMigrationLogger implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        String message = "oldVersion: ".concat(String.valueOf(oldVersion)) + "newVersion: ".concat(String.valueOf(newVersion));
        int logLevel = LogUtil.level;
        Log.i("FileDetailMigration", message);
    }
}
