package app.data.model;

import com.evtedor.app.contract.docmeta.MetaFieldDefine;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a folder; shares the id, folderId, name, timestamp and star accessors with
 * Document.
 */
public class Folder extends RealmObject {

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

  public String a() {
    return id;
  }

  public void b(String const_id) {
    id = const_id;
  }

  public void H(String const_folderId) {
    folderId = const_folderId;
  }

  public String r() {
    return folderId;
  }

  public void e(String const_name) {
    name = const_name;
  }

  public String f() {
    return name;
  }

  public void i(long const_userId) {
    userId = const_userId;
  }

  public long k() {
    return userId;
  }

  public void c(long const_createTime) {
    createTime = const_createTime;
  }

  public long d() {
    return createTime;
  }

  public void j(long const_updateTime) {
    updateTime = const_updateTime;
  }

  public long o() {
    return updateTime;
  }

  public void g(long const_deleted) {
    deleted = const_deleted;
  }

  public long n() {
    return deleted;
  }

  public void D(Long const_deleteTime) {
    deleteTime = const_deleteTime;
  }

  public Long v() {
    return deleteTime;
  }

  public void x(Long const_stared) {
    stared = const_stared;
  }

  public Long F() {
    return stared;
  }

  public void w(Long const_encrypted) {
    encrypted = const_encrypted;
  }

  public Long p() {
    return encrypted;
  }

  public void E(Boolean const_metaChanged) {
    metaChanged = const_metaChanged;
  }

  public Boolean G() {
    return metaChanged;
  }

  public void q(long const_starIndex) {
    starIndex = const_starIndex;
  }

  public long y() {
    return starIndex;
  }

  public void Z(long const_bgImgId) {
    bgImgId = const_bgImgId;
  }

  public long z0() {
    return bgImgId;
  }

  public void a0(long const_groupId) {
    groupId = const_groupId;
  }

  public long realmGet$groupId() {
    return groupId;
  }

  public void r0(String const_bgImgUrl) {
    bgImgUrl = const_bgImgUrl;
  }

  public String c1() {
    return bgImgUrl;
  }

  public void z(int const_folderType) {
    folderType = const_folderType;
  }

  public int A() {
    return folderType;
  }

  public void e0(String const_relation) {
    relation = const_relation;
  }

  public String i1() {
    return relation;
  }
}
