/*
 * Splits a color from the picker dialog into RGB components and passes them to
 * MindColorFragment.applyCustomStyle with 1 as the first argument. For example, 0xFF3366CC gives
 * 51, 102, 204 with alpha dropped, and dismissal does nothing.
 */
package com.evtedor.app.editor.plugin.mindnote;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public final class ThemeColorListener implements ColorPickerDialogListener {
    final MindColorFragment plugin;

    ThemeColorListener(MindColorFragment plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        int r = color >> 16 & 0xff;
        int g = color >> 8 & 0xff;
        int b = color & 0xff;
        plugin.applyCustomStyle(1, r, g, b);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
