/*
 * Dialog operations the update controller side calls. An implementation here guards each dialog
 * kind against double display, and the progress method returns the dialog so the caller can drive
 * it.
 */
package com.evtedor.common_app_lib.serviceimpl.update.impl;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.widgets.progressdialog.IProgressDialog;
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionResponse;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckUpdateResponse;

public interface IAppUpdateView {

    void onShowLatestVersionDialog(FragmentActivity context);

    void onShowUpdateDialog(FragmentActivity context, CheckUpdateResponse response, boolean needManage);

    void onShowPromotionDialog(FragmentActivity context, CheckPromotionResponse response, boolean needManage);

    IProgressDialog onShowProgressDialog(FragmentActivity context, CheckUpdateResponse response, ProgressDialogFragment.DismissListener listener);
}
