/*
 * Exposes one int count, which is zero unless something assigns it.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class UnReadCount {
    private int count;

    public int getCount() {
        return count;
    }
}
