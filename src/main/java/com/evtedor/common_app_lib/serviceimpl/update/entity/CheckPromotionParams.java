/*
 * Write-only holder of platform and version. It has no getters, so its fields are reachable only
 * reflectively; @Keep stops shrinking from removing or renaming them.
 */
package com.evtedor.common_app_lib.serviceimpl.update.entity;

import androidx.annotation.Keep;

@Keep
public class CheckPromotionParams {
    private String platform;
    private String version;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
