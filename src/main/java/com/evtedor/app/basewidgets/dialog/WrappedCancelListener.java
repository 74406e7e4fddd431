package com.evtedor.app.basewidgets.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Hands a dialog's cancel listener to the platform through a weak reference. The dialog keeps the
 * listener itself, so it lives as long as the dialog; a platform message that outlives the
 * dialog then holds only this wrapper, not the listener and what it captured.
 */
public final class WrappedCancelListener implements DialogInterface.OnCancelListener {

    private final WeakReference<DialogInterface.OnCancelListener> delegate;

    public WrappedCancelListener(DialogInterface.OnCancelListener delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener listener = delegate.get();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
