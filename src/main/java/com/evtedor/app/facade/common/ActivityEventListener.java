/*
 * Callback contract for activity results, permission-request results and new intents delivered to
 * an activity.
 */
package com.evtedor.app.facade.common;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface ActivityEventListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode,
                                    @NonNull String[] permissions, @NonNull int[] grantResults);

    void onNewIntent(Intent intent);

}
