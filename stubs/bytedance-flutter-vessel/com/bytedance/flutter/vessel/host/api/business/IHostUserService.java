// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api.business;

import android.app.Activity;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

public interface IHostUserService {

    /** The signed-in user as the host describes it. */
    interface UserInfo {
        Map<String, Object> object2Map();
    }

    UserInfo getUserInfo();

    boolean isLogin(JsonObject params);

    void login(Activity activity, Calls.RCallBack<String> callBack);
}
