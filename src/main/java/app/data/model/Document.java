package app.data.model;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.r0_2;

/**
 * Realm model of a document; the setters of the generated interface are the only writers of the
 * fields.
 */
public class Document extends RealmObject implements r0_2 {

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

  @Override public void m1(String const_shareId) {
    shareId = const_shareId;
  }

  @Override public String N() {
    return shareId;
  }

  @Override public void v0(String const_shareRememberId) {
    shareRememberId = const_shareRememberId;
  }

  @Override public String S() {
    return shareRememberId;
  }

  @Override public void N1(String const_sharePassword) {
    sharePassword = const_sharePassword;
  }

  @Override public String V0() {
    return sharePassword;
  }

  @Override public void H1(Long const_switched) {
    switched = const_switched;
  }

  @Override public Long t1() {
    return switched;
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

  @Override public void s(Boolean const_dataChanged) {
    dataChanged = const_dataChanged;
  }

  @Override public Boolean u() {
    return dataChanged;
  }

  @Override public void q(long const_starIndex) {
    starIndex = const_starIndex;
  }

  @Override public long y() {
    return starIndex;
  }

  @Override public void E0(boolean lockKeyboardSwitch) {
    this.lockKeyboardSwitch = lockKeyboardSwitch;
  }

  @Override public boolean y1() {
    return lockKeyboardSwitch;
  }

  @Override public void k0(Integer const_type) {
    type = const_type;
  }

  @Override public Integer l() {
    return type;
  }

    @Override public void m0(long const_showTime) {
        showTime = const_showTime;
    }

    @Override public long R0() {
        return showTime;
    }
}
