/*
 * Reports the device's network type as a NetworkState, either on request or as a stream. The
 * constructor registers the object as a receiver for connectivity broadcasts. On each broadcast it
 * recomputes the type with getNetworkType2 and passes it to every listener in the shared list.
 * Each ConnectionStateLiveData puts its own listener into that list while it has active observers
 * and removes it when it has none. On becoming active it also posts the current type once, so
 * observers get a value before any broadcast arrives.
 */
package com.evtedor.common_app_lib.serviceimpl.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.lifecycle.LiveData;


import com.evtedor.app.contract.ConnectionService;

import net.pridelia.NetworkErrorLogger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络状态检测组件服务实现
 */
public class ConnectionServiceImp extends BroadcastReceiver implements ConnectionService {

    /**
     * Shared by every ConnectionStateLiveData this service creates; onReceive iterates it, and
     * each live data adds and removes only its own listener.
     */
    private List<NetworkStateListener> listeners = new ArrayList<>();

    private Context context;

    /**
     * Registration happens during construction, so broadcasts start arriving as soon as the
     * service exists, through the context passed in.
     */
    public ConnectionServiceImp(Context context) {
        this.context = context;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public NetworkState getNetworkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return new NetworkState(getNetworkType2(context));
    }

    @Override
    public LiveData<NetworkState> getNetworkStateLiveData() {
        return new ConnectionStateLiveData(context);
    }

    /**
     * Maps the active network to an integer code: 1 for Wi-Fi, 2 for LTE, 3 for the listed EVDO,
     * EHRPD, UMTS and HSPA family, 5 for any other mobile subtype or any other transport, and 6
     * when there is no active network or it is not available. It returns 4 when any Throwable is
     * raised while querying. For example, an available mobile network that reports
     * NETWORK_TYPE_LTE yields 2.
     */
    @NetworkState.NetworkType
    public int getNetworkType2(Context context) {
        int netType;
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                int nType = info.getType();
                if (ConnectivityManager.TYPE_WIFI == nType) {
                    Log.i("ConnectionServiceImp", "getNetworkState: type is wifi");
                    //wifi
                    netType = 1;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    Log.i("ConnectionServiceImp", "getNetworkState: type is mobile");
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    int mobileType = telephonyManager.getNetworkType();
                    //接入网络的类型
                    switch (mobileType) {
                        case TelephonyManager.NETWORK_TYPE_EVDO_0://EVDO 电信CDMA网的3G升级技术
                        case TelephonyManager.NETWORK_TYPE_EVDO_A://EVDO 电信CDMA网的3G升级技术
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            //3G
                            netType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            //4G
                            netType = 2;

                            break;
                        default:
                            //未知移动网络
                            netType = 5;
                            break;
                    }
                } else {
                    //未知移动网络
                    netType = 5;
                }
            } else {
                Log.i("ConnectionServiceImp", "getNetworkState: info is null or not available.");
                //网络不可用
                netType = 6;
            }
        } catch (Throwable throwable) {
            // Catching Throwable means a failure such as a null system service ends as code 4 and
            // does not reach the caller.
            Log.e("network", throwable.getMessage(), null);
            //获取网络类型出错
            netType = 4;
        }
        return netType;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ConnectionServiceImp", "onReceive()... intent = " + intent);
        // The state is recomputed from the stored context, not the broadcast's context, and goes
        // to the listeners registered at that moment.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkState state = new NetworkState(getNetworkType2(this.context));
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkChanged(state);
            }
        }
    }


    interface NetworkStateListener {

        void onNetworkChanged(NetworkState state);
    }

    /**
     * Declared as an inner class so it can reach the outer listeners list and getNetworkType2.
     */
    public class ConnectionStateLiveData extends LiveData<NetworkState> {

        public static final int DEFAULT_VALUE = 0;

        private Context appContext;

        private Disposable subscription;

        public ConnectionStateLiveData(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onActive() {
            // The one-off fetch runs on an io thread, so onNetworkStateChanged must use postValue.
            // Errors from it go to NetworkErrorLogger.
            subscription = Observable.just(true)
                    .observeOn(Schedulers.io())
                    .subscribe(aBoolean -> onNetworkStateChanged(), NetworkErrorLogger.INSTANCE::accept);
            Log.d("NetworkDetector", "register observer in active state.");
            listeners.add(listener);
        }

        @Override
        protected void onInactive() {
            // Disposing cancels a pending initial fetch; removing the listener stops broadcast
            // updates until the next onActive.
            if (null != subscription && !subscription.isDisposed()) {
                subscription.dispose();
            }
            Log.d("NetworkDetector", "unregister observer in inactive state.");
            listeners.remove(listener);
        }

        public void onNetworkStateChanged() {
            //重新获取当前网络状态并通知观察者
            postValue(new NetworkState(outerService().getNetworkType2(appContext)));
        }

        private ConnectionServiceImp outerService() {
            return ConnectionServiceImp.this;
        }

        /**
         * Uses postValue because it can be called off the main thread.
         */
        private NetworkStateListener listener = (state) -> ConnectionStateLiveData.this.postValue(state);
    }
}
