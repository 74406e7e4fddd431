package com.evtedor.app.widgets.progressdialog;

/**
 * 由 {@link ProgressDialogFragment.ProgressDialogBuilder#build()} 返回的对话框句柄
 */
public interface ProgressDialogHandle extends IProgressDialog {

}
