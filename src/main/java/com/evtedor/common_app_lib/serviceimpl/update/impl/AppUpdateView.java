/*
 * Shows the app-update dialogs: an "already latest" notice, an update offer, a promotion and a
 * download progress dialog. Button presses and dismissals are passed back to the controller given
 * at construction. Each notice-style dialog has its own showing flag. The flag is set right after
 * show() and cleared only in that dialog's dismiss listener, so repeat calls while one is visible
 * return without stacking a second. The progress dialog is kept in a field and reused while
 * visible, and the update offer is also suppressed during that time.
 */
package com.evtedor.common_app_lib.serviceimpl.update.impl;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.base.resource.RosettaHelper;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.app.widgets.progressdialog.IProgressDialog;
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment;
import com.evtedor.common_app_lib.R;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionResponse;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckUpdateResponse;

import org.koin.java.KoinJavaComponent;

class AppUpdateView implements IAppUpdateView {

    private static final String TAG = "AppUpdateView";

    private static final String KEY_VERSION = "version";
    /**
     * Receives the update actions (start, retry, cancel) and the shown-time and shown-count
     * bookkeeping; set once in the constructor.
     */
    private IAppUpdateController mAppUpdateController;
    /**
     * Stays non-null after the first progress dialog is built, so its isDialogShowing() result,
     * not null, decides whether a new one is made.
     */
    private IProgressDialog mIProgressDialog;

    /**
     * 避免弹窗重复弹出
     */
    private boolean isUpdateDialogShowing;
    /**
     * Same guard for the promotion dialog; it is reset only by the dismiss listener, so a dialog
     * that never fires dismiss blocks later promotions on this instance.
     */
    private boolean isPromotionDialogShowing;
    private boolean isLatestVersionDialogShowing;

    AppUpdateView(IAppUpdateController controller) {
        mAppUpdateController = controller;
    }

    @Override
    public void onShowLatestVersionDialog(final FragmentActivity fragmentActivity) {
        Log.i(TAG, "onShowLatestVersionDialog()... isLatestVersionDialogShowing: " + isLatestVersionDialogShowing);
        if(isLatestVersionDialogShowing) {
            return;
        }

        new CommonAlertDialog.Builder(fragmentActivity)
                .setCancelable(false)
                .setTitle(fragmentActivity.getString(R.string.MubuNative_Service_IsLatest))
                .setMessage(fragmentActivity.getString(R.string.MubuNative_Service_YourAppIsLatestPleaseKeep))
                .setRightBtnText(fragmentActivity.getString(R.string.MubuNative_Common_Confirm))
                .setOnDismissListener(dialog -> {
                    Log.i(TAG, "LatestVersionDialog onDismiss");
                    isLatestVersionDialogShowing = false;
                })
                .build()
                .show();

        // Set after show(); the dismiss listener clears it, so a second call before dismissal
        // returns early.
        isLatestVersionDialogShowing = true;
    }

    @Override
    public void onShowUpdateDialog(final FragmentActivity context, final CheckUpdateResponse response, boolean needManage) {
        Log.i(TAG, "onShowUpdateDialog()... isUpdateDialogShowing: " + isUpdateDialogShowing + ", isProgressDialogShowing: " + (mIProgressDialog != null && mIProgressDialog.isDialogShowing()));
        // A visible progress dialog also blocks the offer, so it cannot appear over a running
        // download.
        if (isUpdateDialogShowing  || (mIProgressDialog != null && mIProgressDialog.isDialogShowing())) {
            return;
        }
        // The version name fills the "version" placeholder; the message is this text, the
        // recommend line and the what's-new text joined with no separator.
        String detectStr = RosettaHelper.formatByKey(context, R.string.MubuNative_Service_DetectNewVersion,
                KEY_VERSION, response.getData().getTipVersionName());
        String content = detectStr
                + context.getString(R.string.MubuNative_Service_RecommendUpgradeToLatest)
                + response.getData().getWhatsNew();
        
        new CommonAlertDialog.Builder(context)
                .setNeedManage(!needManage)
                .setCancelable(false)
                .setTitle(response.getData().getTitle())
                .setMessage(content)
                .setLeftBtnText(context.getString(R.string.MubuNative_Service_RemindLater))
                .setRightBtnText(context.getString(R.string.MubuNative_Service_UpdateNow))
                .setRightBtnListener(() -> {
                    mAppUpdateController.startUpdate(context,
                            response.getData().getDownloadUrl(),
                            response.getData().getTipVersionName(),
                            response.getData().getMd5());
                })
                .setOnDismissListener(dialog -> {
                    Log.i(TAG, "UpdateDialog onDismiss");
                    // Records the dismiss time with the controller and frees the guard for the
                    // next offer.
                    mAppUpdateController.updateShowUpdateDialogTime();
                    isUpdateDialogShowing = false;
                })
                .build()
                .show();
        isUpdateDialogShowing = true;
        // Counted only when the dialog is really built, not for calls skipped by the guard.
        mAppUpdateController.updateShowUpdateDialogCount();
    }

    @Override
    public void onShowPromotionDialog(FragmentActivity context, CheckPromotionResponse response, boolean needManage) {
        Log.i(TAG, "onShowPromotionDialog()... isPromotionDialogShowing: " + isPromotionDialogShowing);
        if(isPromotionDialogShowing) {
            return;
        }

        new CommonAlertDialog.Builder(context)
                .setNeedManage(!needManage)
                .setTitle(response.getInfoTitle())
                .setMessage(response.getInfoMessage())
                .setLeftBtnText(context.getString(R.string.MubuNative_Service_RemindLater))
                .setRightBtnText(TextUtils.isEmpty(response.getInfoButton())?
                        context.getString(R.string.MubuNative_Common_Confirm): response.getInfoButton())
                .setRightBtnListener(() -> {
                    // The jump service is looked up through Koin at click time, not when the
                    // dialog is built.
                    KoinJavaComponent.get(H5PageJumpService.class).jumpH5Page(response.getInfoDetailUrl(), true);
                })
                .setOnDismissListener(dialog -> {
                    Log.i(TAG, "PromotionDialog onDismiss");
                    mAppUpdateController.updateShowPromotionDialogTime();
                    isPromotionDialogShowing = false;
                })
                .build()
                .show();

        isPromotionDialogShowing = true;
    }

    @Override
    public IProgressDialog onShowProgressDialog(final FragmentActivity context, final CheckUpdateResponse response, ProgressDialogFragment.DismissListener listener) {
        Log.i(TAG, "onShowProgressDialog()... isProgressDialogShowing: " + (mIProgressDialog != null && mIProgressDialog.isDialogShowing()));
        // Returns the visible instance, so the response and listener of this call are ignored.
        if (mIProgressDialog != null && mIProgressDialog.isDialogShowing()) {
            return mIProgressDialog;
        }
        mIProgressDialog = new ProgressDialogFragment.ProgressDialogBuilder()
                .setLeftButtonText(context.getString(R.string.MubuNative_Common_CancelUpdate))
                .setRightButtonText(context.getString(R.string.MubuNative_Common_UpdateInBackground))
                .setListener(new ProgressDialogFragment.ProgressDialogListener() {
                    @Override
                    public void cancel() {
                        Log.i(TAG, "cancel()...");
                        mAppUpdateController.cancelTasks();
                    }

                    @Override
                    public void onRetry() {
                        Log.i(TAG, "retry()...");
                        // Retries with the URL and version from the response captured when this
                        // dialog was built.
                        mAppUpdateController.retryDownload(response.getData().getDownloadUrl(), response.getData().getTipVersionName());
                    }
                })
                .setDismissListener(listener)
                .build();
        mIProgressDialog.showDialog(context.getSupportFragmentManager(), "ProgressDialog");
        return mIProgressDialog;
    }
}
