/*
 * Rotation config that adds nothing to BaseRotationConfig; registerDefaults only delegates to the
 * superclass.
 */
package app.route2;

import android.content.Context;

import com.evtedor.common_app_lib.config.BaseRotationConfig;

public class AppRotationConfig extends BaseRotationConfig {

    @Override
    public void registerDefaults(Context context) {
        super.registerDefaults(context);
    }
}
