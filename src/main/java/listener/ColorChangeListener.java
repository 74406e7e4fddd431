/*
 * Callback interface with one method for a changed index and one for a changed colour item with
 * its ARGB colour value.
 */
package listener;

import androidx.annotation.ColorInt;

public interface ColorChangeListener {

    void onIndexChanged(final int index);

    void onColorChanged(final int colorItem, @ColorInt final int color);
}
