/*
 * Realm model holding the local cache of one template's metadata, usage counters and sync fields.
 * Other classes here look it up by templateId and bump its counters through TemplateRecordUpdater.
 * They also read name, remark and templateId to build upload params for locally created templates.
 */
package template.cache;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * Locally cached template metadata keyed by templateId. The accessors follow Realm's proxy accessor
 * naming, realmGet$<field>() and realmSet$<field>(value).
 */
public class TemplateRecord extends RealmObject {
  /**
   * Primary key and required, so each cached template has a unique non-null id.
   * RenameTemplateTask, TemplateOperationTask and TemplateListTask all query by it.
   */
  @PrimaryKey
  @Required
  String templateId;
  String name;
  String remark;
  String icon;
  /**
   * Like every long field here, this is 0 until something sets it.
   */
  long updateTime;
  /**
   * Raised by one, together with lastOpenTime, by TemplateRecordUpdater indexes 0 and 1.
   */
  long openCount;
  /**
   * Raised by one by TemplateRecordUpdater's default branch, which the view path of
   * TemplateOperationTask triggers with index 2.
   */
  long viewCount;
  long createTime;
  long sortOrder;
  /**
   * Epoch milliseconds written at each open-count increment; 0 means no open has been recorded.
   */
  long lastOpenTime;
  long syncVersion;
  /**
   * deleted is a boxed Boolean and can be null as well as true or false. A caller that unboxes
   * realmGet$deleted() must check for null first.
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
   * On a managed object, Realm only allows writes like this inside a write transaction, such as
   * TemplateRecordUpdater.execute.
   */
  public void realmSet$openCount(final long openCount) {
    this.openCount = openCount;
  }
  
  public String realmGet$language() {
    return language;
  }
  
  public String realmGet$remark() {
    return remark;
  }
  
  public String realmGet$previewUrl() {
    return previewUrl;
  }
  
  public long realmGet$updateTime() {
    return updateTime;
  }
  
  public void realmSet$lastOpenTime(final long lastOpenTime) {
    this.lastOpenTime = lastOpenTime;
  }
  
  public String realmGet$author() {
    return author;
  }
  
  public void realmSet$cover(final String cover) {
    this.cover = cover;
  }
  
  public void realmSet$icon(final String icon) {
    this.icon = icon;
  }
  
  public void realmSet$lastSyncTime(final long lastSyncTime) {
    this.lastSyncTime = lastSyncTime;
  }
  
  public long realmGet$lastSyncTime() {
    return lastSyncTime;
  }
  
  public String realmGet$cover() {
    return cover;
  }
  
  public String realmGet$icon() {
    return icon;
  }
  
  public void realmSet$updateTime(final long updateTime) {
    this.updateTime = updateTime;
  }
  
  public void realmSet$createTime(final long createTime) {
    this.createTime = createTime;
  }
  
  public long realmGet$createTime() {
    return createTime;
  }
  
  public String realmGet$tag() {
    return tag;
  }
  
  public void realmSet$name(final String name) {
    this.name = name;
  }
  
  public long realmGet$lastOpenTime() {
    return lastOpenTime;
  }
  
  public String realmGet$name() {
    return name;
  }
  
  public void realmSet$syncVersion(final long syncVersion) {
    this.syncVersion = syncVersion;
  }
  
  public String realmGet$templateId() {
    return templateId;
  }
  
  public void realmSet$editCount(final long editCount) {
    this.editCount = editCount;
  }
  
  public void realmSet$language(final String language) {
    this.language = language;
  }
  
  public void realmSet$sortOrder(final long sortOrder) {
    this.sortOrder = sortOrder;
  }
  
  public long realmGet$openCount() {
    return openCount;
  }
  
  public long realmGet$editCount() {
    return editCount;
  }
  
  public void realmSet$viewCount(final long viewCount) {
    this.viewCount = viewCount;
  }
  
  public void realmSet$templateId(final String id) {
    this.templateId = id;
  }
  
  public long realmGet$syncVersion() {
    return syncVersion;
  }
  
  public long realmGet$sortOrder() {
    return sortOrder;
  }
  
  public void realmSet$tag(final String tag) {
    this.tag = tag;
  }
  
  public void realmSet$deleted(final Boolean deleted) {
    this.deleted = deleted;
  }
  
  public void realmSet$previewUrl(final String previewUrl) {
    this.previewUrl = previewUrl;
  }
  
  public void realmSet$remark(final String remark) {
    this.remark = remark;
  }
  
  public Boolean realmGet$deleted() {
    return deleted;
  }
  
  public void realmSet$author(final String author) {
    this.author = author;
  }
  
  public long realmGet$viewCount() {
    return viewCount;
  }
}
