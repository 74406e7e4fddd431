package app.media.amr;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import e6.d_2;
import exoplayer2.extractor.ExtractorsFactory;
import java.util.Map;

/**
 * Singleton provider whose extractor list always holds exactly one AmrExtractor built with flags
 * 0.
 */
public final class AmrExtractorProvider implements ExtractorsFactory {

    public static final AmrExtractorProvider INSTANCE = new AmrExtractorProvider();

    private AmrExtractorProvider() {}

    @Override
    public final Extractor[] d() {
        // A new extractor is built on every call, so callers never share parser state.
        return new Extractor[] {new AmrExtractor(0)};
    }

    @Override
    public Extractor[] g(Uri uri, Map map) {
        // The Uri and map overload is handed to d_2.a together with this provider.
        return d_2.a(this, uri, map);
    }
}
