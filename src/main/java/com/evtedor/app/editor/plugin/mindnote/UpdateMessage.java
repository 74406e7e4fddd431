/*
 * Carries the fields of a themeUpdate bridge message, and @Keep stops code shrinking from renaming
 * or removing them. ThemeUpdateHandler reads backgroundColor as an RGB triple and forwards the
 * whole message, and toString lists every field for logging.
 */
package com.evtedor.app.editor.plugin.mindnote;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UpdateMessage {
    String colorScheme;
    String setting;
    String selectStruct;
    String selectTheme;
    List<Integer> backgroundColor;
    List<String> vipTheme;
    String customStyle;

    @Override
    public String toString() {
        return "UpdateMessage{" +
                "selectTheme='" + selectTheme + '\'' +
                ", selectStruct='" + selectStruct + '\'' +
                ", vipTheme=" + vipTheme +
                ", colorScheme='" + colorScheme + '\'' +
                ", setting='" + setting + '\'' +
                ", backgroundColor=" + backgroundColor +
                ", customStyle='" + customStyle + '\'' +
                '}';
    }
}
