package app.permission;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.util.PermissionResult;

import functional.Consumer2;

import java.util.HashMap;

import share.api2.ShareCallback;

/**
 * Handles a result of shareWithUsers' request for several permissions. It passes the whole
 * permission map to the deny dialog, which lists only the ones still denied, then reports the
 * granted flag to the callback.
 */
public final class PermissionResultConsumer implements Consumer2<PermissionResult> {

    public final PermissionCheckServiceImpl service;
    public final boolean showDialog;
    public final FragmentActivity activity;
    public final HashMap<String, String> permissionMap;
    public final ShareCallback callback;

    public PermissionResultConsumer(PermissionCheckServiceImpl service, boolean showDialog,
        FragmentActivity activity, HashMap<String, String> permissionMap, ShareCallback callback) {

        this.service = service;
        this.showDialog = showDialog;
        this.activity = activity;
        this.permissionMap = permissionMap;
        this.callback = callback;
    }

    @Override
    public void accept(PermissionResult permission) {
        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
            //需要有授权弹窗，并且权限已被永久拒绝，则弹出权限拒绝弹窗
            if (showDialog) {
                // The dialog rechecks each map entry itself, so granted entries drop out of its
                // list, and no dialog appears when none are denied.
                service.showPermissionDenyDialog2(activity, permissionMap);
            }
        }
        callback.onResult(permission.granted);
    }
}
