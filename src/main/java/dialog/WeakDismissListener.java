package dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use it if you need to listen to onDismiss event of a dialog but you do not
 * want make dialog hold implicit references of parent object(activity).
 * */

public final class WeakDismissListener implements DialogInterface.OnDismissListener {
    @NotNull
    private WeakReference<DialogInterface.OnDismissListener> listenerRef;

    /**
     * Only a weak reference is kept, so the caller must hold the real listener strongly or it can
     * vanish.
     */
    public WeakDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(@Nullable DialogInterface dialog) {
        // A collected listener yields null here and the dismiss event is silently dropped.
        DialogInterface.OnDismissListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
