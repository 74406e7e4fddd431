package app.permission;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.util.PermissionResult;

import functional.Function2;

import java.util.HashMap;

/**
 * Maps a single-permission request result to its granted flag. On the way it shows the deny dialog
 * when the permission was refused, no rationale is to be shown, and showDialog is set.
 * checkSharePermission uses it as the mapper.
 */
public final class PermissionDialogFunction implements Function2<PermissionResult, Boolean> {

    public final PermissionCheckServiceImpl service;
    public final boolean showDialog;
    public final String permissionKey;
    public final String permissionValue;
    public final FragmentActivity activity;

    public PermissionDialogFunction(PermissionCheckServiceImpl service, boolean showDialog,
        String permissionKey, String permissionValue, FragmentActivity activity) {

        this.service = service;
        this.showDialog = showDialog;
        this.permissionKey = permissionKey;
        this.permissionValue = permissionValue;
        this.activity = activity;
    }

    @Override
     public Boolean apply(PermissionResult permission) {
        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
            //需要有授权弹窗，并且权限已被永久拒绝，则弹出权限拒绝弹窗
            if (showDialog) {
                // A one-entry map lets showPermissionDenyDialog2 recheck just this permission; if
                // it was granted in the meantime, the joined list is empty and no dialog appears.
                HashMap<String, String> map = new HashMap<>(1);
                map.put(permissionKey, permissionValue);
                service.showPermissionDenyDialog2(activity, map);
            }
        }
        // The dialog does not change the result: a refused permission still yields false.
        return permission.granted;
    }
}
