package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.f1_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Locally cached template metadata keyed by templateId. Every accessor overrides a method of the
 * io.realm interface f1_2, so the names must keep matching it.
 */
public class TemplateRecord extends RealmObject implements f1_2 {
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
  @Override
  public void B0(final long openCount) {
    this.openCount = openCount;
  }
  
  @Override
  public String F0() {
    return language;
  }
  
  @Override
  public String H0() {
    return remark;
  }
  
  @Override
  public String I() {
    return previewUrl;
  }
  
  @Override
  public long I1() {
    return updateTime;
  }
  
  @Override
  public void K0(final long lastOpenTime) {
    this.lastOpenTime = lastOpenTime;
  }
  
  @Override
  public String K1() {
    return author;
  }
  
  @Override
  public void L1(final String cover) {
    this.cover = cover;
  }
  
  @Override
  public void M1(final String icon) {
    this.icon = icon;
  }
  
  @Override
  public void T(final long lastSyncTime) {
    this.lastSyncTime = lastSyncTime;
  }
  
  @Override
  public long U0() {
    return lastSyncTime;
  }
  
  @Override
  public String X() {
    return cover;
  }
  
  @Override
  public String Z0() {
    return icon;
  }
  
  @Override
  public void b0(final long updateTime) {
    this.updateTime = updateTime;
  }
  
  @Override
  public void c(final long createTime) {
    this.createTime = createTime;
  }
  
  @Override
  public long d() {
    return createTime;
  }
  
  @Override
  public String d0() {
    return tag;
  }
  
  @Override
  public void e(final String name) {
    this.name = name;
  }
  
  @Override
  public long e1() {
    return lastOpenTime;
  }
  
  @Override
  public String f() {
    return name;
  }
  
  @Override
  public void g(final long syncVersion) {
    this.syncVersion = syncVersion;
  }
  
  @Override
  public String h() {
    return templateId;
  }
  
  @Override
  public void i(final long editCount) {
    this.editCount = editCount;
  }
  
  @Override
  public void i0(final String language) {
    this.language = language;
  }
  
  @Override
  public void j(final long sortOrder) {
    this.sortOrder = sortOrder;
  }
  
  @Override
  public long j0() {
    return openCount;
  }
  
  @Override
  public long k() {
    return editCount;
  }
  
  @Override
  public void l0(final long viewCount) {
    this.viewCount = viewCount;
  }
  
  @Override
  public void m(final String id) {
    this.templateId = id;
  }
  
  @Override
  public long n() {
    return syncVersion;
  }
  
  @Override
  public long o() {
    return sortOrder;
  }
  
  @Override
  public void p1(final String tag) {
    this.tag = tag;
  }
  
  @Override
  public void s(final Boolean deleted) {
    this.deleted = deleted;
  }
  
  @Override
  public void t(final String previewUrl) {
    this.previewUrl = previewUrl;
  }
  
  @Override
  public void t0(final String remark) {
    this.remark = remark;
  }
  
  @Override
  public Boolean u() {
    return deleted;
  }
  
  @Override
  public void u1(final String author) {
    this.author = author;
  }
  
  @Override
  public long x0() {
    return viewCount;
  }
}
