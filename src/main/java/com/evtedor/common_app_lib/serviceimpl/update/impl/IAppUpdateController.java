/*
 * Callbacks that the update view calls for user actions (start, retry, cancel) and for recording
 * when the update and promotion dialogs were shown.
 */
package com.evtedor.common_app_lib.serviceimpl.update.impl;

import androidx.fragment.app.FragmentActivity;

public interface IAppUpdateController {
    void startUpdate(FragmentActivity context, String downloadUrl, String versionName, String fileMd5);
    void retryDownload(String downloadUrl, String versionName);
    void cancelTasks();
    void updateShowUpdateDialogTime();
    void updateShowPromotionDialogTime();
    void updateShowUpdateDialogCount();
}
