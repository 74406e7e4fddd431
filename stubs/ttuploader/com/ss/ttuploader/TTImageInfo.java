// Stand-in for the maker's ttuploader SDK (not served by any registry): only what the tree calls. No upload service is reachable here, so every upload reports failure.
package com.ss.ttuploader;

/** What an image upload gives back. */
public class TTImageInfo {
    public String mImageUri;
}
