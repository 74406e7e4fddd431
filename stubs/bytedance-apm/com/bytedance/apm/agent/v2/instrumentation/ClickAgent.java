// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.apm.agent.v2.instrumentation;

import android.view.View;

/** Click hook that the APM plugin inserts into onClick methods. */
public class ClickAgent {

    public static void onClick(View view) {
    }
}
