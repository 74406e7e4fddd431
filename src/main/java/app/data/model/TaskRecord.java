package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a task record; Realm reads and writes the fields through the accessors of the
 * generated interface.
 */
public class TaskRecord extends RealmObject {

  /**
   * Primary key: must be non-null and unique among TaskRecord objects.
   */
  @PrimaryKey
  @Required
  private String id;
  private String title;
  private String url;
  private String path;
  private String remark;
  private Boolean hidden;
  private long timestamp;

  /**
   * The Realm proxy needs its object context before any setter runs, so injection comes first.
   */
  public TaskRecord() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // New records start with hidden set to false, not null.
    a1(false);
  }

  public String u0() {
    return title;
  }

  public String U() {
    return url;
  }

  public String G1() {
    return path;
  }

  public String o0() {
    return remark;
  }

  public Boolean M() {
    return hidden;
  }

  public long X0() {
    return timestamp;
  }

  public String a() {
    return id;
  }

  public void k1(String const_title) {
    title = const_title;
  }

  public void l1(String const_url) {
    url = const_url;
  }

  public void f0(String const_path) {
    path = const_path;
  }

  public void P1(String const_remark) {
    remark = const_remark;
  }

  public void a1(Boolean const_hidden) {
    hidden = const_hidden;
  }

  public void D1(long const_timestamp) {
    timestamp = const_timestamp;
  }

  public void b(String const_id) {
    id = const_id;
  }
}
