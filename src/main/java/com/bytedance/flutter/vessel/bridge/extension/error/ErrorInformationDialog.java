/*
 * Shows a title and an error log in a dialog with a light theme and no title bar, and offers a
 * copy button and a close button. The layout is inflated only in onCreate, so the views exist once
 * show is called. onClick tells the two buttons apart by view id.
 */
package com.bytedance.flutter.vessel.bridge.extension.error;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 错误信息对话框
 */

public class ErrorInformationDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that onClick can copy the same text that init put on the views.
     */
    private String mTitle;
    private String mMessage;
    /**
     * Used both to inflate the layout and to get the clipboard service.
     */
    private Context mContext;

    public ErrorInformationDialog(Context context, String title, String message) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        
        mContext = context;
        mTitle = title;
        mMessage = message;
    }

    private void init() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_error_log, null);
        setContentView(dialogView);

        TextView titleTextView = dialogView.findViewById(R.id.errorTitle);
        TextView messageTextView = dialogView.findViewById(R.id.errorLog);
        Button copyButton = dialogView.findViewById(R.id.copy);
        Button closeButton = dialogView.findViewById(R.id.close);

        titleTextView.setText(mTitle);
        messageTextView.setText(mMessage);
        copyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.copy) {
            ClipboardManager clipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // Copies the title and the message joined by a newline, under an empty label; if
                // the system returns no clipboard manager, the click does nothing.
                ClipData clipData = ClipData.newPlainText("", mTitle + "\n" + mMessage);
                clipboardManager.setPrimaryClip(clipData);
            }
        } else if (view.getId() == R.id.close) {
            dismiss();
        }
    }
}
