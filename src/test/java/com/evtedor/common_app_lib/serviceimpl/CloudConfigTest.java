/*
 * Signs in as a guest, then polls the cloud config service until its config holds the
 * check_update_interval_hours key. The fetch runs asynchronously after the start, and the presence
 * of that key is the only sign that it has finished.
 */
package com.evtedor.common_app_lib.serviceimpl;

import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the user has agreed to the terms, the start fetches the cloud
 * config's settings from the app's server and keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void theStartFetchesTheCloudConfig() throws Exception {
        AppProcess.signInAsGuest();
        AppCloudConfigService config = KoinJavaComponent.get(AppCloudConfigService.class);
        AppProcess.idleUntil(() -> config.getConfig().has("check_update_interval_hours"));
        assertTrue(config.getConfig().has("check_update_interval_hours"));
    }
}
