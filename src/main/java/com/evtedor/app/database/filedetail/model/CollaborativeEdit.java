/*
 * Realm model for one collaborative-edit change to a file, keyed by a string id composed of file
 * id, type and data id. The public getters and setters go through the realmGet$/realmSet$
 * accessors, so a managed proxy (RealmObjectProxy) can route field access to the database instead
 * of the plain fields. The string constants give field names for queries.
 */
package com.evtedor.app.database.filedetail.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * 表示合作列表的更改
 */

public class CollaborativeEdit extends RealmObject {

    public static final String ID = "id";
    public static final String FILEID = "fileId";
    public static final String TYPE = "type";
    public static final String DATAID = "dataId";
    public static final String CONTENT = "content";

    /**
     * Not filled automatically: pass the value from getPrimaryKey() to setId, and note that later
     * changes to fileId, type or dataId leave it stale.
     */
    @PrimaryKey
    @Required
    private String id; //fileId#type#dataId

    @Required
    private String fileId;  //文件Id

    @Required
    private String type; //操作类型

    private String dataId; //该变更对应的影响对象的Id

    private String content; //实际内容

    /**
     * For a managed proxy the constructor injects the Realm object context so its accessors can
     * reach the database.
     */
    public CollaborativeEdit() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public String getFileId() {
        return realmGet$fileId();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getDataId() {
        return realmGet$dataId();
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setFileId(String fileId) {
        realmSet$fileId(fileId);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setDataId(String dataId) {
        realmSet$dataId(dataId);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    /**
     * Example: fileId f1, type del and a null dataId give f1#del#defaultId; a null fileId or type
     * would appear as the text null.
     */
    public String getPrimaryKey() {
        String idPrefix = realmGet$fileId() + "#" + realmGet$type() + "#";
        String dataId = realmGet$dataId() == null ? "defaultId" : realmGet$dataId();
        return idPrefix + dataId;
    }

    /**
     * Plain backing accessors that the public getters and setters call, so an override in a proxy
     * takes effect.
     */
    public String realmGet$content() {
        return content;
    }

    public String realmGet$dataId() {
        return dataId;
    }

    public String realmGet$fileId() {
        return fileId;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$dataId(String dataId) {
        this.dataId = dataId;
    }

    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

}
