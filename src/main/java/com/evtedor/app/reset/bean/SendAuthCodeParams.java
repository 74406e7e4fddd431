/*
 * Holds the email address that an auth code request is sent with.
 */
package com.evtedor.app.reset.bean;

import androidx.annotation.Keep;

@Keep
public class SendAuthCodeParams {
  public String email;
}
