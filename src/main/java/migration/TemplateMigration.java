/*
 * Realm migration for the TemplateItem table that upgrades step by step from the stored version.
 * Version 1 first makes imgFullPath and name required, then counts as version 2 so the next step
 * also runs. Versions 2 and 3 swap the old image fields for the new template fields.
 */
package migration;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

/**
 * 模板数据库schema迁移
 */
public class TemplateMigration implements RealmMigration {

    private static final String TAG = "TemplateMigration";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion,
            long newVersion) {
        String message = "oldVersion: " + oldVersion + " newVersion: " + newVersion;
        int code = LogUtil.noErrorCode;
        Log.i(TAG, message);
        if (oldVersion == 1) {
            RealmObjectSchema schema = realm.getSchema()
                    .get("TemplateItem");
            if (schema != null) {
                schema.setRequired("imgFullPath", true);
                schema.setRequired("name",  true);
            }
            // Bumping the version lets a database at version 1 fall into the block below during
            // the same run.
            oldVersion++;
        }

        if (oldVersion == 2 || oldVersion == 3) {
            RealmObjectSchema schema = realm.getSchema()
                    .get("TemplateItem");
            // The imgFullPath check keeps this step from running on a table that already has the
            // new fields. Versions 4 and up skip both blocks.
            if (schema != null && schema.hasField("imgFullPath")) {
                // 删除旧图片字段，加入新字段
                schema.removeField("imgFullPath");
                schema.removeField("imgPath");
                schema.addField("defaultImage",  String.class);
                schema.addField("darkImage",  String.class);
                schema.addField("tag",  String.class);
                schema.addField("userName",  String.class);
                schema.addField("userPhoto",  String.class);
                schema.addField("publish",  long.class);
                schema.addField("userId", long.class);
            }
        }
    }
}
