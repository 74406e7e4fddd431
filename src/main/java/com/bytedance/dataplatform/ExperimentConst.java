/*
 * Declares a Host annotation with no members, kept only in source.
 */
package com.bytedance.dataplatform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ExperimentConst {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Host {
    }
}
