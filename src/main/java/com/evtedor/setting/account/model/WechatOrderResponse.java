/*
 * An empty type; @Keep keeps the shrinker from removing it.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class WechatOrderResponse {
}
