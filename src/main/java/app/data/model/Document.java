package app.data.model;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a document; the setters of the generated interface are the only writers of the
 * fields.
 */
public class Document extends RealmObject {

  /**
   * Primary key: non-null and unique; a second object with the same id replaces or conflicts with
   * the first in Realm.
   */
  @PrimaryKey
  @Required
  private String id;
  /**
   * folderId and name are required, so saving a Document with either left null is rejected by
   * Realm.
   */
  @Required
  private String folderId;
  @Required
  private String name;
  private long userId;
  private long createTime;
  private long updateTime;
  private long deleted;
  /**
   * The boxed Long and Boolean fields may hold null; the constructor gives most of them a starting
   * value.
   */
  private Long deleteTime;
  private String shareId;
  private String shareRememberId;
  private String sharePassword;
  private Long switched;
  private Long stared;
  private Long encrypted;
  private Boolean metaChanged;
  private Boolean dataChanged;
  private long starIndex;
  private boolean lockKeyboardSwitch;
    private long showTime;
  /**
   * type may stay null, and toString prints it as "null".
   */
  @Nullable
  private Integer type;

  /**
   * Context injection must come before the setters so that a proxy writes through to Realm.
   */
  public Document() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Sets defaults: deleteTime, switched, stared and encrypted at 0, both change flags false,
    // showTime 0.
    D(0l);
    H1(0L);
    x(0L);
    w(0L);
    E(false);
    s(false);
    m0(0L);
  }

  /**
   * Includes sharePassword in plain text, so this string should stay out of shared logs.
   */
  @Override
  public String toString() {
    return "Document{" +
        "id='" + a() + '\'' +
        ", folderId='" + r() + '\'' +
        ", name='" + f() + '\'' +
        ", userId=" + k() +
        ", createTime=" + d() +
        ", updateTime=" + o() +
        ", deleted=" + n() +
        ", deleteTime=" + v() +
        ", shareId='" + N() + '\'' +
        ", shareRememberId='" + S() + '\'' +
        ", sharePassword='" + V0() + '\'' +
        ", switched=" + t1() +
        ", stared=" + F() +
        ", encrypted=" + p() +
        ", metaChanged=" + G() +
        ", dataChanged=" + u() +
        ", starIndex=" + y() +
        ", lockKeyboardSwitch=" + y1() +
        ", type=" + l() +
        ", showTime=" + R0() +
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

  public void m1(String const_shareId) {
    shareId = const_shareId;
  }

  public String N() {
    return shareId;
  }

  public void v0(String const_shareRememberId) {
    shareRememberId = const_shareRememberId;
  }

  public String S() {
    return shareRememberId;
  }

  public void N1(String const_sharePassword) {
    sharePassword = const_sharePassword;
  }

  public String V0() {
    return sharePassword;
  }

  public void H1(Long const_switched) {
    switched = const_switched;
  }

  public Long t1() {
    return switched;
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

  public void s(Boolean const_dataChanged) {
    dataChanged = const_dataChanged;
  }

  public Boolean u() {
    return dataChanged;
  }

  public void q(long const_starIndex) {
    starIndex = const_starIndex;
  }

  public long y() {
    return starIndex;
  }

  public void E0(boolean lockKeyboardSwitch) {
    this.lockKeyboardSwitch = lockKeyboardSwitch;
  }

  public boolean y1() {
    return lockKeyboardSwitch;
  }

  public void k0(Integer const_type) {
    type = const_type;
  }

  public Integer l() {
    return type;
  }

    public void m0(long const_showTime) {
        showTime = const_showTime;
    }

    public long R0() {
        return showTime;
    }
}
