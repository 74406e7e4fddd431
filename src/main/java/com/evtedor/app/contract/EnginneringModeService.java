/*
 * Declares the engineering-mode settings: environment, network parameters keyed by the two
 * NetParamKey strings, proxies, log switches and an editor resource override. Beside them, a
 * static holder keeps the work mode, which decides whether the build counts as production.
 */
package com.evtedor.app.contract;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 工程模式：环境切换、网络参数、本地资源代理（线上包不生效）
 */
public interface EnginneringModeService {

    int getEnv();

    boolean setEnv(int env);

    boolean isDebugOrInhouseChannel();

    boolean setNetParam(@NetParamKey String key, String param);

    String getNetParam(@NetParamKey String key);

    void showDebugInfoView();

    String getProxy(String key);

    boolean setProxy(String key, String proxy);

    boolean isAppLogEnable();

    void setAppLogEnable(boolean enable);

    void setAppLogVerifyEnable(boolean enable);

    boolean isAppLogVerifyEnable();

    void setEditorResourceInfo(EnginneringResourceInfo enginneringResourceInfo);

    EnginneringResourceInfo getEditorResourceInfo();

    @StringDef({"netSideCar", "stagingHost"})
    @Retention(RetentionPolicy.SOURCE)
    @interface NetParamKey {
    }

    /**
     * 调试时替换的编辑器资源
     */
    class EnginneringResourceInfo {
        public boolean enable;
        public String resourceDir;
    }

    /**
     * 工作模式：0 线上，1 开发
     */
    class WorkModeHolder {

        /**
         * Starts at 0, so the app counts as production until setWorkMode sets another value.
         */
        private static int sWorkMode = 0;

        public static void setWorkMode(int workMode) {
            sWorkMode = workMode;
        }

        public static int getWorkMode() {
            return sWorkMode;
        }

        public static boolean isProduction() {
            // Any value other than 0 counts as non-production, not only 1.
            return sWorkMode == 0;
        }
    }

    class Env {

        public static boolean isReleaseMode() {
            // Release mode is read straight from the work mode.
            return WorkModeHolder.isProduction();
        }
    }
}
