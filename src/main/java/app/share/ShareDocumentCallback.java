package app.share;

import android.app.Activity;

import app.widgets.CommonAlertDialog;
import app.widgets.CustomToast;
import com.evtedor.app.contract.ShareService;
import com.evtedor.app.share.docshare.R;
import com.evtedor.app.share.docshare.ShareDocumentActivity;

/**
 * Serves as both dialog action and share callback; kind picks which confirm action a click runs.
 */
public final class ShareDocumentCallback implements CommonAlertDialog.ActionListener, ShareService.ShareCallback {
    public final int kind;
    public final ShareDocumentActivity activity;

    public ShareDocumentCallback(ShareDocumentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick2() {
        // Kind 0 runs the main confirm action; any other kind runs the other one.
        switch (kind) {
            case 0:
                ShareDocumentActivity.confirmDialogAction(activity);
                return;
            default:
                ShareDocumentActivity.confirmOtherDialogAction(activity);
                return;
        }
    }

    @Override
    public void onShareComplete() {
        Activity activity = this.activity;
        CustomToast.showFailed(activity, activity.getString(R.string.MubuNative_Setting_InstallMailHint));
    }
}
