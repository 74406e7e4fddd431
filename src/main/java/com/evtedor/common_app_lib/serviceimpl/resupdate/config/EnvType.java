/*
 * Runtime-retained annotation that also holds two int environment constants, 1 and 2, plus a
 * Companion field pointing at a singleton with no members.
 */
package com.evtedor.common_app_lib.serviceimpl.resupdate.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface EnvType {
    int DEBUG = 1;
    int RELEASE = 2;

    @NotNull
    EnvTypeSingleton Companion = EnvTypeSingleton.INSTANCE;

    final class EnvTypeSingleton {
        static final EnvTypeSingleton INSTANCE = new EnvTypeSingleton();

        private EnvTypeSingleton() {}
    }
}
