/*
 * Holds one document row for Realm: a string primary key plus its folder, owner, timestamps,
 * deletion, sharing, star, encryption and change-flag columns, each reached through a
 * realmGet$/realmSet$ pair. The no-argument constructor first injects the Realm object context
 * when the instance is a RealmObjectProxy, then writes defaults through the setters. toString
 * builds its text from the getters rather than the fields, so any subclass override of those
 * getters decides what is printed.
 */
package app.data.model;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class Document extends RealmObject {

  @PrimaryKey
  @Required
  private String id;
  @Required
  private String folderId;
  @Required
  private String name;
  private long userId;
  private long createTime;
  private long updateTime;
  private long deleted;
  /**
   * Boxed so the column may hold null, but the constructor starts it at 0 rather than null.
   */
  private Long deleteTime;
  private String shareId;
  private String shareRememberId;
  private String sharePassword;
  /**
   * switched, stared and encrypted are boxed Long columns that may hold null, yet each starts at 0
   * from the constructor; readers that unbox them must allow for a null written later through a
   * setter.
   */
  private Long switched;
  private Long stared;
  private Long encrypted;
  /**
   * Nullable Boolean flags, both started at false by the constructor, so only an explicit setter
   * call with null makes them null.
   */
  private Boolean metaChanged;
  private Boolean dataChanged;
  /**
   * starIndex, lockKeyboardSwitch and showTime are primitives, so they read 0 or false until set;
   * showTime is also written as 0 explicitly in the constructor.
   */
  private long starIndex;
  private boolean lockKeyboardSwitch;
    private long showTime;
  /**
   * Nullable Integer with no constructor default, so type stays null until realmSet$type is
   * called, and toString prints type=null for a fresh object.
   */
  @Nullable
  private Integer type;

  public Document() {
    // A plain new Document() is not a proxy, so the injection is skipped and the defaults below go
    // straight into the fields.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Defaults are written after the injection so that, on a proxy subclass, the overridden
    // setters already have their context when they run.
    realmSet$deleteTime(0l);
    realmSet$switched(0L);
    realmSet$stared(0L);
    realmSet$encrypted(0L);
    realmSet$metaChanged(false);
    realmSet$dataChanged(false);
    realmSet$showTime(0L);
  }

  @Override
  public String toString() {
    // Lists all twenty fields; type is printed before showTime, the reverse of their declaration
    // order, and string fields are wrapped in single quotes, so a null name shows as name='null'.
    return "Document{" +
        "id='" + realmGet$id() + '\'' +
        ", folderId='" + realmGet$folderId() + '\'' +
        ", name='" + realmGet$name() + '\'' +
        ", userId=" + realmGet$userId() +
        ", createTime=" + realmGet$createTime() +
        ", updateTime=" + realmGet$updateTime() +
        ", deleted=" + realmGet$deleted() +
        ", deleteTime=" + realmGet$deleteTime() +
        ", shareId='" + realmGet$shareId() + '\'' +
        ", shareRememberId='" + realmGet$shareRememberId() + '\'' +
        ", sharePassword='" + realmGet$sharePassword() + '\'' +
        ", switched=" + realmGet$switched() +
        ", stared=" + realmGet$stared() +
        ", encrypted=" + realmGet$encrypted() +
        ", metaChanged=" + realmGet$metaChanged() +
        ", dataChanged=" + realmGet$dataChanged() +
        ", starIndex=" + realmGet$starIndex() +
        ", lockKeyboardSwitch=" + realmGet$lockKeyboardSwitch() +
        ", type=" + realmGet$type() +
        ", showTime=" + realmGet$showTime() +
        '}';
  }

  public String realmGet$id() {
    return id;
  }

  public void realmSet$id(String const_id) {
    id = const_id;
  }

  public void realmSet$folderId(String const_folderId) {
    folderId = const_folderId;
  }

  public String realmGet$folderId() {
    return folderId;
  }

  public void realmSet$name(String const_name) {
    name = const_name;
  }

  public String realmGet$name() {
    return name;
  }

  public void realmSet$userId(long const_userId) {
    userId = const_userId;
  }

  public long realmGet$userId() {
    return userId;
  }

  public void realmSet$createTime(long const_createTime) {
    createTime = const_createTime;
  }

  public long realmGet$createTime() {
    return createTime;
  }

  public void realmSet$updateTime(long const_updateTime) {
    updateTime = const_updateTime;
  }

  public long realmGet$updateTime() {
    return updateTime;
  }

  public void realmSet$deleted(long const_deleted) {
    deleted = const_deleted;
  }

  public long realmGet$deleted() {
    return deleted;
  }

  public void realmSet$deleteTime(Long const_deleteTime) {
    deleteTime = const_deleteTime;
  }

  public Long realmGet$deleteTime() {
    return deleteTime;
  }

  public void realmSet$shareId(String const_shareId) {
    shareId = const_shareId;
  }

  public String realmGet$shareId() {
    return shareId;
  }

  public void realmSet$shareRememberId(String const_shareRememberId) {
    shareRememberId = const_shareRememberId;
  }

  public String realmGet$shareRememberId() {
    return shareRememberId;
  }

  public void realmSet$sharePassword(String const_sharePassword) {
    sharePassword = const_sharePassword;
  }

  public String realmGet$sharePassword() {
    return sharePassword;
  }

  public void realmSet$switched(Long const_switched) {
    switched = const_switched;
  }

  public Long realmGet$switched() {
    return switched;
  }

  public void realmSet$stared(Long const_stared) {
    stared = const_stared;
  }

  public Long realmGet$stared() {
    return stared;
  }

  public void realmSet$encrypted(Long const_encrypted) {
    encrypted = const_encrypted;
  }

  public Long realmGet$encrypted() {
    return encrypted;
  }

  public void realmSet$metaChanged(Boolean const_metaChanged) {
    metaChanged = const_metaChanged;
  }

  public Boolean realmGet$metaChanged() {
    return metaChanged;
  }

  public void realmSet$dataChanged(Boolean const_dataChanged) {
    dataChanged = const_dataChanged;
  }

  public Boolean realmGet$dataChanged() {
    return dataChanged;
  }

  public void realmSet$starIndex(long const_starIndex) {
    starIndex = const_starIndex;
  }

  public long realmGet$starIndex() {
    return starIndex;
  }

  public void realmSet$lockKeyboardSwitch(boolean lockKeyboardSwitch) {
    this.lockKeyboardSwitch = lockKeyboardSwitch;
  }

  public boolean realmGet$lockKeyboardSwitch() {
    return lockKeyboardSwitch;
  }

  /**
   * Accepts null, which is also the state a new Document starts in.
   */
  public void realmSet$type(Integer const_type) {
    type = const_type;
  }

  public Integer realmGet$type() {
    return type;
  }

    public void realmSet$showTime(long const_showTime) {
        showTime = const_showTime;
    }

    public long realmGet$showTime() {
        return showTime;
    }
}
