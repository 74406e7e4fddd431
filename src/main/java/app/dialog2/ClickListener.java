/*
 * Adapts View.OnClickListener so one class can serve several dialog buttons. Each click is
 * forwarded, with the dialog and the clicked view, to a static ConfirmDialog handler.
 */
package app.dialog2;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    // selects which dialog button handler runs
    public final int index;
    public final ConfirmDialog dialog;
    
    public ClickListener(final ConfirmDialog dialog, final int index) {
        this.index = index;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            case 0: {
                ConfirmDialog.onCancelClick(this.dialog, view);
                return;
            }
            case 1: {
                ConfirmDialog.onConfirmClick(this.dialog, view);
                return;
            }
            // Any index other than 0 or 1, negatives included, lands here.
            default: {
                ConfirmDialog.onAlternateClick(this.dialog, view);
                return;
            }
        }
    }
}
