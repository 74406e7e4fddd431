/*
 * Shows a modal loading dialog with a text label and an animated loading view. show starts the
 * animation. close stops it, dismisses the dialog and nulls it, so any later close call does
 * nothing.
 */
package com.evtedor.android.debug;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog;

class DebugLoadingDialog {

    Dialog mLoadingDialog;

    DebugLoadingView mLoadingView;

    private TextView mTextView;

    public DebugLoadingDialog(Context context, String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_loading_dialog_view, null);
        // Only the inner dialog_view layout becomes the dialog content, sized to match the parent
        // in both directions.
        LinearLayout layout = view.findViewById(R.id.dialog_view);
        mLoadingView = view.findViewById(R.id.loading_view);
        mTextView = view.findViewById(R.id.loading_text);
        mTextView.setText(str);

        mLoadingDialog = new AvoidLeakDialog(context, R.style.debug_loading_dialog);
        mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        mLoadingDialog.show();
        mLoadingView.startAnim();
    }

    public void close() {
        if (mLoadingDialog != null) {
            mLoadingView.stopAnim();
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
