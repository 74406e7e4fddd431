package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.p0_2;

/**
 * Realm model of a task record; Realm reads and writes the fields through the accessors of the
 * generated interface.
 */
public class TaskRecord extends RealmObject implements p0_2 {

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

  @Override public String u0() {
    return title;
  }

  @Override public String U() {
    return url;
  }

  @Override public String G1() {
    return path;
  }

  @Override public String o0() {
    return remark;
  }

  @Override public Boolean M() {
    return hidden;
  }

  @Override public long X0() {
    return timestamp;
  }

  @Override public String a() {
    return id;
  }

  @Override public void k1(String const_title) {
    title = const_title;
  }

  @Override public void l1(String const_url) {
    url = const_url;
  }

  @Override public void f0(String const_path) {
    path = const_path;
  }

  @Override public void P1(String const_remark) {
    remark = const_remark;
  }

  @Override public void a1(Boolean const_hidden) {
    hidden = const_hidden;
  }

  @Override public void D1(long const_timestamp) {
    timestamp = const_timestamp;
  }

  @Override public void b(String const_id) {
    id = const_id;
  }
}
