package app.permission;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.util.PermissionResult;

import functional.Consumer2;

import java.util.HashMap;

import share.api2.ShareCallback;

/**
 * Handles the result of showShareDialog's single-permission request. When the permission is
 * refused without a rationale and showDialog is set, it shows the deny dialog for that one
 * permission. In every case it then reports the granted flag to the callback.
 */
public final class PermissionKeyResultConsumer implements Consumer2<PermissionResult> {

    public final PermissionCheckServiceImpl service;
    public final boolean showDialog;
    public final String permissionKey;
    public final String permissionValue;
    public final FragmentActivity activity;
    public final ShareCallback callback;

    public PermissionKeyResultConsumer(PermissionCheckServiceImpl service, boolean showDialog,
        String permissionKey, String permissionValue, FragmentActivity activity,
        ShareCallback callback) {

        this.service = service;
        this.showDialog = showDialog;
        this.permissionKey = permissionKey;
        this.permissionValue = permissionValue;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void accept(PermissionResult permission) {
        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
            //需要有授权弹窗，并且权限已被永久拒绝，则弹出权限拒绝弹窗
            if (showDialog) {
                HashMap<String, String> map = new HashMap<>(1);
                map.put(permissionKey, permissionValue);
                service.showPermissionDenyDialog2(activity, map);
            }
        }
        // Runs right after the dialog is shown, not after it is dismissed, since showing an
        // Android dialog does not block.
        callback.onResult(permission.granted);
    }
}
