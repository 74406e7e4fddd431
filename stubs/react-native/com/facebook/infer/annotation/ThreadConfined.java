// Stand-in for React Native (com.facebook.infer.annotation.ThreadConfined): a plain stand-in without the JS runtime, not the real library.
package com.facebook.infer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ThreadConfined {
    String ANY = "ANY";
    String UI = "UI";

    String value();
}
