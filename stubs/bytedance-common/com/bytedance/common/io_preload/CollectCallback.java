// Stand-in for the maker's IO preload and Jato libraries (com.bytedance.common, not served by any registry): only what the tree calls; the native parts cannot run here.
package com.bytedance.common.io_preload;

/** Told when a collection of the pages a file uses is done. */
public interface CollectCallback {
}
