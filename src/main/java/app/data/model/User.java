package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a user account, keyed by the numeric id.
 */
public class User extends RealmObject {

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

  public long a() {
    return id;
  }

  public void R(long const_id) {
    id = const_id;
  }

  public String f() {
    return name;
  }

  public void e(String const_name) {
    name = const_name;
  }

  public String Q1() {
    return photo;
  }

  public void b1(String const_photo) {
    photo = const_photo;
  }

  public long g0() {
    return level;
  }

  public void O0(long const_level) {
    level = const_level;
  }

  public String Q0() {
    return vipEndDate;
  }

  public void q1(String const_vipEndDate) {
    vipEndDate = const_vipEndDate;
  }

  public String R1() {
    return phone;
  }

  public void f1(String const_phone) {
    phone = const_phone;
  }

  public void J1(String const_email) {
    email = const_email;
  }

  public String S0() {
    return email;
  }

  public void G0(String const_qqId) {
    qqId = const_qqId;
  }

  public String s1() {
    return qqId;
  }

  public void L(String const_wxId) {
    wxId = const_wxId;
  }

  public String r1() {
    return wxId;
  }

  public String C0() {
    return bindInfo;
  }

  public void Y0(String const_bindInfo) {
    bindInfo = const_bindInfo;
  }

  public String J0() {
    return qqName;
  }

  public void d1(String const_qqName) {
    qqName = const_qqName;
  }

  public String V() {
    return wxName;
  }

  public void C1(String const_wxName) {
    wxName = const_wxName;
  }

  /**
   * bindToken is not part of toString, unlike the other bound-account fields.
   */
  public String W() {
    return bindToken;
  }

  public void M0(String const_bindToken) {
    bindToken = const_bindToken;
  }

  public boolean v1() {
    return passSecure;
  }

  public void h1(boolean const_passSecure) {
    passSecure = const_passSecure;
  }

  public String c0() {
    return token;
  }

  public void T0(String const_token) {
    token = const_token;
  }

  public long Q() {
    return masterVersion;
  }

  public void S1(long const_masterVersion) {
    masterVersion = const_masterVersion;
  }

  public long E1() {
    return lastSync;
  }

  public void O(long const_lastSync) {
    lastSync = const_lastSync;
  }

  public String Y() {
    return encryptPassword;
  }

  public void n1(String const_encryptPassword) {
    encryptPassword = const_encryptPassword;
  }

  public long A0() {
    return anonymUserFlag;
  }

  public void O1(long const_anonymUserFlag) {
    anonymUserFlag = const_anonymUserFlag;
  }

  public void c(long const_createTime) {
    createTime = const_createTime;
  }

  public long d() {
    return createTime;
  }

  // Bean accessors for the callers that read and write the fields by name (account and metadata sync).
  public long getId() { return id; }
  public void setId(long id) { this.id = id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getPhoto() { return photo; }
  public void setPhoto(String photo) { this.photo = photo; }
  public long getLevel() { return level; }
  public void setLevel(long level) { this.level = level; }
  public String getVipEndDate() { return vipEndDate; }
  public void setVipEndDate(String vipEndDate) { this.vipEndDate = vipEndDate; }
  public String getPhone() { return phone; }
  public void setPhone(String phone) { this.phone = phone; }
  public String getEmail() { return email; }
  public void setEmail(String email) { this.email = email; }
  public String getQqId() { return qqId; }
  public void setQqId(String qqId) { this.qqId = qqId; }
  public String getWxId() { return wxId; }
  public void setWxId(String wxId) { this.wxId = wxId; }
  public String getBindInfo() { return bindInfo; }
  public void setBindInfo(String bindInfo) { this.bindInfo = bindInfo; }
  public String getQqName() { return qqName; }
  public void setQqName(String qqName) { this.qqName = qqName; }
  public String getWxName() { return wxName; }
  public void setWxName(String wxName) { this.wxName = wxName; }
  public String getBindToken() { return bindToken; }
  public void setBindToken(String bindToken) { this.bindToken = bindToken; }
  public boolean getPassSecure() { return passSecure; }
  public void setPassSecure(boolean passSecure) { this.passSecure = passSecure; }
  public String getToken() { return token; }
  public void setToken(String token) { this.token = token; }
  public long getMasterVersion() { return masterVersion; }
  public void setMasterVersion(long masterVersion) { this.masterVersion = masterVersion; }
  public long getLastSync() { return lastSync; }
  public void setLastSync(long lastSync) { this.lastSync = lastSync; }
  public String getEncryptPassword() { return encryptPassword; }
  public void setEncryptPassword(String encryptPassword) { this.encryptPassword = encryptPassword; }
  public long getAnonymUserFlag() { return anonymUserFlag; }
  public void setAnonymUserFlag(long anonymUserFlag) { this.anonymUserFlag = anonymUserFlag; }
  public long getCreateTime() { return createTime; }
  public void setCreateTime(long createTime) { this.createTime = createTime; }
}
