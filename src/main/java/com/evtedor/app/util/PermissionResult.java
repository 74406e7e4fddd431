package com.evtedor.app.util;

import java.util.List;

/** The answer for one runtime permission, or for several combined. */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    /** Denied, and the system would still show the request again (not "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Granted when all are; to show a rationale when any is. */
    public PermissionResult(List<PermissionResult> results) {
        StringBuilder names = new StringBuilder();
        boolean allGranted = true;
        boolean anyRationale = false;
        // Example: "a" granted and "b" denied with rationale give name "a, b", granted false,
        // rationale true.
        for (PermissionResult result : results) {
            // ", " goes only between names; an empty list gives an empty name, granted true and
            // rationale false.
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(result.name);
            allGranted &= result.granted;
            anyRationale |= result.shouldShowRequestPermissionRationale;
        }
        this.name = names.toString();
        this.granted = allGranted;
        this.shouldShowRequestPermissionRationale = anyRationale;
    }

    @Override
    public String toString() {
        return "PermissionResult{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
