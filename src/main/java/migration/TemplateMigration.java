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

    /**
     * Steps run in order and fall through, so a version 1 realm gets both steps.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion,
            long newVersion) {
        String message = "oldVersion: " + oldVersion + " newVersion: " + newVersion;
        int code = LogUtil.noErrorCode;
        Log.i(TAG, message);
        if (oldVersion == 1) {
            RealmObjectSchema schema = realm.C()
                    .d("TemplateItem");
            if (schema != null) {
                schema.i("imgFullPath", true);
                schema.i("name",  true);
            }
            // Moves version 1 on to the next step's check.
            oldVersion++;
        }

        if (oldVersion == 2 || oldVersion == 3) {
            RealmObjectSchema schema = realm.C()
                    .d("TemplateItem");
            // Checking for imgFullPath keeps the step from running twice on a schema that already
            // lost it.
            if (schema != null && schema.g("imgFullPath")) {
                // 删除旧图片字段，加入新字段
                schema.h("imgFullPath");
                schema.h("imgPath");
                schema.a("defaultImage",  String.class);
                schema.a("darkImage",  String.class);
                schema.a("tag",  String.class);
                schema.a("userName",  String.class);
                schema.a("userPhoto",  String.class);
                schema.a("publish",  long.class);
                schema.a("userId", long.class);
            }
        }
    }
}
