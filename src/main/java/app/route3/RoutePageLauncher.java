/*
 * Starts RoutePageActivity with a location id, a fixed business type and optional route
 * parameters, all packed into one nested bundle. Instances come from NavigationBuilder, which
 * insists on a non-empty location id.
 */
package app.route3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtedor.rn.common_business.route.RoutePageActivity;

public class RoutePageLauncher {
    private Bundle routeParams;

    private String locationId;

    public void launch(Context context, int flags) {
        Intent intent = new Intent(context, RoutePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("locationID", this.locationId);
        bundle.putString("businessType", "mubu");
        Bundle params = this.routeParams;
        if (params != null) {
            bundle.putBundle("routeParams", params);
        }

        // Caller flags are added to the intent's flags rather than replacing them; a non-Activity
        // context also needs FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
        intent.setFlags(flags | intent.getFlags());
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | intent.getFlags());
        }

        intent.putExtra("route_bundle_key", bundle);
        context.startActivity(intent);
    }

    public static class NavigationBuilder {
        private final RoutePageLauncher route = new RoutePageLauncher();

        /**
         * Returns the same launcher on every call, so setters used after build still change a
         * launcher already handed out.
         */
        public RoutePageLauncher build() {
            if (TextUtils.isEmpty(route.locationId)) {
                throw new RuntimeException("location cannot null");
            } else {
                return route;
            }
        }

        public NavigationBuilder setLocationId(String locationId) {
            this.route.locationId = locationId;
            return this;
        }

        public NavigationBuilder setRouteParams(Bundle routeParams) {
            this.route.routeParams = routeParams;
            return this;
        }
    }
}
