/*
 * Seeds the shadow connectivity manager with a connected Wi-Fi network, builds the connection
 * service on it, and records the type of each value the live data delivers. Each change sets the
 * active network, sends the connectivity broadcast and idles the main looper so that delivery
 * happens before the list is checked. The sequence covers the first value, a drop to no network, a
 * return to Wi-Fi, and silence after the observer is removed.
 */
package com.evtedor.common_app_lib.serviceimpl.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.ConnectionService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The network state that the main screen's offline banner and sync watch follows each
 * connectivity broadcast, and an observer that left gets no more updates.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchNetworkStateTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void stateFollowsConnectivityBroadcasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(wifi());
        ConnectionService service = new ConnectionServiceImp(app);
        // The network from wifi() is read back as type 1.
        assertEquals(1, service.getNetworkState().getType());

        LiveData<ConnectionService.NetworkState> live = service.getNetworkStateLiveData();
        List<Integer> seen = new ArrayList<>();
        Observer<ConnectionService.NetworkState> observer = state -> seen.add(state.getType());
        live.observeForever(observer);
        // The first value comes from a background thread.
        long end = System.currentTimeMillis() + 5_000;
        // Polls for up to five seconds, sleeping 10 ms and draining the main looper each round; it
        // stops as soon as one value arrives.
        while (seen.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(1), seen);

        shadowOf(manager).setActiveNetworkInfo(null);
        broadcast(app);
        // With no active network the service delivers type 6 and reports not connected.
        assertEquals(List.of(1, 6), seen);
        assertEquals(false, live.getValue().isConnected());

        shadowOf(manager).setActiveNetworkInfo(wifi());
        broadcast(app);
        assertEquals(List.of(1, 6, 1), seen);

        live.removeObserver(observer);
        shadowOf(manager).setActiveNetworkInfo(null);
        broadcast(app);
        // After removeObserver the broadcast still goes out, but the list stays at three values.
        assertEquals(List.of(1, 6, 1), seen);
    }

    /**
     * A connected Wi-Fi NetworkInfo with subtype 0 and marked available.
     */
    private static NetworkInfo wifi() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    }

    /**
     * The broadcast is delivered through the main looper, so idling it makes the receiver and
     * observer run before the caller checks.
     */
    private static void broadcast(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
