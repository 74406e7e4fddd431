package app.data.model;

import com.evtedor.app.contract.docmeta.MetaFieldDefine;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.t0_2;

/**
 * Realm model of a folder; shares the id, folderId, name, timestamp and star accessors with
 * Document.
 */
public class Folder extends RealmObject implements t0_2 {

  /**
   * Primary key: non-null and unique among Folder objects.
   */
  @PrimaryKey
  @Required
  private String id;
  /**
   * folderId and name are required, as in Document.
   */
  @Required
  private String folderId;
  @Required
  private String name;
  private long userId;
  private long createTime;
  private long updateTime;
  private long deleted;
  private Long deleteTime;
  private Long stared;
  private Long encrypted;
  private Boolean metaChanged;
  private long starIndex;
  private long bgImgId;
  private long groupId;
  private String bgImgUrl;
  /**
   * folderType takes the values allowed by MetaFieldDefine.FolderType; the constructor sets 0.
   */
  @MetaFieldDefine.FolderType
  private int folderType;
  private String relation;

  /**
   * Context injection comes before the setters so that a proxy writes through to Realm.
   */
  public Folder() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Sets defaults: deleteTime, stared and encrypted at 0, metaChanged false, folderType 0;
    // bgImgUrl and relation stay null.
    D(0L);
    x(0L);
    w(0L);
    E(false);
    z(0);
  }

  /**
   * groupId is read with realmGet$groupId because its interface accessor has that name.
   */
  @Override
  public String toString() {
    return "Folder{" +
        "id='" + a() + '\'' +
        ", folderId='" + r() + '\'' +
        ", name='" + f() + '\'' +
        ", userId=" + k() +
        ", createTime=" + d() +
        ", updateTime=" + o() +
        ", deleted=" + n() +
        ", deleteTime=" + v() +
        ", stared=" + F() +
        ", encrypted=" + p() +
        ", metaChanged=" + G() +
        ", starIndex=" + y() +
        ", bgImgId=" + z0() +
        ", groupId=" + realmGet$groupId() +
        ", bgImgUrl='" + c1() + '\'' +
        ", folderType=" + A() +
        ", relation='" + i1() + '\'' +
        '}';
  }

  @Override public String a() {
    return id;
  }

  @Override public void b(String const_id) {
    id = const_id;
  }

  @Override public void H(String const_folderId) {
    folderId = const_folderId;
  }

  @Override public String r() {
    return folderId;
  }

  @Override public void e(String const_name) {
    name = const_name;
  }

  @Override public String f() {
    return name;
  }

  @Override public void i(long const_userId) {
    userId = const_userId;
  }

  @Override public long k() {
    return userId;
  }

  @Override public void c(long const_createTime) {
    createTime = const_createTime;
  }

  @Override public long d() {
    return createTime;
  }

  @Override public void j(long const_updateTime) {
    updateTime = const_updateTime;
  }

  @Override public long o() {
    return updateTime;
  }

  @Override public void g(long const_deleted) {
    deleted = const_deleted;
  }

  @Override public long n() {
    return deleted;
  }

  @Override public void D(Long const_deleteTime) {
    deleteTime = const_deleteTime;
  }

  @Override public Long v() {
    return deleteTime;
  }

  @Override public void x(Long const_stared) {
    stared = const_stared;
  }

  @Override public Long F() {
    return stared;
  }

  @Override public void w(Long const_encrypted) {
    encrypted = const_encrypted;
  }

  @Override public Long p() {
    return encrypted;
  }

  @Override public void E(Boolean const_metaChanged) {
    metaChanged = const_metaChanged;
  }

  @Override public Boolean G() {
    return metaChanged;
  }

  @Override public void q(long const_starIndex) {
    starIndex = const_starIndex;
  }

  @Override public long y() {
    return starIndex;
  }

  @Override public void Z(long const_bgImgId) {
    bgImgId = const_bgImgId;
  }

  @Override public long z0() {
    return bgImgId;
  }

  @Override public void a0(long const_groupId) {
    groupId = const_groupId;
  }

  @Override public long realmGet$groupId() {
    return groupId;
  }

  @Override public void r0(String const_bgImgUrl) {
    bgImgUrl = const_bgImgUrl;
  }

  @Override public String c1() {
    return bgImgUrl;
  }

  @Override public void z(int const_folderType) {
    folderType = const_folderType;
  }

  @Override public int A() {
    return folderType;
  }

  @Override public void e0(String const_relation) {
    relation = const_relation;
  }

  @Override public String i1() {
    return relation;
  }
}
