/*
 * For each incoming item, checks every permission and builds one source for each. Granted or
 * policy-revoked permissions get an immediate result, and the rest get a subject kept in the
 * fragment. Permissions without a stored subject are requested together in one call, and all
 * sources are concatenated in array order.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

class PermissionStatusMapper implements Function<Object, ObservableSource<PermissionResult>> {

    final PermissionRequester permissionHelper;
    final String[] permissions;

    PermissionStatusMapper(PermissionRequester permissionHelper, String[] permissions) {
        this.permissionHelper = permissionHelper;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<PermissionResult> apply(Object ignored) throws Exception {
        PermissionRequester permissionHelper = this.permissionHelper;
        String[] permissionList = permissions;
        List<Observable<PermissionResult>> list = new ArrayList<>(permissionList.length);
        List<String> asRequested = new ArrayList<>();

        for (String permission : permissionList) {
            // Below API level M every permission counts as granted and revocation is never
            // checked. Only the M-and-later branches reach the activity, and they throw
            // IllegalStateException if the fragment is detached.
            int sdkInt = Build.VERSION.SDK_INT;
            boolean granted;
            if (sdkInt >= Build.VERSION_CODES.M) {
                Activity activity = ((LazyPermissionFragment) permissionHelper.subject).get()
                    .getActivity();
                if (activity == null) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                }
                granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                granted = true;
            }
            if (!granted) {
                boolean revoked;
                if (sdkInt >= Build.VERSION_CODES.M) {
                    Fragment fragment = ((LazyPermissionFragment) permissionHelper.subject).get();
                    Activity activity = fragment.getActivity();
                    if (activity == null) {
                        throw new IllegalStateException("This fragment must be attached to an activity.");
                    }
                    revoked = activity.getPackageManager()
                        .isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName());
                } else {
                    revoked = false;
                }
                // A policy-revoked permission yields a denied result at once and is never added to
                // asRequested, so it is not requested.
                if (revoked) {
                    PermissionResult subject = new PermissionResult(permission, false, false);
                    list.add(Observable.just(subject));
                } else {
                    // A subject stored by an earlier call is reused and its permission is not
                    // requested again. A new subject is stored before requestPermissions runs, so
                    // a call made in the meantime finds it.
                    PublishSubject<PermissionResult> subject =
                        ((LazyPermissionFragment) permissionHelper.subject).get()
                            .getSubject(permission);
                    if (subject == null) {
                        asRequested.add(permission);
                        subject = PublishSubject.create();
                        ((LazyPermissionFragment) permissionHelper.subject).get()
                            .setSubject(permission, subject);
                    }

                    list.add(subject);
                }
            } else {
                PermissionResult subject = new PermissionResult(permission, true, false);
                list.add(Observable.just(subject));
            }
        }

        // Only permissions that got a new subject are sent, all in one call. For example, with one
        // granted permission and two lacking subjects, exactly those two names are requested.
        if (!asRequested.isEmpty()) {
            String[] asRequestedArray = asRequested.toArray(new String[asRequested.size()]);
            TextUtils.join(", ", asRequestedArray);
            ((LazyPermissionFragment) permissionHelper.subject)
                .get().requestPermissions(asRequestedArray, 42);
        }

        // concat subscribes to the next source only after the current one completes. Results
        // therefore follow the array order even when later permissions are ready first.
        return Observable.concat(Observable.fromIterable(list));
    }
}
