/*
 * Serves as both a progress-dialog dismiss listener and an alert-dialog action listener. It keeps
 * in target either the AppUpdateServiceImpl or the CheckPromotionResponse it acts on, and kind
 * decides the branch.
 */
package app.update;

import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionResponse;

import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog;

public final class PromotionDialogListener implements ProgressDialogFragment.DismissListener, CommonAlertDialog.ActionListener {
    public final int kind;
    public final Object target;

    public PromotionDialogListener(AppUpdateServiceImpl serviceImpl, int i) {
        this.kind = i;
        this.target = serviceImpl;
    }

    public PromotionDialogListener(CheckPromotionResponse response) {
        this.kind = 2;
        this.target = response;
    }

    @Override
    public void onDismiss() {
        // Kind 0 clears the progress dialog and other kinds report a dialog dismissal; both
        // branches need target to be an AppUpdateServiceImpl.
        switch (this.kind) {
            case 0:
                AppUpdateServiceImpl.clearProgressDialog((AppUpdateServiceImpl) this.target);
                return;
            default:
                AppUpdateServiceImpl.onDialogDismissed((AppUpdateServiceImpl) this.target);
                return;
        }
    }

    /**
     * Needs target to be the CheckPromotionResponse from the second constructor; it opens that
     * response's detail URL through the H5PageJumpService found in the ServiceLocator, passing
     * true as the second argument.
     */
    @Override
    public void onClick2() {
        H5PageJumpService h5PageJumpService = ServiceLocator.get(H5PageJumpService.class);
        h5PageJumpService.openUrl(((CheckPromotionResponse) this.target).getInfoDetailUrl(), true);
    }
}
