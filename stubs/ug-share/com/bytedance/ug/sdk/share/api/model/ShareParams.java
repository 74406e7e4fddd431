// Stand-in for the maker's UG share SDK (not served by any registry): only what the tree calls.
package com.bytedance.ug.sdk.share.api.model;

/** What is being shared. */
public class ShareParams {
}
