/*
 * Realm model for one experiment assignment: a key, a layer name, an experiment name, a group id,
 * and start and end times stored as longs. The public getters and setters go through the
 * realmGet$/realmSet$ accessors rather than the fields, so a managed proxy subclass that overrides
 * those accessors is used; on an unmanaged instance they simply read and write the fields. The
 * string constants give the table and field names for building queries.
 */
package com.evtedor.app.database.filemeta.model;

import androidx.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

@Keep
public class AbConfig extends RealmObject {
    /**
     * These strings mirror the class and field names below; renaming a field without updating its
     * constant breaks any query built from it.
     */
    public static final String TABLE_NAME = "AbConfig";
    public static final String KEY = "key";

    public static final String LAYER_NAME = "layerName";
    public static final String EXPERIMENT_NAME = "experimentName";
    public static final String GROUP_ID = "groupId";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";

    private String key;

    /**
     * 实验层的名称
     */
    private String layerName;

    /** 实验组名称 */
    private String experimentName;

    /** 实验组id */
    private String groupId;

    /** 实验开始时间*/
    private long startTime;

    /** 实验结束时间 */
    private long endTime;

    /**
     * Only proxy instances created by Realm pass the instanceof check and inject their object
     * context; a plain new AbConfig() does nothing here.
     */
    public AbConfig() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
    }

    /**
     * startTime and endTime are raw longs; nothing here checks their unit or that endTime is not
     * before startTime.
     */
    public long getEndTime() {
        return realmGet$endTime();
    }

    public String getExperimentName() {
        return realmGet$experimentName();
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getLayerName() {
        return realmGet$layerName();
    }

    public long getStartTime() {
        return realmGet$startTime();
    }

    public void setEndTime(long value) {
        realmSet$endTime(value);
    }

    public void setExperimentName(String value) {
        realmSet$experimentName(value);
    }

    public void setGroupId(String value) {
        realmSet$groupId(value);
    }

    public void setKey(String value) {
        realmSet$key(value);
    }

    public void setLayerName(String value) {
        realmSet$layerName(value);
    }

    public void setStartTime(long value) {
        realmSet$startTime(value);
    }

    /**
     * Field-level accessors that a managed proxy overrides to read and write the database; code
     * elsewhere should go through the getters and setters above.
     */
    public long realmGet$endTime() {
        return endTime;
    }

    public String realmGet$experimentName() {
        return experimentName;
    }

    public String realmGet$groupId() {
        return groupId;
    }

    public String realmGet$key() {
        return key;
    }

    public String realmGet$layerName() {
        return layerName;
    }

    public long realmGet$startTime() {
        return startTime;
    }

    public void realmSet$endTime(long value) {
        this.endTime = value;
    }

    public void realmSet$experimentName(String value) {
        this.experimentName = value;
    }

    public void realmSet$groupId(String value) {
        this.groupId = value;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public void realmSet$layerName(String value) {
        this.layerName = value;
    }

    public void realmSet$startTime(long value) {
        this.startTime = value;
    }
}
