// Stand-in for Meituan Robust (com.meituan.robust), which no reachable registry serves: no hot-fix patch is ever loaded, so every proxy call reports isSupported=false.
package com.meituan.robust;

/** A loaded patch for one class; none is ever loaded here. */
public interface ChangeQuickRedirect {
}
