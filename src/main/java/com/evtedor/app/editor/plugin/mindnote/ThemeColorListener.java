package com.evtedor.app.editor.plugin.mindnote;

import listener.ColorChangeListener;

public final class ThemeColorListener implements ColorChangeListener {
    final MindColorFragment plugin;

    ThemeColorListener(MindColorFragment plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onColorChanged(int index, int color) {
        // Splits a packed ARGB int into 0-255 channels, dropping alpha; 0xFF336699 gives r=51,
        // g=102, b=153.
        int r = color >> 16 & 0xff;
        int g = color >> 8 & 0xff;
        int b = color & 0xff;
        MindColorFragment.applyCustomStyle(plugin, 1, r, g, b);
    }

    @Override
    public void onIndexChanged(int index) {

    }
}
