// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.extractor.ExtractorsFactory): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    default Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return createExtractors();
    }
}
