/*
 * Button listener for the invite alert that sends index 0 to the ok path and every other index to
 * cancel.
 */
package app.invite;

import app.widgets.CommonAlertDialog;

public final class InviteDialogAction implements CommonAlertDialog.ActionListener {
    public final int index;
    public final InviteService service;

    public InviteDialogAction(InviteService invite, int index) {
        this.index = index;
        this.service = invite;
    }

    @Override
    public final void onClick2() {
        // InviteService passes 0 for the right button.
        switch (index) {
            case 0:
                InviteService.onOkClicked(this.service);
                return;
            default:
                InviteService.onCancelClicked(this.service);
        }
    }
}
