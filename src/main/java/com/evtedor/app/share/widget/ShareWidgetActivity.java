package com.evtedor.app.share.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.facade.web.widget.WebShareDialog;

/**
 * Shows the share sheet for what the intent carries (title, msg, url, icon, content_type) and
 * closes when the sheet does.
 */
public class ShareWidgetActivity extends BaseActivity {

    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);
        Intent intent = getIntent();
        // The activity only hosts this sheet and has no layout of its own.
        WebShareDialog dialog = new WebShareDialog(this, getService(ShareService.class),
                getService(AnalyticService.class));
        // Extras that are missing reach the dialog as null.
        dialog.setShareData(intent.getStringExtra("title"), intent.getStringExtra("msg"),
                intent.getStringExtra("url"), intent.getStringExtra("icon"),
                intent.getStringExtra("content_type"));
        // Any dismissal, after a share or on a cancel, ends the activity.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
