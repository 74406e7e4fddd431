/*
 * Routes a dialog dismissal to one of three static UpdateDialogHelper handlers, chosen by the kind
 * passed at construction, so a single listener class serves promotion, update and version dialogs.
 */
package app.update;

import android.content.DialogInterface;

public final class DismissForwarder implements DialogInterface.OnDismissListener {
    public final int kind;
    public final UpdateDialogHelper helper;

    public DismissForwarder(UpdateDialogHelper helper, int i) {
        this.kind = i;
        this.helper = helper;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kinds 0 and 1 select promotion and update; any other value, not only 2, falls through to
        // the version handler.
        switch (this.kind) {
            case 0:
                UpdateDialogHelper.onPromotionDismiss(this.helper, dialogInterface);
                return;
            case 1:
                UpdateDialogHelper.onUpdateDismiss(this.helper, dialogInterface);
                return;
            default:
                UpdateDialogHelper.onVersionDismiss(this.helper, dialogInterface);
                return;
        }
    }
}
