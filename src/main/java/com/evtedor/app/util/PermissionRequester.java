/*
 * Requests runtime permissions through a fragment obtained from the activity's fragment manager
 * and returns the results as an Observable. Each request call emits the single TRIGGER object into
 * a new PermissionRequestTransformer for the given permissions.
 */
package com.evtedor.app.util;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class PermissionRequester {

    static final Object TRIGGER = new Object();

    @VisibleForTesting
    PermissionSubject<PermissionFragment> subject;

    public PermissionRequester(@NonNull FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        this.subject = new LazyPermissionFragment(this, fragmentManager);
    }

    public Observable<PermissionResult> request(String... permissions) {
        Observable<Object> trigger = Observable.just(TRIGGER);
        return new PermissionRequestTransformer(this, permissions).request(trigger);
    }

    @FunctionalInterface
    public interface PermissionSubject<V> {
        V get();
    }

}
