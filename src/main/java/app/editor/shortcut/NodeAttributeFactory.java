package app.editor.shortcut;

import com.google.gson.JsonObject;

public final class NodeAttributeFactory {
  /**
   * 构建 JsonObject
   *
   * @param key Pair.first
   * @param value Pair.second
   * @return JsonObject
   */
  public static JsonObject create(String key, String value) {
    // Each call builds a new one-property object; a null value is stored as JSON null.
    JsonObject ret = new JsonObject();
    ret.addProperty(key, value);
    return ret;
  }
}
