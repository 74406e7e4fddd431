/*
 * Answers every app and device query in InfoProvideService by forwarding it to the shared
 * AppInfoHolder.INSTANCE. It keeps no state of its own and adds no caching, so each call reflects
 * whatever the holder returns at that moment. Null strings and zero numbers pass through
 * unchanged. A getter added to the contract needs one more forwarding method here of the same
 * one-line shape.
 */
package app.invite;

import app.info2.AppInfoHolder;

import com.evtedor.app.contract.InfoProvideService;

public class AppInfoProvider implements InfoProvideService {

    @Override
    public String getAppId() {
        return AppInfoHolder.INSTANCE.getAppId();
    }

    @Override
    public String getAppName() {
        return AppInfoHolder.INSTANCE.getAppName();
    }

    @Override
    public String getChannel() {
        return AppInfoHolder.INSTANCE.getChannel();
    }

    @Override
    public String getDeviceId() {
        return AppInfoHolder.INSTANCE.getDeviceId();
    }

    @Override
    public String getDeviceModel() {
        return AppInfoHolder.INSTANCE.getDeviceModel();
    }

    @Override
    public String getLanguage() {
        return AppInfoHolder.INSTANCE.getLanguage();
    }

    @Override
    public String getOsVersion() {
        return AppInfoHolder.INSTANCE.getOsVersion();
    }

    @Override
    public String getPlatform() {
        return AppInfoHolder.INSTANCE.getPlatform();
    }

    @Override
    public String getRegion() {
        return AppInfoHolder.INSTANCE.getRegion();
    }

    @Override
    public String getSecret() {
        return AppInfoHolder.INSTANCE.getSecret();
    }

    @Override
    public long getBuildTime() {
        return AppInfoHolder.INSTANCE.getBuildTime();
    }

    @Override
    public String getUserAgent() {
        return AppInfoHolder.INSTANCE.getUserAgent();
    }

    @Override
    public int getBuildNumber() {
        return AppInfoHolder.INSTANCE.getBuildNumber();
    }

    @Override
    public int getEnvType() {
        return AppInfoHolder.INSTANCE.getEnvType();
    }
}
