// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    /** Calls the no-argument method of that name declared by clazz on target; null if it fails. */
    public static Object invokeMethod(Class<?> clazz, String name, Object target) {
        try {
            Method method = clazz.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
