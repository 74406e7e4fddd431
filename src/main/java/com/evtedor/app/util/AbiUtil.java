package com.evtedor.app.util;

import android.os.Build;
import android.os.Process;

/** The ABI this process runs under. */
public final class AbiUtil {

    private AbiUtil() {
    }

    /** "arm64-v8a" for a 64-bit process, else the first 32-bit ABI the device supports. */
    public static String getCurrentAbi() {
        // Goes by this process, not the device: a 32-bit process on a 64-bit device takes the
        // 32-bit list.
        if (Process.is64Bit()) {
            // The fixed names apply only when the platform list is empty.
            return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? Build.SUPPORTED_64_BIT_ABIS[0] : "arm64-v8a";
        }
        return Build.SUPPORTED_32_BIT_ABIS.length > 0 ? Build.SUPPORTED_32_BIT_ABIS[0] : "armeabi-v7a";
    }

    public static String getAbi() {
        return getCurrentAbi();
    }

    public static boolean currentAbiIsArm64() {
        return "arm64-v8a".equals(getCurrentAbi());
    }
}
