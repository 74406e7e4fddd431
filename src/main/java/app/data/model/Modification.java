package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.x0_2;

/**
 * Realm model of a change, keyed by key; id, type and folderType describe the changed item, and
 * content holds its data.
 */
public class Modification extends RealmObject implements x0_2 {
  /**
   * key is the primary key and must be unique, so two changes with the same key cannot both be
   * stored.
   */
  @PrimaryKey @Required private String key;
  @Required private String type;
  private int folderType;
  @Required private String id;
  private String content;

  /**
   * No defaults are set: folderType starts at 0 and content at null.
   */
  public Modification() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * key uses realmGet$/realmSet$ accessors, while the other fields use the short interface names.
   */
  @Override public String realmGet$key() {
    return key;
  }

  @Override public void realmSet$key(String const_key) {
    key = const_key;
  }

  @Override public void B(String const_type) {
    type = const_type;
  }

  @Override public String l() {
    return type;
  }

  @Override public void z(int const_folderType) {
    folderType = const_folderType;
  }

  @Override public int A() {
    return folderType;
  }

  @Override public void b(String const_id) {
    id = const_id;
  }

  @Override public String a() {
    return id;
  }

  @Override public void C(String const_content) {
    content = const_content;
  }

  @Override public String J() {
    return content;
  }

  @Override public String toString() {
    return "Modification{"
        + "key='"
        + realmGet$key()
        + '\''
        + ", type='"
        + l()
        + '\''
        + ", folderType="
        + A()
        + ", id='"
        + a()
        + '\''
        + ", content='"
        + J()
        + '\''
        + '}';
  }
}
