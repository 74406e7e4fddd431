// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.self.impl;

import com.bytedance.push.self.IPushAppCallback;

/** Registers an app with the manager on its thread. */
public class PushAppManager$RegisterAppTask implements Runnable {
    private final PushAppManager manager;
    private final IPushAppCallback callback;

    public PushAppManager$RegisterAppTask(PushAppManager manager, IPushAppCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.registerPushApp(callback);
    }
}
