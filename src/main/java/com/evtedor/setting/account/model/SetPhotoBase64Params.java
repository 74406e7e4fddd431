/*
 * Write-only holder of one data string, null until set.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class SetPhotoBase64Params {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
