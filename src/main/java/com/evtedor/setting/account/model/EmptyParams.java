package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

/**
 * 空参数Model
 *
 */
@Keep
public class EmptyParams {
}
