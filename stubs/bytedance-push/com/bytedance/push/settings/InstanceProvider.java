// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.settings;

/** Makes the default value object of a setting type. */
public interface InstanceProvider {
    <T> T create(Class<T> clazz);
}
