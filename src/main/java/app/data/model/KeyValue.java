/*
 * Stores one string key–value pair for Realm, keyed by a required primary-key string whose value
 * may be null; the class is marked @Deprecated.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

@Deprecated
public class KeyValue extends RealmObject {

  @PrimaryKey
  @Required
  private String key;
  private String value;

  public KeyValue() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public String realmGet$key() {
    return key;
  }

  public void realmSet$key(String const_key) {
    key = const_key;
  }

  public void realmSet$value(String const_value) {
    value = const_value;
  }

  public String realmGet$value() {
    return value;
  }
}
