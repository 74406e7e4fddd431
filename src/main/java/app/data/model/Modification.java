/*
 * Stores one change record for Realm: a primary key, a required type and id, an int folderType and
 * optional content text. Two accessor sets exist side by side, the realmGet$/realmSet$ pairs and
 * the bean getters and setters, and both read and write the same private fields, so on a plain
 * instance a value set through one is seen through the other. toString goes through the realmGet$
 * accessors.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class Modification extends RealmObject {
  @PrimaryKey @Required private String key;
  @Required private String type;
  /**
   * Primitive, so it is 0 until set; the constructor writes no default.
   */
  private int folderType;
  @Required private String id;
  /**
   * The only optional column; null is allowed and toString prints it as content='null'.
   */
  private String content;

  public Modification() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Each field has the realmGet$/realmSet$ accessors of the Realm proxy interface.
   */
  public String realmGet$key() {
    return key;
  }

  public void realmSet$key(String const_key) {
    key = const_key;
  }

  public void realmSet$type(String const_type) {
    type = const_type;
  }

  public String realmGet$type() {
    return type;
  }

  public void realmSet$folderType(int const_folderType) {
    folderType = const_folderType;
  }

  public int realmGet$folderType() {
    return folderType;
  }

  public void realmSet$id(String const_id) {
    id = const_id;
  }

  public String realmGet$id() {
    return id;
  }

  public void realmSet$content(String const_content) {
    content = const_content;
  }

  public String realmGet$content() {
    return content;
  }

  @Override public String toString() {
    return "Modification{"
        + "key='"
        + realmGet$key()
        + '\''
        + ", type='"
        + realmGet$type()
        + '\''
        + ", folderType="
        + realmGet$folderType()
        + ", id='"
        + realmGet$id()
        + '\''
        + ", content='"
        + realmGet$content()
        + '\''
        + '}';
  }

  // Bean accessors for the callers that read and write the fields by name (the metadata service and its sync).
  public String getKey() { return key; }
  public void setKey(String key) { this.key = key; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public int getFolderType() { return folderType; }
  public void setFolderType(int folderType) { this.folderType = folderType; }
  public String getId() { return id; }
  public void setId(String id) { this.id = id; }
  public String getContent() { return content; }
  public void setContent(String content) { this.content = content; }
}
