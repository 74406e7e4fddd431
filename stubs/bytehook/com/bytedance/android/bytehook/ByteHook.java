// Stand-in for ByteHook (served only as an AAR with libbytehook.so, which cannot load on a JVM): no hook can be installed here.
package com.bytedance.android.bytehook;

public class ByteHook {
    /** Status that init gives when the native hook library is missing. */
    public static final int ERRNO_INIT_FAILED = 1;

    public static int init() {
        return ERRNO_INIT_FAILED;
    }
}
