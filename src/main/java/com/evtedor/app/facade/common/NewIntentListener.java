/*
 * Single-method callback that receives the Intent arriving at an Activity.
 */
package com.evtedor.app.facade.common;

import android.content.Intent;

public interface NewIntentListener {

    /**
     * 当有Intent进入Activity时
     */
    void onNewIntent(Intent intent);
}
