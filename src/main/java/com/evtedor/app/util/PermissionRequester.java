package com.evtedor.app.util;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PermissionRequester {

    static final Object TRIGGER = new Object();

    @VisibleForTesting
    PermissionSubject<PermissionFragment> subject;

    public PermissionRequester(@NonNull FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        this.subject = new LazyPermissionFragment(this, fragmentManager);
    }

    public bj.n_2<PermissionResult> request(String... permissions) {
        io.reactivex.internal.operators.observable.s_2 trigger =
            new io.reactivex.internal.operators.observable.s_2<>(TRIGGER);
        return (bj.n_2) new PermissionRequestTransformer(this, permissions).request(trigger);
    }

    @FunctionalInterface
    public interface PermissionSubject<V> {
        V get();
    }

}
