/*
 * Stores one task entry for Realm: a required string primary key plus optional title, url, path
 * and remark strings, a hidden flag and a timestamp. The constructor injects the Realm context
 * when the instance is a proxy, then sets hidden to false through its setter; there is no
 * toString, so Object's form is used.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class TaskRecord extends RealmObject {

  @PrimaryKey
  @Required
  private String id;
  private String title;
  private String url;
  private String path;
  private String remark;
  /**
   * Boxed, so it can hold null, but every new TaskRecord starts at false.
   */
  private Boolean hidden;
  /**
   * Primitive; 0 until realmSet$timestamp is called.
   */
  private long timestamp;

  public TaskRecord() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$hidden(false);
  }

  public String realmGet$title() {
    return title;
  }

  public String realmGet$url() {
    return url;
  }

  public String realmGet$path() {
    return path;
  }

  public String realmGet$remark() {
    return remark;
  }

  public Boolean realmGet$hidden() {
    return hidden;
  }

  public long realmGet$timestamp() {
    return timestamp;
  }

  public String realmGet$id() {
    return id;
  }

  public void realmSet$title(String const_title) {
    title = const_title;
  }

  public void realmSet$url(String const_url) {
    url = const_url;
  }

  public void realmSet$path(String const_path) {
    path = const_path;
  }

  public void realmSet$remark(String const_remark) {
    remark = const_remark;
  }

  public void realmSet$hidden(Boolean const_hidden) {
    hidden = const_hidden;
  }

  public void realmSet$timestamp(long const_timestamp) {
    timestamp = const_timestamp;
  }

  public void realmSet$id(String const_id) {
    id = const_id;
  }
}
