// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.MediaItem): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

import android.net.Uri;

/** One item to play: here only its URI. */
public final class MediaItem {

    private final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri uri;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri);
        }
    }
}
