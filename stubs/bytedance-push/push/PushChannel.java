// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package push;

import android.app.Application;

public interface PushChannel {

    void init(String appName, String packageName, String signContent, PushPlatform platform, Application application);

    void setTimeout(long timeoutMs);

    void reportToken(String token);

    void reportAppState(String state);
}
