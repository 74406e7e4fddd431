package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * Locally cached template metadata keyed by templateId. Every accessor overrides a method of the
 * io.realm interface f1_2, so the names must keep matching it.
 */
public class TemplateRecord extends RealmObject {
  @PrimaryKey
  @Required
  String templateId;
  String name;
  String remark;
  String icon;
  /**
   * The long counters and times start at 0 on a new object. TemplateRecordUpdater raises openCount
   * and viewCount by one per call and writes System.currentTimeMillis() into lastOpenTime, so that
   * field holds epoch milliseconds.
   */
  long updateTime;
  long openCount;
  long viewCount;
  long createTime;
  long sortOrder;
  long lastOpenTime;
  long syncVersion;
  /**
   * deleted is a boxed Boolean and can be null as well as true or false. A caller that unboxes u()
   * must check for null first.
   */
  Boolean deleted;
  String cover;
  String author;
  String tag;
  long lastSyncTime;
  long editCount;
  String previewUrl;
  String language;
  
  public TemplateRecord() {
    // binds a managed proxy instance to its Realm context
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }
  
  /**
   * On a managed object every setter must run inside a Realm write transaction. That is why the
   * updates here are wrapped in Realm.Transaction classes.
   */
  public void B0(final long openCount) {
    this.openCount = openCount;
  }
  
  public String F0() {
    return language;
  }
  
  public String H0() {
    return remark;
  }
  
  public String I() {
    return previewUrl;
  }
  
  public long I1() {
    return updateTime;
  }
  
  public void K0(final long lastOpenTime) {
    this.lastOpenTime = lastOpenTime;
  }
  
  public String K1() {
    return author;
  }
  
  public void L1(final String cover) {
    this.cover = cover;
  }
  
  public void M1(final String icon) {
    this.icon = icon;
  }
  
  public void T(final long lastSyncTime) {
    this.lastSyncTime = lastSyncTime;
  }
  
  public long U0() {
    return lastSyncTime;
  }
  
  public String X() {
    return cover;
  }
  
  public String Z0() {
    return icon;
  }
  
  public void b0(final long updateTime) {
    this.updateTime = updateTime;
  }
  
  public void c(final long createTime) {
    this.createTime = createTime;
  }
  
  public long d() {
    return createTime;
  }
  
  public String d0() {
    return tag;
  }
  
  public void e(final String name) {
    this.name = name;
  }
  
  public long e1() {
    return lastOpenTime;
  }
  
  public String f() {
    return name;
  }
  
  public void g(final long syncVersion) {
    this.syncVersion = syncVersion;
  }
  
  public String h() {
    return templateId;
  }
  
  public void i(final long editCount) {
    this.editCount = editCount;
  }
  
  public void i0(final String language) {
    this.language = language;
  }
  
  public void j(final long sortOrder) {
    this.sortOrder = sortOrder;
  }
  
  public long j0() {
    return openCount;
  }
  
  public long k() {
    return editCount;
  }
  
  public void l0(final long viewCount) {
    this.viewCount = viewCount;
  }
  
  public void m(final String id) {
    this.templateId = id;
  }
  
  public long n() {
    return syncVersion;
  }
  
  public long o() {
    return sortOrder;
  }
  
  public void p1(final String tag) {
    this.tag = tag;
  }
  
  public void s(final Boolean deleted) {
    this.deleted = deleted;
  }
  
  public void t(final String previewUrl) {
    this.previewUrl = previewUrl;
  }
  
  public void t0(final String remark) {
    this.remark = remark;
  }
  
  public Boolean u() {
    return deleted;
  }
  
  public void u1(final String author) {
    this.author = author;
  }
  
  public long x0() {
    return viewCount;
  }
}
