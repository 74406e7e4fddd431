/*
 * Exposes a fixed, shared set of four format names (xmind, mm, opml and md) through
 * getSupportedFormats.
 */
package app.export;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.SetsKt;
public final class DocFormats {

    @NotNull
    public static final DocFormats instance = null;
    @NotNull
    private static final Set<String> SUPPORTED_FORMATS = SetsKt.setOf("xmind", "mm", "opml", "md");

    @NotNull
    public static Set<String> getSupportedFormats() {
        return SUPPORTED_FORMATS;
    }
}
