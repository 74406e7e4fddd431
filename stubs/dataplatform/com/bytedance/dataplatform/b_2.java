// Stand-in for the maker's A/B test SDK (com.bytedance.dataplatform, not served by any registry): only what the tree calls.
package com.bytedance.dataplatform;

/**
 * Base of the client experiment classes (each annotated with {@link Experiment}); T is the type of
 * the experiment's value. The SDK's own name for it is not known, so it keeps the shrunk name.
 */
public abstract class b_2<T> {
}
