// Stand-in for the maker's A/B test SDK (com.bytedance.dataplatform, not served by any registry): only what the tree calls.
package com.bytedance.dataplatform;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Describes one client A/B experiment class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Experiment {
    String key();

    String methodName();

    String name() default "";

    String desc() default "";

    String owner() default "";
}
