// Stand-in for React Native (com.facebook.react.modules.core.PermissionAwareActivity): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    int checkPermission(String permission, int pid, int uid);

    int checkSelfPermission(String permission);

    boolean shouldShowRequestPermissionRationale(String permission);

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
