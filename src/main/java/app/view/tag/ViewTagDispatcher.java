/*
 * Delivers a view to code waiting on the string stored in its native id tag. Pending callbacks
 * fire once and are then dropped. Tag listeners stay registered and fire on every match, after the
 * pending callbacks. Both collections are static and shared by all callers.
 */
package app.view.tag;

import android.view.View;

import com.facebook.react.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewTagDispatcher {

    private static final List<PendingViewCallback> pendingCallbacks = new ArrayList<>();
    private static final Map<OnTagMatchListener, Set<String>> tagListeners = new HashMap<>();

    public interface PendingViewCallback {
        String getNativeId();
        void onViewReady(View view);
    }

    public interface OnTagMatchListener {
        void onTagMatched(View view, String nativeId);
    }

    public static void dispatchNativeId(View view) {
        Object tag = view.getTag(R.id.view_tag_native_id);
        String nativeId = tag instanceof String ? (String) tag : null;
        // Views with no tag, or with a tag that is not a String, are ignored.
        if (nativeId == null) return;

        // 处理 pending callbacks
        Iterator<PendingViewCallback> iterator = pendingCallbacks.iterator();
        // Removing through the iterator avoids ConcurrentModificationException; every callback
        // with a matching id runs, not just the first.
        while (iterator.hasNext()) {
            PendingViewCallback cb = iterator.next();
            if (nativeId.equals(cb.getNativeId())) {
                cb.onViewReady(view);
                iterator.remove(); // 一次性消费
            }
        }

        // 处理 tag listeners
        for (Map.Entry<OnTagMatchListener, Set<String>> entry : tagListeners.entrySet()) {
            // A listener mapped to a null set is skipped; HashMap iteration order decides which
            // listener runs first.
            Set<String> tags = entry.getValue();
            if (tags != null && tags.contains(nativeId)) {
                entry.getKey().onTagMatched(view, nativeId);
            }
        }
    }
}
