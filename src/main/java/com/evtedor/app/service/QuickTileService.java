package com.evtedor.app.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

import com.evtedor.app.splash.MubuSplashActivity;

@RequiresApi(api = Build.VERSION_CODES.N)
public final class QuickTileService extends TileService {

    @Override
    public final void onClick() {
        super.onClick();
        Intent intent = new Intent(this.getApplicationContext(), MubuSplashActivity.class);
        // Only this URI differs from the other tiles' launches, so the splash activity can tell
        // which tile started it.
        intent.setData(Uri.parse("mubu://shortcuts"));
        // A new-task flag is needed because the activity is started from a service context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent
                .getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        this.startActivityAndCollapse(intent);
    }

}
