/*
 * Gives views a stable integer id by storing a BridgeTag under a fixed tag key. Ids come from a
 * process-wide counter starting at 1, and NO_ID (-1) stands for a null or untagged view.
 */
package com.bytedance.transbridgefluimpl;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIDMarker {
    public static final int NO_ID = -1;
    /**
     * incrementAndGet keeps ids unique across threads: the first tag created gets 1, the next gets
     * 2.
     */
    private static AtomicInteger sLastId = new AtomicInteger(0);
    private final static int BRIDGE_TAG_KEY = R.id.bridge_context_tag;

    ViewIDMarker() {
    }

    /**
     * for bridge method calling or closing to get the view's id
     */
    static int ensureBridgeId(View view) {
        // Creates and attaches a tag when the view has none, so every later call for that view
        // returns the same id.
        BridgeTag tag = ensureBridgeTag(view);
        return tag != null ? tag.id : NO_ID;
    }

    /**
     * for bridge method calling or closing to get the view's id
     */
    static int getBridgeId(View view) {
        // Read-only: an untagged view gets NO_ID and stays untagged.
        BridgeTag tag = getBridgeTag(view);
        return tag != null ? tag.id : NO_ID;
    }

    private static BridgeTag ensureBridgeTag(View view) {
        if (view != null) {
            BridgeTag tag = getBridgeTag(view);
            if (tag == null) {
                tag = new BridgeTag();
                view.setTag(BRIDGE_TAG_KEY, tag);
            }
            return tag;
        }
        return null;
    }

    private static BridgeTag getBridgeTag(View view) {
        if (view != null) {
            Object bridgeTag = view.getTag(BRIDGE_TAG_KEY);
            // Only a BridgeTag counts as a tag; ensureBridgeTag replaces any other object stored
            // under this key.
            if (bridgeTag != null && bridgeTag instanceof BridgeTag) {
                return (BridgeTag) bridgeTag;
            }
        }
        return null;
    }

    private static class BridgeTag {
        int id;

        BridgeTag() {
            id = sLastId.incrementAndGet();
        }
    }
}
