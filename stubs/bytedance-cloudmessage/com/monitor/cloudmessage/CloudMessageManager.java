// Stand-in for the maker's cloud message client (com.monitor.cloudmessage, not served by any registry): only what the tree calls.
package com.monitor.cloudmessage;

/** Client of the maker's cloud command channel; there is no channel to connect to here. */
public class CloudMessageManager {
    private static final CloudMessageManager INSTANCE = new CloudMessageManager();

    public static CloudMessageManager getInstance() {
        return INSTANCE;
    }

    public void reconnect() {
    }
}
