/*
 * Keeps a host's Activity and View through weak references and offers static helpers around the
 * Bridges module registry. add registers a host keyed by its own host view, so a later get or
 * sendEvent with that view finds it; addGlobal hands the host to the registry's global module list
 * instead. broadcast sends one event to every host the registry returns for IBridgeHost, and both
 * event paths pass the shared JsonElementCodec.
 */
package com.bytedance.transbridgefluimpl.host;

import android.app.Activity;
import android.view.View;

import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.exception.IExceptionHandler;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BridgeHost implements IBridgeHost {

    /**
     * Weak so the host does not keep the Activity alive; the getters return null once it has been
     * collected or dispose has run.
     */
    private WeakReference<Activity> mActivity;

    private WeakReference<View> mView;

    protected static JsonElementCodec codec = new JsonElementCodec();

    @Override
    public void dispose() {
        mActivity.clear();
        mView.clear();
    }

    @Override
    public View getHostView() {
        return mView.get();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity.get();
    }

    public static void addGlobal(IBridgeHost host) {
        if (host == null) {
            return;
        }
        Bridges.getInstance().addGlobalModule(IBridgeHost.class, host, false);
    }

    public static Activity getHostActivity(View view) {
        IBridgeHost host = get(view);
        if (host != null) {
            return host.getHostActivity();
        } else {
            return null;
        }
    }

    public static void add(IBridgeHost host) {
        if (host != null) {
            // The host view read here is the lookup key, so the host must still hold its view when
            // it is added.
            Bridges.getInstance().addModule(host.getHostView(), IBridgeHost.class, host, false);
        }
    }

    public static IBridgeHost get(View view) {
        IBridgeHost host = Bridges.getInstance().getModule(view, IBridgeHost.class, IBridgeHost.class);
        // A miss is reported to the exception handler when one is set, yet null is still returned,
        // so the callers here check for null.
        if (host == null) {
            IExceptionHandler exceptionHandler = Bridges.getInstance().getExceptionHandler();
            if (exceptionHandler != null) {
                exceptionHandler.handleException(new IllegalAccessException("host view has not been delegated"));
            }
        }
        return host;
    }


    public BridgeHost(Activity activity, View hostView) {
        mActivity = new WeakReference<>(activity);
        mView = new WeakReference<>(hostView);
    }


    public static void broadcast(String event, JsonElement data) {
        List<IBridgeHost> hosts = Bridges.getInstance().getModules(IBridgeHost.class, IBridgeHost.class);
        // A null or empty list sends nothing, and null entries are skipped.
        if (hosts != null && hosts.size() > 0) {
            for (IBridgeHost host : hosts) {
                if (host != null) {
                    host.sendEvent(event, data, codec);
                }
            }
        }
    }

    public static void sendEvent(View view, String event, JsonElement data) {
        IBridgeHost host = get(view);
        if (host != null) {
            host.sendEvent(event, data, codec);
        }
    }

    public static class JsonElementCodec implements EventCodec<JsonElement> {
        @Override
        public JsonElement codec(Object originData) {
            // Only JsonElement data passes through; anything else raises a RuntimeException naming
            // the object.
            if (originData instanceof JsonElement) {
                return (JsonElement) originData;
            }
            throw new RuntimeException("origin object is not json element " + originData.toString());
        }
    }


}
