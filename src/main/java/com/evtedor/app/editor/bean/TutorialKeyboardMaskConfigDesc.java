/*
 * Supplies the key and default value for a tutorial keyboard mask config through ConfigDesc.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

public class TutorialKeyboardMaskConfigDesc implements ConfigDesc<TutorialKeyboardMaskConfigDesc.TutorialKeyboardMaskConfig> {

    /**
     * Each call builds a new default instance, so callers never share or change a common object.
     */
    @Override
    public TutorialKeyboardMaskConfig getValue() {
        return new TutorialKeyboardMaskConfig();
    }

    @Override
    public String getKey() {
        return "tutorial_keyboard_mask_config";
    }

    @Keep
    public static class TutorialKeyboardMaskConfig {
        /**
         * Defaults to true.
         */
        public boolean enableMaskInTutorial = true;
    }
}
