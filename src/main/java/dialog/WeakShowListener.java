package dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use it if you need to listen to onShow event of a dialog but you do not
 * want make dialog hold implicit references of parent object(activity).
 * */

public final class WeakShowListener implements DialogInterface.OnShowListener {
    @NotNull
    private WeakReference<DialogInterface.OnShowListener> listenerRef;

    /**
     * Only a weak reference is kept, so the caller must hold the real listener strongly or it can
     * vanish.
     */
    public WeakShowListener(@Nullable DialogInterface.OnShowListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(@Nullable DialogInterface dialog) {
        // A collected listener yields null here and the show event is silently dropped.
        DialogInterface.OnShowListener listener = listenerRef.get();
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
