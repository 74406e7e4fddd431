/*
 * Holds source-only int codes for a check result: valid 0, invalid 1, unknown 2.
 */
package com.norriren.framework.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ApkValidationChecker {
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckResult {
        int VALID = 0;
        int INVALID = 1;
        int UNKNOWN = 2;
    }
}
