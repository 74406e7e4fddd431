package y5;

import android.app.Application;

import app.bridge.PushManager;
import push.PushPlatform;

/**
 * A vendor push platform that fetches the device token and hands it to the push manager.
 */
public interface PushTokenListener extends PushPlatform {

    /**
     * The token goes to manager; application gives the platform its context.
     */
    void fetchToken(PushManager manager, Application application);

    void setAppId(String appId);
}
