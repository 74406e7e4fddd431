/*
 * Writes one key into two stores, the default one and the one named app_rn_config, each through a
 * new instance, and reads each back through yet another new one. The test passes only if the value
 * outlives the instance that wrote it and the two stores keep the key apart.
 */
package com.evtedor.app.util.appconfig;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import com.evtedor.app.AppProcess;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings store keeps a value across instances: what one screen writes, another reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void aValueWrittenThroughOneInstanceIsReadThroughAnother() {
        // MMKV has to be initialized with a context before any store is opened.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        new AppSettingsManager().put("termAndPolicyConfirmed", true);
        new AppSettingsManager("app_rn_config").put("termAndPolicyConfirmed", "rn");

        assertEquals(Boolean.TRUE, new AppSettingsManager().get("termAndPolicyConfirmed", false));
        assertEquals("rn", new AppSettingsManager("app_rn_config").get("termAndPolicyConfirmed", ""));
    }
}
