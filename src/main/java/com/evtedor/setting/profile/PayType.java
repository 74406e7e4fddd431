/*
 * Two payment kinds that ProPayCallback hands on to ProActivity2's payWithProductForActivity.
 */
package com.evtedor.setting.profile;

public enum PayType {
    WX_PAY,
    ALI_PAY
}
