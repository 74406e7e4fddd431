/*
 * Upgrades the default file-meta Realm one step at a time, from the version on disk to the current
 * schema. Each block handles one starting version, applies schema changes and data fixes through
 * the dynamic API, then advances oldVersion so the next block runs in the same call. For example,
 * a file at version 5 passes through every block in order. From the 7->8 step on, each added field
 * is guarded by hasField, so a field that is already present is not added again.
 */
package com.evtedor.app.database.filemeta;

import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.util.AesUtils;
import com.evtedor.app.util.Log;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

/**
 * 数据库迁移逻辑
 */
public class CustomRealmMigration implements RealmMigration {

    private static final String TAG = "CustomRealmMigration";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        Log.i(TAG, "migrate:oldVersion = " + oldVersion + " ;newVersion = " + newVersion);

        // <6 -> 6
        if (oldVersion < 6) {

            // Any version below 6 is brought to 6 in one step: User gains encryptPassword,
            // Document and Folder are dropped with all their rows and recreated, and Definition
            // and Modification are created.
            RealmSchema schema = realm.getSchema();
            //User表修改了（增加了字段），User表结构发生变化
            RealmObjectSchema userSchema = schema.get("User");

            // The hasField guard keeps addField from throwing when the column already exists.
            if (!userSchema.hasField("encryptPassword")) {
                userSchema.addField("encryptPassword", String.class);
            }

            //初始化字段
            DynamicRealmObject user = realm.where("User").findFirst();
            // Only the first User row is reset; with no user nothing is written.
            if (null != user) {
                user.setInt("masterVersion", -1);
                user.setInt("lastSync", 0);
                user.setString("encryptPassword", "");
                Log.i(TAG, "masterVersion set -1, lastSync set 0, encryptPassword set empty");
            }

            //删除Document\Folder表（修改表名的逻辑和重建的逻辑一致）
            schema.remove("Document");
            schema.remove("Folder");

            //新建Definition
            {
                // Boxed types such as Boolean and Integer make nullable columns, while primitives
                // such as int are non-null and read 0 on existing rows.
                RealmObjectSchema definitionSchema = schema.create("Definition");
                definitionSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED);
                definitionSchema.addField("definition", String.class);
                definitionSchema.addField("version", int.class);
                definitionSchema.addField("changeEvents", String.class);
                definitionSchema.addField("updateEvents", String.class);
                definitionSchema.addField("committingUpdateEvents", String.class);
                definitionSchema.addField("changed", Boolean.class);
            }

            //新建Document
            {
                // The recreated Document table starts empty; id is the required primary key, and
                // folderId and name are required strings.
                RealmObjectSchema documentSchema = schema.create("Document");
                documentSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED);
                documentSchema.addField("folderId", String.class, FieldAttribute.REQUIRED);
                documentSchema.addField("name", String.class, FieldAttribute.REQUIRED);
                documentSchema.addField("userId", int.class);
                documentSchema.addField("createTime", int.class);
                documentSchema.addField("updateTime", int.class);

                documentSchema.addField("deleted", int.class);
                documentSchema.addField("deleteTime", Integer.class);
                documentSchema.addField("shareId", String.class);
                documentSchema.addField("shareRememberId", String.class);
                documentSchema.addField("sharePassword", String.class);
                documentSchema.addField("switched", Integer.class);

                documentSchema.addField("stared", Integer.class);
                documentSchema.addField("encrypted", Integer.class);
                documentSchema.addField("metaChanged", Boolean.class);
                documentSchema.addField("dataChanged", Boolean.class);
            }

            //新建Folder
            {
                RealmObjectSchema folderSchema = schema.create("Folder");
                folderSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED);
                folderSchema.addField("folderId", String.class, FieldAttribute.REQUIRED);
                folderSchema.addField("name", String.class, FieldAttribute.REQUIRED);
                folderSchema.addField("userId", int.class);
                folderSchema.addField("createTime", int.class);
                folderSchema.addField("updateTime", int.class);

                folderSchema.addField("deleted", int.class);
                folderSchema.addField("deleteTime", Integer.class);
                folderSchema.addField("stared", Integer.class);
                folderSchema.addField("encrypted", Integer.class);
                folderSchema.addField("metaChanged", Boolean.class);
            }

            //新建Modification
            {
                RealmObjectSchema modificationSchema = schema.create("Modification");
                // Modification is keyed by key, which is separate from its required id column.
                modificationSchema.addField("key", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED);
                modificationSchema.addField("type", String.class, FieldAttribute.REQUIRED);
                modificationSchema.addField("id", String.class, FieldAttribute.REQUIRED);
                modificationSchema.addField("content", String.class);
            }

            // Advancing to 6 lets the 6->7 block run in the same call.
            oldVersion = 6L;
        }

        //6->7
        if (oldVersion == 6L) {

            // Adds starIndex to both tables, then numbers the starred, non-deleted rows with
            // folders first and documents after them.
            RealmSchema schema = realm.getSchema();
            //给Document\Folder表增加starIndex字段
            schema.get("Document").addField("starIndex", int.class);
            schema.get("Folder").addField("starIndex", int.class);


            //加密User表中的token、encryptPassword、phone
            DynamicRealmObject dynamicRealmObject = realm.where("User").findFirst();
            if (null != dynamicRealmObject) {
                // token, encryptPassword and phone are overwritten with their AesUtils.encrypt
                // output, so from version 7 on these columns hold encrypted text.
                String token = dynamicRealmObject.getString("token");
                dynamicRealmObject.setString("token", AesUtils.encrypt(token));

                String encryptPassword = dynamicRealmObject.getString("encryptPassword");
                dynamicRealmObject.setString("encryptPassword", AesUtils.encrypt(encryptPassword));

                String phone = dynamicRealmObject.getString("phone");
                dynamicRealmObject.setString("phone", AesUtils.encrypt(phone));
            }

            //星标文档列表及文件夹列表
            RealmResults<DynamicRealmObject> starDocument = realm
                    .where("Document")
                    .equalTo("deleted", 0)
                    .equalTo("stared", 1)
                    .findAll();
            RealmResults<DynamicRealmObject> starFolder = realm
                    .where("Folder")
                    .equalTo("deleted", 0)
                    .equalTo("stared", 1)
                    .findAll();

            //遍历星标文件夹列表
            int startIndex = 0;
            // startIndex counts every starred folder, null entries included, so documents continue
            // after them: with 2 folders and 3 documents, the folders get 0 and 1 and the
            // documents 2, 3 and 4.
            for (int i = 0; i < starFolder.size(); i++) {
                DynamicRealmObject folder = starFolder.get(i);
                if (null != folder) {
                    folder.setInt("starIndex", i);
                }
                startIndex++;
            }

            //遍历星标文件列表
            for (int i = 0; i < starDocument.size(); i++) {
                DynamicRealmObject document = starDocument.get(i);
                if (null != document) {
                    document.setInt("starIndex", startIndex + i);
                }
            }

            oldVersion = 7;
        }
        //7->8
        //User表增加邮箱字段
        if (oldVersion < 8L) {

            // By this point oldVersion is at least 7, so the < 8 test matches only version 7.
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema userSchema = schema.get("User");

            if (!userSchema.hasField("email")) {
                userSchema.addField("email", String.class);
            }
            oldVersion = 8;
        }

        // 8->9
        // User表增加临时用户字段
        if (oldVersion == 8L) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema userSchema = schema.get("User");
            // long is a primitive, so existing users read 0 for anonymUserFlag.
            if (!userSchema.hasField("anonymUserFlag")) {
                userSchema.addField("anonymUserFlag", long.class);
            }
            oldVersion = 9;
        }

        // 9->10
        // Document增加lockKeyboardSwitch字段
        // Folder增加背景字段
        if (oldVersion == 9L) {
            RealmSchema schema = realm.getSchema();

            RealmObjectSchema documentSchema = schema.get("Document");
            // boolean is a primitive, so existing documents read false.
            if (!documentSchema.hasField("lockKeyboardSwitch")) {
                documentSchema.addField("lockKeyboardSwitch", boolean.class);
            }

            RealmObjectSchema folderSchema = schema.get("Folder");
            if (!folderSchema.hasField("bgImgUrl")) {
                folderSchema.addField("bgImgUrl", String.class);
            }
            if (!folderSchema.hasField("bgImgId")) {
                folderSchema.addField("bgImgId", long.class);
            }
            if (!folderSchema.hasField("groupId")) {
                folderSchema.addField("groupId", long.class);
            }

            // Every folder gets explicit values; bgImgUrl is a nullable String and would otherwise
            // stay null on existing rows.
            RealmResults<DynamicRealmObject> folders = realm.where("Folder").findAll();
            for (DynamicRealmObject folder : folders) {
                folder.setString("bgImgUrl", "");
                folder.setLong("bgImgId", 0);
                folder.setLong("groupId", 0);
            }
            oldVersion = 10;
        }

        // 10->11
        // User表增加苹果Id字段
        if (oldVersion == 10L) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema userSchema = schema.get("User");
            if (!userSchema.hasField("appleId")) {
                userSchema.addField("appleId", String.class);
            }
            if (!userSchema.hasField("appleName")) {
                userSchema.addField("appleName", String.class);
            }
            oldVersion = 11;
        }

        // 11->12
        // Folder表增加folderType, relation字段
        // Modification表增加folderType字段
        // 缺少根目录时增加根目录Folder
        if (oldVersion == 11L) {
            RealmSchema schema = realm.getSchema();

            RealmObjectSchema folderSchema = schema.get("Folder");
            if (!folderSchema.hasField("folderType")) {
                folderSchema.addField("folderType", int.class);
            }
            if (!folderSchema.hasField("relation")) {
                folderSchema.addField("relation", String.class);
            }

            // One pass over all folders stamps the default folderType and looks for the root
            // folder whose id is "0".
            boolean haveRootFolder = false;
            RealmResults<DynamicRealmObject> folders = realm.where("Folder").findAll();
            for (DynamicRealmObject folder : folders) {
                folder.setInt("folderType", MetaFieldDefine.FolderType.Companion.getDEFAULT());

                if (!haveRootFolder && "0".equals(folder.get("id"))) {
                    haveRootFolder = true;
                }
            }

            // 添加默认根目录
            if (!haveRootFolder) {
                // Without a root, one is created with primary key "0" and empty folderId and name,
                // since both are required and cannot be null.
                DynamicRealmObject rootFolder = realm.createObject("Folder", "0");
                rootFolder.setInt("folderType", MetaFieldDefine.FolderType.Companion.getDEFAULT());
                rootFolder.setString("folderId", "");
                rootFolder.setString("name", "");
            }

            RealmObjectSchema modificationSchema = schema.get("Modification");
            if (!modificationSchema.hasField("folderType")) {
                modificationSchema.addField("folderType", int.class);
            }

            // Existing modifications also get the default folderType, matching the folders.
            RealmResults<DynamicRealmObject> rModifications = realm.where("Modification").findAll();
            for (DynamicRealmObject rModification : rModifications) {
                rModification.setInt("folderType", MetaFieldDefine.FolderType.Companion.getDEFAULT());
            }
            oldVersion = 12;
        }

        // 12->13
        // User表增加创建时间字段
        if (oldVersion == 12L) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema userSchema = schema.get("User");
            if (!userSchema.hasField("createTime")) {
                // Existing users read 0 for createTime.
                userSchema.addField("createTime", long.class);
            }
            oldVersion = 13;
        }
        // 13 -> 14
        // document表中增加type字段
        if (oldVersion ==13L) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema documentSchema = schema.get("Document");
            if (!documentSchema.hasField("type")) {
                // Integer makes type nullable, so existing documents read null rather than 0.
                documentSchema.addField("type", Integer.class);
            }
            oldVersion = 14;
        }

        // 14->15
        // document表中增加showTime字段
        if (oldVersion == 14L) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema documentSchema = schema.get("Document");
            if (!documentSchema.hasField("showTime")) {
                documentSchema.addField("showTime", long.class);
            }
            // One timestamp is taken and written to every document, so they all share the same
            // showTime.
            long now = System.currentTimeMillis();
            RealmResults<DynamicRealmObject> documents = realm.where("Document").findAll();
            for (DynamicRealmObject document: documents) {
                document.setLong("showTime", now);
            }
        }

    }
}
