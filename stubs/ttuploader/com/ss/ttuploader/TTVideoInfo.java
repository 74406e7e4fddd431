// Stand-in for the maker's ttuploader SDK (not served by any registry): only what the tree calls. No upload service is reachable here, so every upload reports failure.
package com.ss.ttuploader;

/** What a video upload gives back. */
public class TTVideoInfo {
    public String mVideoId;
}
