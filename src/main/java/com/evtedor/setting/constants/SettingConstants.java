/*
 * Holds integer request codes, a string key and a nested red-dot type constant shared by setting
 * code.
 */
package com.evtedor.setting.constants;

public interface SettingConstants {
    int REQUEST_IMAGE_SELECT = 256;
    int REQUEST_PHOTO = 257;
    int REQUEST_CROP = 69;

    String SETTING_EXPLORE_HAS_SHOW = "SETTING_EXPLORE_HAS_SHOW";

    interface RedDotType {
        int TYPE_EXPLORE = 1;
    }
}
