/*
 * A caller stores a PublishSubject per permission with setSubject before requesting it; when the
 * system answers with the matching request code, each answered permission's subject is taken out
 * of the map, gets one result and completes.
 */
package com.evtedor.app.util;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * A headless fragment that asks for runtime permissions (request code 42) and hands each answer
 * to the subject waiting for that permission.
 */
public class PermissionFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private static final String TAG = "PermissionFragment";

    private final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subjects map across configuration changes, so an answer
        // arriving after rotation still finds its subject.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // Removed rather than read, so a subject gets one answer; asking again for the same
            // permission needs a new subject.
            PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                Log.e(TAG, "onRequestPermissionsResult: no subject for " + permissions[i]);
                return;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionResult(permissions[i], granted,
                    shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }

    public PublishSubject<PermissionResult> getSubject(String permission) {
        return subjects.get(permission);
    }

    public boolean hasSubject(String permission) {
        return subjects.containsKey(permission);
    }

    public void setSubject(String permission, PublishSubject<PermissionResult> subject) {
        subjects.put(permission, subject);
    }
}
