// Stand-in for Meituan Robust (com.meituan.robust), which no reachable registry serves: no hot-fix patch is ever loaded, so every proxy call reports isSupported=false.
package com.meituan.robust;

/** Whether a patch took the call over, and what it returned. */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
