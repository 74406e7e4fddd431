// Stand-in for the maker's IO preload and Jato libraries (com.bytedance.common, not served by any registry): only what the tree calls; the native parts cannot run here.
package com.bytedance.common.jato.dex;

/** Native dex helpers; no native code runs here, so options pass through unchanged. */
public class DexTricksNativeHolder {

    public static String[] getCompileOptions(String[] optimizationFilters) {
        return optimizationFilters;
    }
}
