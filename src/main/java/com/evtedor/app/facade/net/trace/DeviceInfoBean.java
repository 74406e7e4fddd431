/*
 * Snapshot of device details for tracing, all held as strings, with a comparison that matches
 * every field through TextUtils.equals, so null equals null but never equals an empty string.
 */
package com.evtedor.app.facade.net.trace;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class DeviceInfoBean {
    public String model;
    public String brand;
    public String osVersion;
    public String romVersion;
    public String deviceId;
    public String deviceType;
    public String screenWidth;
    public String screenHeight;

    /**
     * Returns false for null; deviceId is checked first, so beans from different devices fail on
     * the first test, and a change in screen size alone also makes them unequal.
     */
    public boolean equals(@Nullable DeviceInfoBean other) {
        if (other == null) {
            return false;
        }

        return TextUtils.equals(deviceId, other.deviceId)
                && TextUtils.equals(model, other.model)
                && TextUtils.equals(brand, other.brand)
                && TextUtils.equals(osVersion, other.osVersion)
                && TextUtils.equals(romVersion, other.romVersion)
                && TextUtils.equals(deviceType, other.deviceType)
                && TextUtils.equals(screenHeight, other.screenHeight)
                && TextUtils.equals(screenWidth, other.screenWidth);
    }
}
