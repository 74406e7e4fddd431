// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api;

import android.content.Context;
import android.os.Bundle;

public interface IHostRouteService {
    boolean handleSchema(Context context, String schema, Bundle extras);
}
