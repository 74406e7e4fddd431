/*
 * Looks up the native modules RN's JavaScript reaches by name, once the React context exists. It
 * checks the host constant, a put and get round trip in the key-value store, and that the net-info
 * module is registered. Each test waits for the React context first, since the modules are fetched
 * from it.
 */
package com.evtedor.rn.common_business.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.rn.common_business.RNBridge;
import com.facebook.react.bridge.Promise;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The native modules RN's JavaScript reaches by name: the host info names the server the
 * app talks to, the key-value store gives back what RN put in it, and the net-info module is there.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesForRnTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void hostInfoAndKeyValueStore() throws Exception {
        // The dev server is chosen before the app starts, so the host constant names the local
        // address 127.0.0.1.
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        AppProcess.idleUntil(() -> RNBridge.getInstance().getRNRuntime().getReactInstanceManager().getCurrentReactContext() != null);

        HostAppInfoModule info = AppProcess.rnModule("HostAppInfo");
        String host = (String) info.getConstants().get("NET_HOST");
        assertTrue(host, host.contains("127.0.0.1"));

        RnKVStorageModule storage = AppProcess.rnModule("KVStorage");
        storage.putString("lastTab", "recent");
        AtomicReference<Object> value = new AtomicReference<>();
        // The value is asserted right after getString, so the promise is settled within the call;
        // "all" is only the default and must not be returned.
        storage.getString("lastTab", "all", resolving(value));
        assertEquals("recent", value.get());

        assertNotNull(AppProcess.rnModule("RNCNetInfo"));
    }

    @Test
    public void keyValueStoreGivesBackAValueAskedForWithAnEmptyDefault() throws Exception {
        AppProcess.agreedBefore();
        AppProcess.idleUntil(() -> RNBridge.getInstance().getRNRuntime().getReactInstanceManager().getCurrentReactContext() != null);

        RnKVStorageModule storage = AppProcess.rnModule("KVStorage");
        storage.putString("lastTab", "recent");
        AtomicReference<Object> value = new AtomicReference<>();
        // An empty default must still give back the stored value and not the default.
        storage.getString("lastTab", "", resolving(value));
        assertEquals("recent", value.get());
    }

    /**
     * Results and rejections all land in one reference, so a rejection shows up as a mismatched
     * value in assertEquals.
     */
    private static Promise resolving(AtomicReference<Object> value) {
        return new Promise() {
            public void resolve(Object result) { value.set(result); }
            public void reject(String code, String text) { value.set(text); }
            public void reject(String code, Throwable throwable) { value.set(throwable); }
            public void reject(String code, String text, Throwable throwable) { value.set(throwable); }
            public void reject(Throwable throwable) { value.set(throwable); }
        };
    }
}
