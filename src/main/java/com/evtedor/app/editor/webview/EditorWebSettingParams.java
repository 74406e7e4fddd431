/*
 * Gathers editor and client settings as public fields and converts them with Gson into a
 * JsonObject, where each field becomes a property named after it.
 */
package com.evtedor.app.editor.webview;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

@Keep
public class EditorWebSettingParams {

    public String openName = "";

    public String userName;

    public String curUID;

    public String docId;

    public String device;

    public String channel = "";

    public String channelId = "";

    public String abSdkVersion = "";

    public String deviceId;

    public String host;

    public String version;

    public long editorVersion;

    public long userLevel;

    public String osName;

    public String theme = "white";

    public String clientVersion;

    public String documentDeleted;
    public String noteCollapsable;
    public String appType;
    /**
     * By default Gson leaves null fields out of the tree. Unset strings such as userName are
     * therefore omitted, fields preset to "" or "white" always appear, and the long fields appear
     * as 0 when unset.
     */
    public JsonObject toJsonObject() {
        Gson gson = new Gson();
        return gson.toJsonTree(this, new TypeToken<EditorWebSettingParams>() {
        }.getType()).getAsJsonObject();
    }

}
