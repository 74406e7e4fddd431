/*
 * Contract for a progress dialog that a caller shows through a FragmentManager, feeds integer
 * progress into, and ends with success, failure or an unknown error.
 */
package com.evtedor.app.widgets.progressdialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

public interface IProgressDialog {

    void showDialog(@NonNull FragmentManager fragmentManager, String tag);

    boolean isDialogShowing();

    void onUpdateProgress(int value);

    void onTaskSuccess(String taskSuccessName, String taskSuccessDesc);

    void onTaskFailed(String taskFailedReason);

    void onUnknownError();
}
