/*
 * Supplies AMR-only extractor lists to the player through a single shared factory instance.
 */
package app.media.amr;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.List;
import java.util.Map;

public final class AmrExtractorProvider implements ExtractorsFactory {

    public static final AmrExtractorProvider INSTANCE = new AmrExtractorProvider();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AmrExtractorProvider() {}

    @Override
    public final Extractor[] createExtractors() {
        // A new extractor is built on each call, since each one keeps its own parse state; flags
        // value 0 sets none of its optional flags.
        return new Extractor[] {new AmrExtractor(0)};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        // The Uri and map overload is the interface's default, which builds the same list.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
