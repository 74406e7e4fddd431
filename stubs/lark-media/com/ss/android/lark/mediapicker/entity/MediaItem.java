// Stand-in for Lark's media picker and recorder (com.ss.android.lark, not served by any registry): only what the tree calls.
package com.ss.android.lark.mediapicker.entity;

/** A picked image or video. */
public class MediaItem {
    private final String mPath;

    public MediaItem(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
