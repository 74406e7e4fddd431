// Stand-in for React Native (com.facebook.react.modules.core.PermissionListener): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
