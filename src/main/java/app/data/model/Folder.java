/*
 * Holds one folder row for Realm: a string primary key, a parent folderId, name and owner,
 * timestamps, deletion and star markers, encryption, a background image id and URL, a group id, a
 * folder type and a relation string. As in the document model, the constructor injects the Realm
 * context only for a RealmObjectProxy instance and then seeds the boxed columns and the folder
 * type through the setters. Every column is read and written through its realmGet$/realmSet$ pair.
 */
package app.data.model;

import com.evtedor.app.contract.docmeta.MetaFieldDefine;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class Folder extends RealmObject {

  /**
   * Realm primary key: non-null and one stored row per value.
   */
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
   * deleteTime, stared and encrypted are boxed and may hold null, but the constructor starts each
   * at 0.
   */
  private Long deleteTime;
  private Long stared;
  private Long encrypted;
  /**
   * Starts false from the constructor; unlike the document model, a folder has no data-change
   * flag.
   */
  private Boolean metaChanged;
  /**
   * starIndex, bgImgId and groupId are primitives and read 0 until set.
   */
  private long starIndex;
  private long bgImgId;
  private long groupId;
  private String bgImgUrl;
  /**
   * Typed by the MetaFieldDefine.FolderType annotation; the constructor writes 0 through
   * realmSet$folderType even though an int field already starts at 0, so a subclass overriding the
   * setter also receives it.
   */
  @MetaFieldDefine.FolderType
  private int folderType;
  /**
   * relation and bgImgUrl are optional strings with no default; toString prints them quoted, as
   * relation='null', until set.
   */
  private String relation;

  public Folder() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Seeded after the context injection so overridden setters on a proxy run with the context in
    // place; a plain instance just stores the values.
    realmSet$deleteTime(0L);
    realmSet$stared(0L);
    realmSet$encrypted(0L);
    realmSet$metaChanged(false);
    realmSet$folderType(0);
  }

  /**
   * Reads every field through its realmGet$ accessor of the Realm proxy interface.
   */
  @Override
  public String toString() {
    return "Folder{" +
        "id='" + realmGet$id() + '\'' +
        ", folderId='" + realmGet$folderId() + '\'' +
        ", name='" + realmGet$name() + '\'' +
        ", userId=" + realmGet$userId() +
        ", createTime=" + realmGet$createTime() +
        ", updateTime=" + realmGet$updateTime() +
        ", deleted=" + realmGet$deleted() +
        ", deleteTime=" + realmGet$deleteTime() +
        ", stared=" + realmGet$stared() +
        ", encrypted=" + realmGet$encrypted() +
        ", metaChanged=" + realmGet$metaChanged() +
        ", starIndex=" + realmGet$starIndex() +
        ", bgImgId=" + realmGet$bgImgId() +
        ", groupId=" + realmGet$groupId() +
        ", bgImgUrl='" + realmGet$bgImgUrl() + '\'' +
        ", folderType=" + realmGet$folderType() +
        ", relation='" + realmGet$relation() + '\'' +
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

  public void realmSet$starIndex(long const_starIndex) {
    starIndex = const_starIndex;
  }

  public long realmGet$starIndex() {
    return starIndex;
  }

  public void realmSet$bgImgId(long const_bgImgId) {
    bgImgId = const_bgImgId;
  }

  public long realmGet$bgImgId() {
    return bgImgId;
  }

  public void realmSet$groupId(long const_groupId) {
    groupId = const_groupId;
  }

  public long realmGet$groupId() {
    return groupId;
  }

  public void realmSet$bgImgUrl(String const_bgImgUrl) {
    bgImgUrl = const_bgImgUrl;
  }

  public String realmGet$bgImgUrl() {
    return bgImgUrl;
  }

  public void realmSet$folderType(int const_folderType) {
    folderType = const_folderType;
  }

  public int realmGet$folderType() {
    return folderType;
  }

  public void realmSet$relation(String const_relation) {
    relation = const_relation;
  }

  public String realmGet$relation() {
    return relation;
  }
}
