/*
 * Attaches an IndexClickListener so a click on view runs the fragment handler chosen by type.
 */
package editor.highlight;

import android.view.View;

public final class HighlightViewBinder {
    public static void bindClick(FontHighlightFragment fontHighlightFragment, int type, View view) {
        view.setOnClickListener(new IndexClickListener(fontHighlightFragment, type));
    }
}
