/*
 * Serves ShareDocumentActivity both as a dialog item listener and as a share listener, with kind
 * selecting the dialog action.
 */
package app.share;

import android.app.Activity;

import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.app.widgets.Toast;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.share.docshare.R;
import com.evtedor.app.share.docshare.ShareDocumentActivity;

public final class ShareDocumentCallback implements CommonAlertDialog.DialogItemClickListener, ShareService.ShareListener {
    /**
     * A value of 0 makes a click call confirmDialogAction, and any other value calls
     * confirmOtherDialogAction. onResolveActivityFailed ignores kind.
     */
    public final int kind;
    public final ShareDocumentActivity activity;

    public ShareDocumentCallback(ShareDocumentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMenuItemClick() {
        switch (kind) {
            case 0:
                ShareDocumentActivity.confirmDialogAction(activity);
                return;
            default:
                ShareDocumentActivity.confirmOtherDialogAction(activity);
                return;
        }
    }

    /**
     * When the share cannot resolve an activity, the failure is reported as a toast showing the
     * install-mail hint string.
     */
    @Override
    public void onResolveActivityFailed() {
        Activity activity = this.activity;
        Toast.showFailureText(activity, activity.getString(R.string.MubuNative_Setting_InstallMailHint));
    }
}
