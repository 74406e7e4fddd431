/*
 * Write-only holder of one name string, null until set.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class SetNameParams {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
