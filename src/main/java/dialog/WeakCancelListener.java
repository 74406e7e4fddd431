package dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use it if you need to listen to onCancel event of a dialog but you do not
 * want make dialog hold implicit references of parent object(activity).
 * */

public final class WeakCancelListener implements DialogInterface.OnCancelListener {

    @NotNull
    private WeakReference<DialogInterface.OnCancelListener> listenerRef;

    /**
     * Only a weak reference is kept, so the caller must hold the real listener strongly or it can
     * vanish.
     */
    public WeakCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel(@Nullable DialogInterface dialog) {
        // The listener may already be collected; the null check then makes the cancel event a
        // no-op.
        DialogInterface.OnCancelListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
