// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.settings;

/** Told when a stored setting changes. */
public interface OnValueChangedListener {
}
