// Stand-in for the maker's push SDK's Huawei channel (not served by any registry): it registers
// nothing remote and sends no report.
package hms;

import android.app.Application;
import android.util.Log;

import push.PushChannel;
import push.PushPlatform;

public class HmsPushChannel implements PushChannel {

    @Override
    public void init(String appName, String packageName, String signContent, PushPlatform platform, Application application) {
    }

    @Override
    public void setTimeout(long timeoutMs) {
    }

    @Override
    public void reportToken(String token) {
        Log.d("HmsPushChannel", "no push server here, token not reported");
    }

    @Override
    public void reportAppState(String state) {
        Log.d("HmsPushChannel", "no push server here, app state " + state + " not reported");
    }
}
