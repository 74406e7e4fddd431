/*
 * Quick Settings tile that, on a tap, opens MubuSplashActivity without any data URI and collapses
 * the panel. It is limited to API 24, where tiles exist.
 */
package com.evtedor.app.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

import com.evtedor.app.splash.MubuSplashActivity;

@RequiresApi(api = Build.VERSION_CODES.N)
public final class MubuTileService extends TileService {
    @Override
    public final void onClick() {
        super.onClick();
        Intent intent = new Intent(this.getApplicationContext(), MubuSplashActivity.class);
        // Starting an activity from a service context needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent
                .getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        this.startActivityAndCollapse(intent);
    }
}
