/*
 * Handles taps on the two buttons of the history preview screen, chosen by the index given at
 * construction. Index 0 copies the previewed version into a new document straight away. Any other
 * index first asks for confirmation in a dialog and starts a restore only from its right-side
 * listener.
 */
package com.evtedor.app.editor.ui.history;

import android.view.Gravity;
import android.view.View;

import com.evtedor.app.editor.R;

import app.widgets.CommonAlertDialog;

public final class HistoryClickListener implements View.OnClickListener {
    public final int index;
    public final HistoryPreviewDocumentActivity activity;

    public HistoryClickListener(HistoryPreviewDocumentActivity historyPreviewDocumentActivity, int i) {
        this.index = i;
        this.activity = historyPreviewDocumentActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                HistoryPreviewDocumentActivity.copyDocument(this.activity, v);
                return;
            default:
                final HistoryPreviewDocumentActivity activity = this.activity;
                //确认恢复到当前版本
                final CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
                builder.setTitle("确认恢复到当前版本吗？");
                builder.setMessage("您可以随时在历史版本版本中撤销这次操作。");

                builder.setMessageGravity(Gravity.CENTER);
                builder.setLeftText(activity.getString(R.string.MubuNative_Editor_Cancel));
                builder.setRightText( activity.getString(R.string.MubuNative_Editor_Confirm));
                // This callback's onClick2 calls recoverDocument on the activity. The value 2 is
                // not stored by the callback's constructor, so it has no effect.
                builder.setRightListener(new HistoryPreviewCallback(activity, 2));
                builder.create().show();

                return;
        }
    }
}
