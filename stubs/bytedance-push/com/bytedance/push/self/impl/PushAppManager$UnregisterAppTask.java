// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.self.impl;

/** Unregisters an app from the manager on its thread. */
public class PushAppManager$UnregisterAppTask implements Runnable {
    private final PushAppManager manager;
    private final long appId;

    public PushAppManager$UnregisterAppTask(PushAppManager manager, long appId) {
        this.manager = manager;
        this.appId = appId;
    }

    @Override
    public void run() {
        manager.unRegisterPushApp(appId);
    }
}
