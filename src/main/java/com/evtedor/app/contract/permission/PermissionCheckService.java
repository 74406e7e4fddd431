/*
 * Declares permission checks for Android activities, offered both as Rx streams and as callback
 * methods. The single-permission and map-based checks each come with and without a needPicker
 * flag. Each check exists in a stream form and a handler form, and showPermissionDenyDialog takes
 * permissions mapped to reasons. The Observable-returning forms carry @CheckResult, which marks
 * the returned stream as meant to be used rather than dropped.
 */
package com.evtedor.app.contract.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface PermissionCheckService {

    /**
     * 判断某个权限是否赋予
     *
     * @param context    上下文
     * @param permission 权限名字
     * @return 权限是否赋予
     */
    boolean isGranted(@NonNull Context context, @NonNull String permission);

    /**
     * 判断权限集合
     */
    @CheckResult
    Observable<Boolean> checkPermissions(@NonNull FragmentActivity activity, @NonNull HashMap<String, String> permissionMap);

    /**
     * 判断权限集合
     */
    @CheckResult
    Observable<Boolean> checkPermissions(@NonNull FragmentActivity activity, @NonNull HashMap<String, String> permissionMap, boolean needPicker);

    /**
     * 判断权限集合
     * @param handler 结果回调
     */
    void checkPermissions(@NonNull FragmentActivity activity, @NonNull HashMap<String, String> permissionMap, IPermissionResultHandler handler);

    /**
     * 判断权限集合
     */
    void checkPermissions(@NonNull FragmentActivity activity, @NonNull HashMap<String, String> permissionMap, boolean needPicker, IPermissionResultHandler handler);

    /**
     * 判断单个权限是否赋予
     *
     * @param activity 上下文
     * @param permission 权限名字
     * @return 权限是否赋予
     */
    @CheckResult
    Observable<Boolean> checkPermission(@NonNull FragmentActivity activity, @NonNull String permission,
                                        String event);

    /**
     * Same single-permission check as the overload above, with the extra needPicker flag; the
     * outcome still arrives as a Boolean stream.
     */
    @CheckResult
    Observable<Boolean> checkPermission(@NonNull FragmentActivity activity, @NonNull String permission,
                                        String event, boolean needPicker);


    /**
     * 判断单个权限是否赋予
     * @param handler 结果回调
     */
    void checkPermission(@NonNull FragmentActivity activity, @NonNull String permission,
                                        String event, IPermissionResultHandler handler);

    /**
     * Callback form of the needPicker overload: the outcome goes to handler instead of a returned
     * stream.
     */
    void checkPermission(@NonNull FragmentActivity activity, @NonNull String permission,
                                        String event, boolean needPicker, IPermissionResultHandler handler);

    /**
     * 权限被拒绝后弹框提示
     *
     * @param activity 弹框需要activity
     * @param reasonMap 权限和相关原因
     */
    void showPermissionDenyDialog(@NonNull Activity activity, HashMap<String, String> reasonMap);
}
