package com.evtedor.app.basewidgets.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Hands a dialog's dismiss listener to the platform through a weak reference. The dialog keeps the
 * listener itself, so it lives as long as the dialog; a platform message that outlives the
 * dialog then holds only this wrapper, not the listener and what it captured.
 */
public final class WrappedDismissDialogListener implements DialogInterface.OnDismissListener {

    private final WeakReference<DialogInterface.OnDismissListener> delegate;

    public WrappedDismissDialogListener(DialogInterface.OnDismissListener delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener listener = delegate.get();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
