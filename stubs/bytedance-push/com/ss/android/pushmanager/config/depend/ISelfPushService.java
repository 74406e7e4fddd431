// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.ss.android.pushmanager.config.depend;

/** The host's settings for the self push service. */
public interface ISelfPushService {
    boolean disableStickyService();
}
