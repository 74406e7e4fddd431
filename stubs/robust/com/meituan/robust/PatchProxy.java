// Stand-in for Meituan Robust (com.meituan.robust), which no reachable registry serves: no hot-fix patch is ever loaded, so every proxy call reports isSupported=false.
package com.meituan.robust;

/** Asks the patch of a class whether it replaces a method: with no patch loaded, it never does. */
public class PatchProxy {

    public static PatchProxyResult proxy(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber) {
        return new PatchProxyResult();
    }
}
