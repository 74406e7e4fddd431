/*
 * Adds nothing to the base rotation setup; init only delegates to the base class.
 */
package com.evtedor.app.config;

import android.content.Context;

import com.evtedor.common_app_lib.config.BaseRotationConfig;

public class MubuRotationConfig extends BaseRotationConfig {

  @Override
  public void init(final Context context) {
    super.init(context);
  }
}
