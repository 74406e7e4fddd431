/*
 * Stores one user account record for Realm, keyed by a numeric primary id: name and photo, level
 * and VIP end date, phone and email, qq and wx ids and names, bind data, a token, version and sync
 * markers, an encryption password, an anonymous-user flag and a creation time. Every field has a
 * realmGet$/realmSet$ pair and also a bean getter and setter, and both sets touch the same private
 * fields. The constructor only injects the Realm context for proxy instances and writes no
 * defaults, so primitives start at 0 or false and strings at null.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class User extends RealmObject {

  @PrimaryKey
  private long id;
  @Required
  private String name;
  private String photo;
  private long level;
  /**
   * Kept as a string, not a number or date; this class does no parsing of it.
   */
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
   * Primitive boolean, false until set; its bean getter is named getPassSecure rather than
   * isPassSecure.
   */
  private boolean passSecure;
  @Required
  private String token;
  /**
   * masterVersion and lastSync are plain longs that start at 0 and change only through their
   * setters in this class.
   */
  private long masterVersion;
  private long lastSync;
  private String encryptPassword;
  /**
   * Stored as a long and returned unchanged; this class attaches no meaning to its values.
   */
  private long anonymUserFlag;
  private long createTime;

  public User() {
    // Only a proxy instance gets the context injected, and no defaults follow, unlike the document
    // and folder models.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  @Override
  public String toString() {
    // Prints every field except bindInfo and bindToken, which are left out of the string.
    return "User{" +
        "id=" + realmGet$id() +
        ", name='" + realmGet$name() + '\'' +
        ", photo='" + realmGet$photo() + '\'' +
        ", level=" + realmGet$level() +
        ", vipEndDate='" + realmGet$vipEndDate() + '\'' +
        ", phone='" + realmGet$phone() + '\'' +
        ", email='" + realmGet$email() + '\'' +
        ", qqId='" + realmGet$qqId() + '\'' +
        ", wxId='" + realmGet$wxId() + '\'' +
        ", qqName='" + realmGet$qqName() + '\'' +
        ", wxName='" + realmGet$wxName() + '\'' +
        ", passSecure=" + realmGet$passSecure() +
        ", token='" + realmGet$token() + '\'' +
        ", masterVersion=" + realmGet$masterVersion() +
        ", lastSync=" + realmGet$lastSync() +
        ", encryptPassword='" + realmGet$encryptPassword() + '\'' +
        ", anonymUserFlag=" + realmGet$anonymUserFlag() +
        ", createTime=" + realmGet$createTime() +
        '}';
  }

  public long realmGet$id() {
    return id;
  }

  public void realmSet$id(long const_id) {
    id = const_id;
  }

  public String realmGet$name() {
    return name;
  }

  public void realmSet$name(String const_name) {
    name = const_name;
  }

  public String realmGet$photo() {
    return photo;
  }

  public void realmSet$photo(String const_photo) {
    photo = const_photo;
  }

  public long realmGet$level() {
    return level;
  }

  public void realmSet$level(long const_level) {
    level = const_level;
  }

  public String realmGet$vipEndDate() {
    return vipEndDate;
  }

  public void realmSet$vipEndDate(String const_vipEndDate) {
    vipEndDate = const_vipEndDate;
  }

  public String realmGet$phone() {
    return phone;
  }

  public void realmSet$phone(String const_phone) {
    phone = const_phone;
  }

  public void realmSet$email(String const_email) {
    email = const_email;
  }

  public String realmGet$email() {
    return email;
  }

  public void realmSet$qqId(String const_qqId) {
    qqId = const_qqId;
  }

  public String realmGet$qqId() {
    return qqId;
  }

  public void realmSet$wxId(String const_wxId) {
    wxId = const_wxId;
  }

  public String realmGet$wxId() {
    return wxId;
  }

  public String realmGet$bindInfo() {
    return bindInfo;
  }

  public void realmSet$bindInfo(String const_bindInfo) {
    bindInfo = const_bindInfo;
  }

  public String realmGet$qqName() {
    return qqName;
  }

  public void realmSet$qqName(String const_qqName) {
    qqName = const_qqName;
  }

  public String realmGet$wxName() {
    return wxName;
  }

  public void realmSet$wxName(String const_wxName) {
    wxName = const_wxName;
  }

  public String realmGet$bindToken() {
    return bindToken;
  }

  public void realmSet$bindToken(String const_bindToken) {
    bindToken = const_bindToken;
  }

  public boolean realmGet$passSecure() {
    return passSecure;
  }

  public void realmSet$passSecure(boolean const_passSecure) {
    passSecure = const_passSecure;
  }

  public String realmGet$token() {
    return token;
  }

  public void realmSet$token(String const_token) {
    token = const_token;
  }

  public long realmGet$masterVersion() {
    return masterVersion;
  }

  public void realmSet$masterVersion(long const_masterVersion) {
    masterVersion = const_masterVersion;
  }

  public long realmGet$lastSync() {
    return lastSync;
  }

  public void realmSet$lastSync(long const_lastSync) {
    lastSync = const_lastSync;
  }

  public String realmGet$encryptPassword() {
    return encryptPassword;
  }

  public void realmSet$encryptPassword(String const_encryptPassword) {
    encryptPassword = const_encryptPassword;
  }

  public long realmGet$anonymUserFlag() {
    return anonymUserFlag;
  }

  public void realmSet$anonymUserFlag(long const_anonymUserFlag) {
    anonymUserFlag = const_anonymUserFlag;
  }

  public void realmSet$createTime(long const_createTime) {
    createTime = const_createTime;
  }

  public long realmGet$createTime() {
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
