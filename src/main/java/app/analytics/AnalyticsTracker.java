/*
 * Forwards analytics events to TalkingDataSDK, using the application held by BaseAnalyticService.
 * trackEventWithJson drops empty event names and any name containing "benchmark" or "performance".
 * It then copies the JSON properties into a flat map, turning dots in keys and values into
 * underscores and leaving out keys that contain "document_id". The id and channel getters all
 * return an empty string.
 */
package app.analytics;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.BaseAnalyticService;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker extends BaseAnalyticService {

    public AnalyticsTracker(Application application) {
        super(application);
    }

    @Override
    public void trackEventWithJson(@NonNull String event, @Nullable JSONObject json) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (event.contains("benchmark") || event.contains("performance")) {
            return;
        }

        //data统一处理
        HashMap<String, Object> map = new HashMap<String, Object>();
        // A null json is sent as an event without properties.
        Iterator it = json == null ? new JSONObject().keys() : json.keys();

        // Values are read with getString, so the map holds strings: for example a property
        // "page.name": "a.b" is stored as "page_name" -> "a_b".
        while (it.hasNext()) {
            String keyStr = (String) it.next();
            try {
                if (keyStr.contains("document_id")) {
                    continue;
                }
                map.put(keyStr.replace(".", "_"), json.getString(keyStr) == null ? null
                                                                                 : json.getString(keyStr)
                                                                                       .replace(".", "_"));

            } catch (JSONException e) {
                // A JSONException while reading a value is rethrown unchecked, so the event is not
                // sent and the failure reaches the caller.
                throw new RuntimeException(e);
            }
        }
        // Fires once per accepted event; a null or empty json sends an empty property map.
        TalkingDataSDK.onEvent(application, event, map);
    }

    /**
     * 获取appId
     */
    @Override
    public String getAppId() {
        return "";
    }

    /**
     * 获取deviceId
     */
    @Override
    public String getDeviceId() {
        return "";
    }

    /**
     * 获取用户id
     */
    @Override
    public String getUserId() {
        return "";
    }

    /**
     * 获取sessionId
     */
    @Override
    public String getSessionId() {
        return "";
    }

    /**
     * 获取渠道
     */
    @Override
    public String getChannel() {
        return "";
    }
}
