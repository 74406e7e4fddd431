// Stand-in for Lark's internal service and thread libraries (com.bytedance.ee, not served by any registry): only what the tree calls.
package com.bytedance.ee.bear.service;

/** Looks services up in the ServiceManager registry. */
public class ServiceLocator {

    public static <T> T get(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
