/*
 * Runtime-retained annotation whose seven int constants, numbered 1 through 7, serve as resource
 * setting keys, plus a Companion field holding one singleton.
 */
package com.evtedor.common_app_lib.serviceimpl.resupdate.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResKey {
    int ASSET_VERSION_FILE_FULL_PATH = 1;
    int ASSET_RES_FILE_PARENT_PATH = 2;
    int RES_FILE_NAME = 3;
    int CHANNEL = 4;
    int RES_PERSIST_KEY = 5;
    int DATA_PATH1 = 6;
    int DATA_PATH2 = 7;
    @NotNull
    ResKeySingleton Companion = ResKeySingleton.INSTANCE;

    final class ResKeySingleton {
        static final ResKeySingleton INSTANCE = new ResKeySingleton();

        /**
         * The private constructor makes INSTANCE the only object of this class.
         */
        private ResKeySingleton() {}
    }
}
