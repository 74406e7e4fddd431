package com.evtedor.app.editor.adapter;

import android.view.View;

/**
 * Click on a toast's action button: runs the caller's listener with the button, then hides the
 * toast's view.
 */
public class ToastActionClickListener implements View.OnClickListener {

    private final View.OnClickListener listener;
    private final View actionButton;
    private final View toastView;

    public ToastActionClickListener(View.OnClickListener listener, View actionButton, View toastView) {
        this.listener = listener;
        this.actionButton = actionButton;
        this.toastView = toastView;
    }

    @Override
    public void onClick(View v) {
        // The caller's listener gets the action button, not the view that was clicked. The toast
        // hides only after the listener returns, and not if it throws.
        listener.onClick(actionButton);
        toastView.setVisibility(View.GONE);
    }
}
