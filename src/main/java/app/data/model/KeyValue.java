package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.z0_2;

/**
 * Deprecated string key/value store in Realm; value may be null.
 */
@Deprecated
public class KeyValue extends RealmObject implements z0_2 {

  /**
   * key is the primary key; writing an existing key refers to the same object.
   */
  @PrimaryKey
  @Required
  private String key;
  private String value;

  public KeyValue() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  @Override public String realmGet$key() {
    return key;
  }

  @Override public void realmSet$key(String const_key) {
    key = const_key;
  }

  @Override public void n0(String const_value) {
    value = const_value;
  }

  @Override public String I0() {
    return value;
  }
}
