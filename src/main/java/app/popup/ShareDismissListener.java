/*
 * Popup dismiss listener that serves two kinds of target. Each constructor records a type code
 * together with its target object, and onDismiss uses that code to route to
 * BasePopup.handleDismiss or ShareDocumentActivity.onSharePopupDismiss.
 */
package app.popup;

import android.widget.PopupWindow;

import com.evtedor.app.share.docshare.ShareDocumentActivity;

public final class ShareDismissListener implements PopupWindow.OnDismissListener {
    // 0: dismissing a BasePopup, 1: dismissing a popup of ShareDocumentActivity
    public final int type;
    /**
     * Holds the BasePopup or ShareDocumentActivity given to the constructor; its class must match
     * type, or the cast in onDismiss fails.
     */
    public final Object target;

    public ShareDismissListener(BasePopup basePopup) {
        this.type = 0;
        this.target = basePopup;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                BasePopup.handleDismiss((BasePopup) this.target);
                return;
            // Any type other than 0 is handled as the activity case; the constructors only ever
            // set 0 or 1.
            default:
                ShareDocumentActivity.onSharePopupDismiss((ShareDocumentActivity) this.target);
                return;
        }
    }

    public ShareDismissListener(ShareDocumentActivity shareDocumentActivity) {
        this.type = 1;
        this.target = shareDocumentActivity;
    }
}
