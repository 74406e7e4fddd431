// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.self.impl;

import android.content.Intent;

/** Handles a start command of the push service; there is no push connection to open here. */
public class PushAppManager$StartCommandTask implements Runnable {
    private final PushAppManager manager;
    private final Intent intent;

    public PushAppManager$StartCommandTask(PushAppManager manager, Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public void run() {
    }
}
