/*
 * Pairs an entered auth code with its email address for submission.
 */
package com.evtedor.app.reset.bean;

import androidx.annotation.Keep;

@Keep
public class SubmitAuthCodeParams {
  public String code;
  public String email;
}
