package com.evtedor.app.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

import com.evtedor.app.splash.MubuSplashActivity;

@RequiresApi(api = Build.VERSION_CODES.N)
public final class CreateDocTileService extends TileService {

    @Override
    public final void onClick() {
        super.onClick();
        Intent intent = new Intent(this.getApplicationContext(), MubuSplashActivity.class);
        // The data URI is the only thing that sets this tile's launch apart from the plain app
        // tile.
        intent.setData(Uri.parse("mubu://create"));
        // A new-task flag is needed because the activity is started from a service context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent
                .getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        this.startActivityAndCollapse(intent);
    }

}
