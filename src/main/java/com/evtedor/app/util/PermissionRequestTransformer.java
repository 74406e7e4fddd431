package com.evtedor.app.util;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

class PermissionRequestTransformer {

    final PermissionRequester permissionHelper;
    final String[] permissions;

    PermissionRequestTransformer(PermissionRequester permissionHelper, String[] permissions) {
        this.permissionHelper = permissionHelper;
        this.permissions = permissions;
    }

    public bj.q_2<PermissionResult> request(final bj.n_2<Object> trigger) {
        PermissionRequester permissionHelper = this.permissionHelper;
        String[] permissions = this.permissions;
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException(
                "RxPermissions.request/requestEach requires at least one input permission");
        }
        // Emits the trigger only when every permission already has a pending subject
        bj.n_2 pending = null;
        for (String permission : permissions) {
            if (!((PermissionFragment) ((LazyPermissionFragment) permissionHelper.subject).get())
                .hasSubject(permission)) {
                pending = io.reactivex.internal.operators.observable.k_2.a;
                break;
            }
        }
        if (pending == null) {
            pending = new io.reactivex.internal.operators.observable.s_2<>(PermissionRequester.TRIGGER);
        }
        bj.q_2[] sources = {trigger, pending};
        bj.n_2 o = new io.reactivex.internal.operators.observable.n_2<>(sources).d(fj.a_2.c(), false, 2)
            .d(new PermissionStatusMapper(permissionHelper, permissions), false, Integer.MAX_VALUE);
        int count = this.permissions.length;
        Callable callable = io.reactivex.internal.util.b_2.asCallable();
        fj.b_2.c(count, "count");
        fj.b_2.c(count, "skip");
        Objects.requireNonNull(callable, "bufferSupplier is null");
        return new io.reactivex.internal.operators.observable.d_2<>(o, count, count, callable)
            .d(new dj.g_2() {
                @Override
                public Object apply(Object o) throws Exception {
                    List results = (List) o;
                    if (!results.isEmpty()) {
                        PermissionResult combined = new PermissionResult(results);
                        return new io.reactivex.internal.operators.observable.s_2<>(combined);
                    } else {
                        return io.reactivex.internal.operators.observable.k_2.a;
                    }
                }
            }, false, Integer.MAX_VALUE);
    }


}
