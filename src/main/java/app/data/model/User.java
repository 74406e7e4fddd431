package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.b1_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a user account, keyed by the numeric id.
 */
public class User extends RealmObject implements b1_2 {

  /**
   * A long primary key is never null; an unset id is 0, and objects sharing that id collide.
   */
  @PrimaryKey
  private long id;
  /**
   * name and token are required; the other strings may be null.
   */
  @Required
  private String name;
  private String photo;
  private long level;
  private String vipEndDate;
  private String phone;
  private String email;
  private String qqId;
  private String wxId;
  private String bindInfo;
  private String qqName;
  private String wxName;
  private String bindToken;
  /**
   * passSecure and the long fields start at 0 or false, since the constructor sets nothing.
   */
  private boolean passSecure;
  @Required
  private String token;
  private long masterVersion;
  private long lastSync;
  private String encryptPassword;
  private long anonymUserFlag;
  private long createTime;

  public User() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Prints the token and encryptPassword in plain text; bindInfo and bindToken are left out.
   */
  @Override
  public String toString() {
    return "User{" +
        "id=" + a() +
        ", name='" + f() + '\'' +
        ", photo='" + Q1() + '\'' +
        ", level=" + g0() +
        ", vipEndDate='" + Q0() + '\'' +
        ", phone='" + R1() + '\'' +
        ", email='" + S0() + '\'' +
        ", qqId='" + s1() + '\'' +
        ", wxId='" + r1() + '\'' +
        ", qqName='" + J0() + '\'' +
        ", wxName='" + V() + '\'' +
        ", passSecure=" + v1() +
        ", token='" + c0() + '\'' +
        ", masterVersion=" + Q() +
        ", lastSync=" + E1() +
        ", encryptPassword='" + Y() + '\'' +
        ", anonymUserFlag=" + A0() +
        ", createTime=" + d() +
        '}';
  }

  @Override public long a() {
    return id;
  }

  @Override public void R(long const_id) {
    id = const_id;
  }

  @Override public String f() {
    return name;
  }

  @Override public void e(String const_name) {
    name = const_name;
  }

  @Override public String Q1() {
    return photo;
  }

  @Override public void b1(String const_photo) {
    photo = const_photo;
  }

  @Override public long g0() {
    return level;
  }

  @Override public void O0(long const_level) {
    level = const_level;
  }

  @Override public String Q0() {
    return vipEndDate;
  }

  @Override public void q1(String const_vipEndDate) {
    vipEndDate = const_vipEndDate;
  }

  @Override public String R1() {
    return phone;
  }

  @Override public void f1(String const_phone) {
    phone = const_phone;
  }

  @Override public void J1(String const_email) {
    email = const_email;
  }

  @Override public String S0() {
    return email;
  }

  @Override public void G0(String const_qqId) {
    qqId = const_qqId;
  }

  @Override public String s1() {
    return qqId;
  }

  @Override public void L(String const_wxId) {
    wxId = const_wxId;
  }

  @Override public String r1() {
    return wxId;
  }

  @Override public String C0() {
    return bindInfo;
  }

  @Override public void Y0(String const_bindInfo) {
    bindInfo = const_bindInfo;
  }

  @Override public String J0() {
    return qqName;
  }

  @Override public void d1(String const_qqName) {
    qqName = const_qqName;
  }

  @Override public String V() {
    return wxName;
  }

  @Override public void C1(String const_wxName) {
    wxName = const_wxName;
  }

  /**
   * bindToken is not part of toString, unlike the other bound-account fields.
   */
  @Override public String W() {
    return bindToken;
  }

  @Override public void M0(String const_bindToken) {
    bindToken = const_bindToken;
  }

  @Override public boolean v1() {
    return passSecure;
  }

  @Override public void h1(boolean const_passSecure) {
    passSecure = const_passSecure;
  }

  @Override public String c0() {
    return token;
  }

  @Override public void T0(String const_token) {
    token = const_token;
  }

  @Override public long Q() {
    return masterVersion;
  }

  @Override public void S1(long const_masterVersion) {
    masterVersion = const_masterVersion;
  }

  @Override public long E1() {
    return lastSync;
  }

  @Override public void O(long const_lastSync) {
    lastSync = const_lastSync;
  }

  @Override public String Y() {
    return encryptPassword;
  }

  @Override public void n1(String const_encryptPassword) {
    encryptPassword = const_encryptPassword;
  }

  @Override public long A0() {
    return anonymUserFlag;
  }

  @Override public void O1(long const_anonymUserFlag) {
    anonymUserFlag = const_anonymUserFlag;
  }

  @Override public void c(long const_createTime) {
    createTime = const_createTime;
  }

  @Override public long d() {
    return createTime;
  }
}
