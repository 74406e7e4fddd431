/*
 * Request body for creating a subscription; client_platform defaults to app-android and the other
 * fields stay null until set.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class CreateSubscribeParams {
    public String client_platform = "app-android";
    public String pay_platform;
    public  String platform;
    public String load_page_after_pay;
    public String product_id;
}
