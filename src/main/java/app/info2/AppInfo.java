/*
 * Contract for supplying app, build and device metadata through plain getters. Every string getter
 * is annotated non-null. Build time, build number and the environment type are primitives, and the
 * environment type is restricted by InfoProvideService.Production.
 */
package app.info2;

import com.evtedor.app.contract.InfoProvideService;

import org.jetbrains.annotations.NotNull;

public interface AppInfo {

    @NotNull String getAppId();

    @NotNull String getAppName();

    @NotNull String getChannel();

    long getBuildTime();

    int getBuildNumber();

    @NotNull String getSecret();

    @InfoProvideService.Production int getEnvType();

    @NotNull String getPlatform();

    @NotNull String getDeviceId();

    @NotNull String getDeviceModel();

    @NotNull String getOsVersion();

    @NotNull String getUserAgent();

    @NotNull String getRegion();

    @NotNull String getLanguage();
}
