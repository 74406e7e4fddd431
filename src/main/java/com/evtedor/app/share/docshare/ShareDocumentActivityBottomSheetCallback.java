/*
 * Bottom-sheet listener for the share document screen that reacts only to the hidden state: it
 * reports a panel close and finishes the activity, and it ignores slide progress.
 */
package com.evtedor.app.share.docshare;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evtedor.app.util.LogUtil;

class ShareDocumentActivityBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final ShareDocumentActivity activity;

    ShareDocumentActivityBottomSheetCallback(ShareDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only a full hide closes the screen; collapsed, dragging or settling states leave it
        // open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            int logFlag = LogUtil.flag;
            Log.i("ShareDocumentActivity", "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ");
            activity.shareTracker.reportSharePageAction("close_panel", "pan");
            activity.finish();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
