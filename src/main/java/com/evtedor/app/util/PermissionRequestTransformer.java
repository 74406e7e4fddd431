/*
 * Turns a trigger stream into one combined permission result per emission. The trigger is merged
 * with a second source that fires once when every permission already has a stored subject. Each
 * emission is expanded by PermissionStatusMapper into one result per permission, and those results
 * are regrouped.
 */
package com.evtedor.app.util;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

class PermissionRequestTransformer {

    final PermissionRequester permissionHelper;
    final String[] permissions;

    PermissionRequestTransformer(PermissionRequester permissionHelper, String[] permissions) {
        this.permissionHelper = permissionHelper;
        this.permissions = permissions;
    }

    public Observable<PermissionResult> request(final Observable<Object> trigger) {
        PermissionRequester permissionHelper = this.permissionHelper;
        String[] permissions = this.permissions;
        // The array is checked at call time, so a null or empty array fails before anything
        // subscribes.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException(
                "RxPermissions.request/requestEach requires at least one input permission");
        }
        // Emits the trigger only when every permission already has a pending subject
        Observable<Object> pending = null;
        // One permission without a stored subject is enough to leave pending empty, so the loop
        // stops at the first miss.
        for (String permission : permissions) {
            if (!((LazyPermissionFragment) permissionHelper.subject).get()
                .hasSubject(permission)) {
                pending = Observable.empty();
                break;
            }
        }
        if (pending == null) {
            pending = Observable.just(PermissionRequester.TRIGGER);
        }
        // flatMap with identity and maxConcurrency 2 subscribes to trigger and pending together,
        // so their emissions interleave. Each emission then runs the mapper, whose sources are
        // merged without a limit.
        Observable<PermissionResult> o = Observable.fromArray(trigger, pending)
            .flatMap(Functions.<Observable<Object>>identity(), false, 2)
            .flatMap(new PermissionStatusMapper(permissionHelper, permissions), false, Integer.MAX_VALUE);
        int count = this.permissions.length;
        // Each mapper run yields permissions.length results, so buffer(count) regroups them per
        // run. For example, with three permissions and one trigger emission, three results become
        // one list and then one PermissionResult.
        return o.buffer(count)
            .flatMap(new Function<List<PermissionResult>, ObservableSource<PermissionResult>>() {
                @Override
                public ObservableSource<PermissionResult> apply(List<PermissionResult> results) throws Exception {
                    if (!results.isEmpty()) {
                        PermissionResult combined = new PermissionResult(results);
                        return Observable.just(combined);
                    } else {
                        return Observable.empty();
                    }
                }
            }, false, Integer.MAX_VALUE);
    }


}
