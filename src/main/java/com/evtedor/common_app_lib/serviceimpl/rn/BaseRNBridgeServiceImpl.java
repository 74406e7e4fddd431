/*
 * Connects native Android code with a React Native runtime through the RNBridge singleton, in both
 * directions. Outgoing calls wrap an api name and a param into JSON, send it under a business key,
 * and for the Flowable variants parse the reply into a JSMessage or a raw string. Incoming JS
 * requests are parsed in onReceiveJSMessage and sent either to the web bridge or to native code.
 * Native code is a set of notify handlers, which get an immediate reply and run on the main
 * thread, or a single request handler, which replies through a callback. The constructor wires the
 * HTTP client factory, dependencies, handlers and account observers; start() must run before
 * connected() can fire.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.res.ResourceManagerService;
import com.evtedor.app.contract.rnbridge.JSBody;
import com.evtedor.app.contract.rnbridge.JSMessage;
import com.evtedor.app.contract.rnbridge.JSParam;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.NativeParam;
import com.evtedor.app.contract.rnbridge.NativeResponse;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.rnbridge.rnroute.RNRouteConfig;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.facade.net.RequestHeaderInterceptor;
import com.evtedor.app.facade.rn.RNErrorCode;
import com.evtedor.app.facade.rn.RNRutimeException;
import com.evtedor.app.facade.rn.nativemessage.InitOfflineSyncParam;
import com.evtedor.app.facade.rn.nativemessage.SyncNetworkEnableConfig;
import com.evtedor.app.facade.rn.notifybody.ErrorNotifyParam;
import com.evtedor.app.util.DebugChecker;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.ReflectUtil;
import com.evtedor.common_app_lib.serviceimpl.net.DevDNS;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDeleteDataRequestHandler;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeGetDataRequestHandler;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeSaveDataRequestHandler;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.DeleteOrderDataHandler;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.GetDocMetaHandler;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.GetOrderDataHandler;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.SaveOrderDataHandler;
import com.evtedor.common_app_lib.serviceimpl.rn.notify.GarriRoNotify;
import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.rn.common_business.RNBridge;
import com.evtedor.rn.common_business.RNBridgeEventListener;
import com.evtedor.rn.common_business.PrivoLixBean;
import com.evtedor.rn.common_business.plugins.RNPluginPackage;
import com.evtedor.rn.common_business.route.RouteJS;
import com.evtedor.rn.runtime.bridge.BaseJSRequest;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import tech.linjiang.pandora.Pandora;

/**
 * Acts both as the native side of the RN bridge service and as the bridge event listener that
 * receives routes, JS messages and connection events.
 */
public class BaseRNBridgeServiceImpl implements RNBridgeEventListener, RNBridgeService {

    private Application mApplication;
    private AccountService mAccountService;

    private WebViewBridgeService mWebViewBridgeService;

    private EnginneringModeService mEnginneringModeService;

    private RnToWebBridge mRnToWebBridge;

    /**
     * Route listeners are changed only under the instance lock; onRouteNativePage copies them
     * under that lock before calling them.
     */
    private Set<RNNotifyRouteListener> mRNNotifyRouteListeners;

    /**
     * Maps an api name to all notify handlers for it. The registering methods change it under the
     * instance lock, and an api keeps its entry, possibly as an empty set, after its last handler
     * is removed.
     */
    private Map<String, Set<RNNotifyHandler>> mRNMessageNotifyHandlerMap;

    /**
     * At most one request handler per api name; setting a second one for the same api replaces the
     * first.
     */
    private Map<String, RNRequestHandler> mRNRequestHandlerMap;

    /**
     * Carries the debug flag and the RN resource location into RNBridge.init; it is built once in
     * the constructor.
     */
    private PrivoLixBean privoLixBean;

    private InfoProvideService mInfoProviderService;

    private StatisticsService mAnalyticService;

    private AppCloudConfigService mAppCloudConfigService;

    private String TAG = "BaseRNBridgeServiceImpl";

    /**
     * Set by start() and read by connected() to measure how long the bridge took to connect; it
     * stays 0 until start() has run.
     */
    private long mStartConnectTime = 0;


    /**
     * The order of steps matters: the bridge is initialised before handlers are registered and
     * before the first user messages go out. Messages sent by rnBusinessInit here are sent again
     * by connected() once the bridge is up.
     */
    public BaseRNBridgeServiceImpl(Application application) {
        mRNNotifyRouteListeners = new ArraySet<>(8);
        mRNMessageNotifyHandlerMap = new HashMap<>(8);
        mRNRequestHandlerMap = new HashMap<>(8);
        mApplication = application;
        // Runs before the service fields are assigned. The factory lambda reads those fields when
        // a client is built, not when it is registered.
        configRnNetwork();
        //初始化sdk客户端
        mAppCloudConfigService = KoinJavaComponent.get(AppCloudConfigService.class);
        mAccountService = KoinJavaComponent.get(AccountService.class);
        mWebViewBridgeService = KoinJavaComponent.get(WebViewBridgeService.class);
        mEnginneringModeService = KoinJavaComponent.get(EnginneringModeService.class);
        // Messages whose business key is "rnToWeb" are forwarded to the web view through this
        // bridge instead of to native handlers.
        mRnToWebBridge = new RnToWebBridge(mWebViewBridgeService);
        mInfoProviderService = KoinJavaComponent.get(InfoProvideService.class);
        mAnalyticService = KoinJavaComponent.get(StatisticsService.class);

        // Decides where RN resources come from. Its path and its assets flag both go into the
        // PrivoLixBean passed to RNBridge.
        ResourceManagerService.ResourceInfo resourceInfo = KoinJavaComponent.get(ResourceManagerService.class)
                .getResourceInfo(ResourceManagerService.ResType.RN_RES);
        String resDir = resourceInfo.getPath();
        Log.i(TAG, "init RNBridgeServiceImpl used resource = " + resourceInfo);

        privoLixBean = new PrivoLixBean(DebugChecker.isApkInDebug(application), resDir,
                resourceInfo.isAssetsRes());
        // Hands RNBridge the network, info, cloud config and statistics services through an
        // RNDependence, before any handler or message uses the bridge.
        RNBridge.getInstance().init(application, privoLixBean,
                new RNDependence(KoinJavaComponent.get(NetService.class),
                        mInfoProviderService, mAppCloudConfigService, mAnalyticService));

        // Handlers are registered before the first messages go out, so replies from JS already
        // find a handler for their api.
        registerRNMessageHandler();
        // Pushes the current user and starts offline sync right away. connected() repeats this
        // after each connect.
        rnBusinessInit();
        monitorUserLogin();
        monitorUserInfoUpdate();
        monitorRNBridgeChannel();
    }

    @Override
    public void start() {
        Log.i(TAG, "rn start");
        // Recorded before starting, so the time connected() measures includes bridge start-up.
        mStartConnectTime = System.currentTimeMillis();
        RNBridge.getInstance().start();
        // The listener is added only after start, and stop() removes it again. Routes, JS messages
        // and connection events reach this object only between start() and stop().
        RNBridge.getInstance().addBridgeEventListener(this);
    }

    @Override
    public void stop() {
        Log.i(TAG, "rn stop");
        RNBridge.getInstance().stop();
        RNBridge.getInstance().removeBridgeEventListener(this);
    }

    @Override
    public void onActivityResume(Activity activity) {
        RNBridge.getInstance().getRNRuntime().onActivityResume(activity);
    }

    @Override
    public void onActivityPause() {
        RNBridge.getInstance().getRNRuntime().onActivityPause();
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        RNBridge.getInstance().getRNRuntime().onActivityDestory(activity);
    }

    @Override
    public void startRnDebug() {
        RNBridge.getInstance().showDebugDialog();
    }

    @Override
    public void sendMessage(NativeMessage jsMessage) {
        Log.i(TAG, "sendMessage api: " + jsMessage.api + " bussinessKey: default");
        String json = new Gson().toJson(jsMessage);
        RNBridge.getInstance().sendMessage(json, "default");
    }

    @Override
    public <BODY> Flowable<BODY> sendMessageWithFlowable(NativeMessage jsMessage,
                                                         Class<BODY> bodyCls) {
        Log.i(TAG, "sendMessageWithFlowable api: " + jsMessage.api);
        String json = new Gson().toJson(jsMessage);
        Log.d(TAG, "sendMessageWithFlowable message: " + json);
        return RNBridge.getInstance().sendMessageWithFlowable(json, "default")
                .observeOn(Schedulers.computation()).map(s ->
                        responseFromRn(s, bodyCls)).map(messsage -> {
                    if (messsage.code != 0) {
                        Log.w(TAG, "api: " + jsMessage.api + " code: " + messsage.code + " desc "
                                + messsage.desc);
                        throw new RNRutimeException(messsage.code, messsage.desc);
                    } else {
                        //防止 body=null 导致的业务错误
                        JSBody body = new JSBody();
                        // When bodyCls is non-null, responseFromRn parses at least "{}" into a
                        // fresh instance, so the JSBody fallback is used only when no body class
                        // was given or Gson returned null.
                        return messsage.body != null ? messsage.body : (BODY) body;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void sendMessage(String api, Object param, String bussinessKey) {
        Log.i(TAG, "sendMessage api: " + api + " bussinessKey: " + bussinessKey);
        JSONObject message = new JSONObject();
        try {
            message.put("api", api);
            message.put("param", param);
            String json = message.toString();
            Log.d(TAG, "sendMessageWithFlowable message: " + json + " bussinessKey: "
                    + bussinessKey);
            RNBridge.getInstance().sendMessage(json, bussinessKey);
        } catch (JSONException e) {
            // web to rn 才进行error上报
            if ("webToRN".equals(bussinessKey)) {
                Log.reportException("web to rn sendMessage json err", e, "API: " + api);
            } else {
                Log.e(TAG, e);
            }
        }
    }

    @Override
    public Flowable<String> sendMessageWithFlowable(String api, Object param,
                                                    String bussinessKey) {
        Log.i(TAG, "sendMessageWithFlowable api: " + api + " bussinessKey: " + bussinessKey);
        JSONObject message = new JSONObject();
        try {
            message.put("api", api);
            message.put("param", param);
            String json = message.toString();
            Log.d(TAG, "sendMessageWithFlowable message: " + json + " bussinessKey: "
                    + bussinessKey);
            return RNBridge.getInstance().sendMessageWithFlowable(json, bussinessKey)
                    .doOnError(throwable -> {
                        // web to rn 才进行error上报
                        if ("webToRN".equals(bussinessKey)) {
                            Log.reportException("web to rn sendMessageWithFlowable err",
                                    throwable, "API: " + api);
                        }
                    });
        } catch (JSONException e) {
            // web to rn 才进行error上报
            if ("webToRN".equals(bussinessKey)) {
                Log.reportException("web to rn sendMessageWithFlowable json err ",
                        e, "API: " + api);
            } else {
                Log.e(TAG, e);
            }
            // A JSON build failure becomes an error Flowable, so callers always get a stream back
            // and never a thrown exception.
            return Flowable.error(new JSONException("jsonObject put exception"));
        }
    }

    @Override
    public synchronized void registerRNNotifyHandler(String api,
                                                     RNNotifyHandler rnMessageHander) {
        if (rnMessageHander == null) {
            return;
        }
        Set<RNNotifyHandler> handlerSet = mRNMessageNotifyHandlerMap.get(api);
        if (handlerSet == null) {
            handlerSet = new ArraySet<>();
        }
        handlerSet.add(rnMessageHander);
        mRNMessageNotifyHandlerMap.put(api, handlerSet);
    }

    @Override
    public synchronized void unregisterRNNotifyHandler(String api,
                                                       RNNotifyHandler rnMessageHander) {
        // Leaves the possibly empty set in the map. With an empty set, consumeMessageByNative
        // finds no notify handlers and falls through to the request handler for that api.
        Set<RNNotifyHandler> handlerSet = mRNMessageNotifyHandlerMap.get(api);
        if (handlerSet != null && rnMessageHander != null) {
            handlerSet.remove(rnMessageHander);
            mRNMessageNotifyHandlerMap.put(api, handlerSet);
        }
    }

    @Override
    public synchronized void setRNRequestHandler(String api,
                                                 RNRequestHandler rnMessageHandler) {
        // An empty api or a null handler is ignored, so a request handler is never stored under an
        // empty key.
        if (TextUtils.isEmpty(api) || rnMessageHandler == null) {
            return;
        }
        mRNRequestHandlerMap.put(api, rnMessageHandler);
    }

    @Override
    public synchronized void removeRNRequestHandler(String api) {

        if (TextUtils.isEmpty(api)) {
            return;
        }
        mRNRequestHandlerMap.remove(api);
    }

    @Override
    public void routeJSPage(Context context, RNRouteConfig rnRouteConfig) {
        try {
            // 进入升级页面前替换升级 plugin 并重连 rn
            if ("/setting/upgrade".equals(rnRouteConfig.location)) {
                //1.替换 plugin
                RNDependence rnDependence = new RNDependence(KoinJavaComponent.get(NetService.class),
                        mInfoProviderService, mAppCloudConfigService, mAnalyticService);
                // Replaces the RNPluginPackage in place in the runtime's package list, so a new
                // RNDependence built from services fetched from Koin now is used after the reload.
                List<ReactPackage> reactPackages = RNBridge.getInstance().getRNRuntime().mReactPackages;
                RNPluginPackage newRnPluginPackage = new RNPluginPackage(rnDependence);
                for (int i = 0; i < reactPackages.size(); i++) {
                    ReactPackage reactPackage = reactPackages.get(i);
                    if (reactPackage instanceof RNPluginPackage) {
                        reactPackages.remove(i);
                        reactPackages.add(i, newRnPluginPackage);
                        // Stops after the first RNPluginPackage. The remove and add at the same
                        // index keep the list size and order, and the loop never visits the list
                        // after it has changed.
                        break;
                    }
                }
                //2.rn reload
                RNBridge.getInstance().stop();
                RNBridge.getInstance().start();
                //3.路由
                new RouteJS.Builder().location(rnRouteConfig.location)
                        .routeParams(rnRouteConfig.routeParams).build()
                        .routeJsPage(context);
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        new RouteJS.Builder().location(rnRouteConfig.location)
                .routeParams(rnRouteConfig.routeParams).build()
                .routeJsPage(context);

    }

    @Override
    public ISupportFragment newRouteFragment(RNRouteConfig rnRouteConfig) {
        return new RouteJS.Builder().location(rnRouteConfig.location)
                .routeParams(rnRouteConfig.routeParams).build()
                .newRouteFragment();
    }

    @Override
    public synchronized void registerRouteNotifyListener(RNNotifyRouteListener
                                                                 notifyRouteListener) {
        if (notifyRouteListener != null) {
            mRNNotifyRouteListeners.add(notifyRouteListener);
        }
    }

    @Override
    public synchronized void unregisterRouteNotifyListener(RNNotifyRouteListener
                                                                   notifyRouteListener) {
        if (notifyRouteListener != null) {
            mRNNotifyRouteListeners.remove(notifyRouteListener);
        }
    }

    private void monitorRNBridgeChannel() {
        // Only transfers slower than 1000 ms are tracked. A 1500 ms transfer sends a "rnToNative"
        // event with cost and JSON size, while an 800 ms transfer sends nothing.
        RNBridge.getInstance().setRNChannelMonitor((costTime,jsonSize) -> {
            if (costTime > 1000L) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "rnToNative");
                map.put("cost_time", costTime);
                map.put("json_size", jsonSize);
                mAnalyticService.trackEventExt("dev_performance_bridge", map);
            }
        });
    }

    /**
     * 需要把服务端的用户信息更新到rn
     */
    private void monitorUserInfoUpdate() {
        // Unlike setUserDataToRN, a null account here sends nothing and is only logged. Sync is
        // enabled only for accounts that isMubuAnonymUser rejects.
        mAccountService.registerAccountUpdateObserver(account -> {
            if (account != null) {
                sendMessage(new NativeMessage("setClientSyncNetworkEnabled",
                        new SyncNetworkEnableConfig(
                                !AccountService.Account.isMubuAnonymUser(mInfoProviderService,
                                        account))));
                sendMessage(new NativeMessage("setUserData", account));
            } else {
                Log.w(TAG, "update account is null");
            }
        });
    }

    private void rnBusinessInit() {
        // Blocks the calling thread until the logged-in user is looked up; it runs from the
        // constructor and from connected().
        AccountService.Account account = mAccountService.findLoginUserBlocked();
        // 设置登陆用户到sdk
        setUserDataToRN(account);
        // 初始化rn 离线协作服务
        initOfflineSync(account);
    }

    /**
     * setUserData is sent even when account is null, so RN also learns when no user is present.
     * The sync flag is sent first, and only when there is an account.
     */
    private void setUserDataToRN(AccountService.Account account) {
        if (account != null) {
            sendMessage(new NativeMessage("setClientSyncNetworkEnabled",
                    new SyncNetworkEnableConfig(
                            !AccountService.Account.isMubuAnonymUser(mInfoProviderService,
                                    account))));
        }
        sendMessage(new NativeMessage("setUserData", account));
        if (account == null) {
            Log.w(TAG, "account is null");
        }
    }

    /**
     * 监听用户登陆和登出，需要将用户信息告诉 rn 里面
     */
    private void monitorUserLogin() {
        // Each login state change first updates the user in RN. Any state other than 2 clears
        // offline sync.
        mAccountService.registerLoginStateChangeObserver(
                (account, state) -> {
                    setUserDataToRN(account);
                    // 2: 用户数据保存成功
                    if (state == 2) {
                        initOfflineSync(account);
                    } else {
                        clearOfflineSync();
                    }
                });
    }

    private void clearOfflineSync() {
        // 清理rn 离线协作服务
        sendMessage(new NativeMessage("clearOfflineSync",
                new NativeParam()));
    }

    /**
     * Needs both a logged-in state and a non-null account; the numeric account id is sent as a
     * string.
     */
    private void initOfflineSync(AccountService.Account account) {

        if (!mAccountService.hasLogin() || account == null) {
            Log.w(TAG, "account is null");
            return;
        }
        sendMessage(new NativeMessage("initOfflineSync",
                new InitOfflineSyncParam(String.valueOf(account.id))));
    }

    /**
     * Notify handlers get a success reply before they run and return nothing to JS. Request
     * handlers reply only through the RNMessageResponse they are given. Each handler's param type
     * comes from its generic type argument.
     */
    private void registerRNMessageHandler() {

        registerRNNotifyHandler("showErrorTips",
                new RNNotifyHandler<ErrorNotifyParam>() {
                    @Override
                    public void handleMessage(ErrorNotifyParam param) {
                        RNErrorCode
                                .showRNErrorTips(mApplication, param.code,
                                        param.message);
                    }
                });

        registerRNNotifyHandler("doAutoLogout",  new RNNotifyHandler<JSParam>() {
                    @Override
                    public void handleMessage(JSParam message) {
                        // Starts logout without passing any result back to JS.
                        mAccountService.logoutFlowable().subscribe();
                    }
                });

        registerRNNotifyHandler("syncUserInfo",
                new RNNotifyHandler<JSParam>() {
                    @Override
                    public void handleMessage(JSParam message) {
                        mAccountService.syncUserInfo();
                    }
                });

        registerRNNotifyHandler("garriRo",
                new GarriRoNotify(KoinJavaComponent.get(DocMetaService.class),
                        KoinJavaComponent.get(AnalyticService.class)));

        // Saves the account sent by JS through the account service. Success returns the saved
        // account as the body, and any failure rejects with a fixed message.
        setRNRequestHandler("userLoginSuccess",
                new RNRequestHandler<AccountService.Account>() {
                    @Override
                    public void handleJSRequest(AccountService.Account accountJsRNRequest,
                                                final RNMessageResponse rnMessageResponse) {
                        mAccountService.rnUserLogin(accountJsRNRequest)
                                .subscribe(new Consumer<AccountService.Account>() {
                                    @Override
                                    public void accept(AccountService.Account account) throws Exception {
                                        rnMessageResponse.onSuccess(new NativeResponse(account));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        rnMessageResponse.onError("save account data error");
                                    }
                                });
                    }
                });

        setRNRequestHandler("saveData",
                new CollaborativeSaveDataRequestHandler());
        setRNRequestHandler("getData",
                new CollaborativeGetDataRequestHandler());

        setRNRequestHandler("deleteData",
                new CollaborativeDeleteDataRequestHandler());

        setRNRequestHandler("getMeta",
                new GetDocMetaHandler(mApplication.getApplicationContext()));

        setRNRequestHandler("saveOrderData",
                new SaveOrderDataHandler());

        setRNRequestHandler("getOrderData",
                new GetOrderDataHandler());

        setRNRequestHandler("deleteOrderData",
                new DeleteOrderDataHandler());

    }

    /**
     * 配置dns 用于线下debug
     */
    private void configRnNetwork() {
        // The "DNS" preference is read once, here, so changing it later has no effect until a new
        // instance is built.
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(mApplication.getApplicationContext());

        final String dns = sharedPreferences.getString("DNS", "");
        // React Native's network module builds its OkHttp clients from this factory, so every RN
        // request gets these interceptors, proxy and timeout settings.
        OkHttpClientProvider.setOkHttpClientFactory(() -> {
            OkHttpClient.Builder clientBuilder =
                    OkHttpClientProvider.createClientBuilder();
            // An empty preference keeps the default resolver; any other value is passed to DevDNS.
            if (!TextUtils.isEmpty(dns)) {
                clientBuilder.dns(new DevDNS(dns));
            }
            // The header interceptor is added before the Pandora interceptor, so Pandora sees
            // requests after the headers are added.
            clientBuilder
                    .addInterceptor(new RequestHeaderInterceptor(mInfoProviderService,
                        mAccountService, mEnginneringModeService, mAnalyticService))
                    .addInterceptor(Pandora.get().getInterceptor());

            // In production the client ignores any system proxy.
            if (EnginneringModeService.WorkModeHolder.isProduction()) {
                clientBuilder.proxy(Proxy.NO_PROXY);
            }

            // Ping every 10 s, connect timeout 40 s, read and write timeouts 120 s each.
            clientBuilder.pingInterval(10, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(40000, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(120000, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(120000, TimeUnit.MILLISECONDS);
            return clientBuilder.build();
        });
    }

    /**
     * 获取当前handler 的参数类型
     */
    private Type getHandlerParamType(Object jsmessageHander) {
        //获取父类类型
        Type type = ReflectUtil.getGenericType(jsmessageHander);
        if (type == null) {
            //获取接口类型，如果不存在会返回null
            type = ReflectUtil.getGenericInterfaceType(jsmessageHander);
        }
        return type;
    }

    @Override
    public void onRouteNativePage(String bussinessKey, String location, Bundle bundle) {
        // Turns a native route request from RN into an RNRouteConfig that carries the bundle and
        // the business key.
        RNRouteConfig rnRouteConfig = new RNRouteConfig(location);
        rnRouteConfig.routeParams = bundle;
        rnRouteConfig.businessType = bussinessKey;
        Set<RNBridgeService.RNNotifyRouteListener> rnNotifyListeners;
        // Copies the listeners under the lock and calls them outside it, so a listener can
        // register or unregister during onRoute without changing the set being iterated.
        synchronized (this) {
            rnNotifyListeners = new ArraySet<>(mRNNotifyRouteListeners);
        }
        for (RNBridgeService.RNNotifyRouteListener rnNotifyListener : rnNotifyListeners) {
            rnNotifyListener.onRoute(rnRouteConfig);
        }
    }

    @Override
    public void onReceiveJSMessage(final BaseJSRequest jsRequest, Promise callback) {
        try {
            // A request that is not valid JSON is only logged in the catch below.
            JSONObject jsonObject = new JSONObject(jsRequest.getRequestMessage());
            // A missing api becomes an empty string, which matches no handler in
            // consumeMessageByNative.
            String messageAction = jsonObject.optString("api");
            Object paramObj = jsonObject.optJSONObject("param");
            // param may be an object or an array; anything else, or a missing param, is replaced
            // by "{}". For example {"api":"syncUserInfo"} yields param "{}".
            if (paramObj == null) {
                paramObj = jsonObject.optJSONArray("param");
            }
            String param = paramObj != null ? paramObj.toString() : null;
            if (TextUtils.isEmpty(param)) {
                param = "{}";
            }
            //评估rn 通道性能
            long channelCostTime = System.currentTimeMillis() - jsRequest.getRNSendTime();
            Log.i(TAG, "onReceiveJSMessage api: " + messageAction + " requestId: "
                    + jsRequest.getRequestId() + " businessKey: " + jsRequest.getBusinessKey() + " channelCostTime: " + channelCostTime);

            if ("rnToWeb".equals(jsRequest.getBusinessKey())) {
                Log.d(TAG,"RN SendMessageToWeb");
                JsonParser parser = new JsonParser();
                // This path requires param to be a JSON object. Any other param is rejected.
                JsonElement parseElement = parser.parse(param);
                // param is always an object, an array or "{}" here, so only an array is rejected:
                // for example "[1,2]" rejects the promise and is not forwarded.
                if (!parseElement.isJsonObject()) {
                    Log.w(TAG, "rnToWeb param is not a json object, api: " + messageAction);
                    if (callback != null) {
                        callback.reject(new RNRutimeException("rnToWeb param is not a json object"));
                    }
                    return;
                }
                JsonObject parseObj = parseElement.getAsJsonObject();
                mRnToWebBridge
                        .sendMessageToWeb(parseObj, messageAction,
                                jsRequest.getRequestId(), callback);
            } else {
                // Every business key other than "rnToWeb" is handled by native code.
                consumeMessageByNative(messageAction, param, jsRequest.getRequestId(), callback);
            }

        } catch (JSONException e) {
            Log.e(TAG, e);
        }
    }

    @Override
    public void connected() {

        // Measured from the last start(). A 1200 ms connect is tracked as "nativeConnectRN", while
        // a 900 ms connect is not.
        long timeCost = System.currentTimeMillis() - mStartConnectTime;

        //评估rn jsengine 性能， 只统计超过1秒的
        if(timeCost > 1000L) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "nativeConnectRN");
            map.put("cost_time", timeCost);
            mAnalyticService.trackEventExt("dev_performance_bridge", map);
        }

        // The user, sync flag and offline sync are pushed again after each connect, because a
        // restarted runtime starts with no user state.
        rnBusinessInit();
        Log.i(TAG, "connected");

    }

    @Override
    public void disconnect() {
        Log.i(TAG, "disconnect");
    }

    /**
     * Turns an RN reply into a JSMessage: the body may be an object or an array, and when it is
     * missing "{}" is parsed instead. code defaults to 0 and desc to "". originBody keeps the raw
     * body text. Input that is not JSON yields code -1003, the parser message as desc and a null
     * body.
     */
    private <BODY> JSMessage<BODY> responseFromRn(String jsonString, Class<BODY> bodyClz) {
        Gson gson = new Gson();
        JSMessage<BODY> jsMessage = new JSMessage<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Object body = jsonObject.optJSONObject("body");
            if (body == null) {
                body = jsonObject.optJSONArray("body");
            }
            int code = jsonObject.optInt("code", 0);
            String desc = jsonObject.optString("desc", "");
            String bodyJson = body != null ? body.toString() : "{}";
            jsMessage.code = code;
            jsMessage.desc = desc;
            jsMessage.originBody = bodyJson;
            BODY bodyObj = null;
            // With a null body class the body stays null and only a warning is logged.
            if (bodyClz != null) {
                bodyObj = gson.fromJson(bodyJson, bodyClz);
            } else {
                Log.w(TAG, "bodyClass is null");
            }
            jsMessage.body = bodyObj;
        } catch (JSONException e) {
            jsMessage.code = -1003;
            jsMessage.desc = e.getMessage();
            Log.e(TAG, e);
        }
        return jsMessage;
    }

    private void consumeMessageByNative(String messageAction, String param,
                                        final String requestId, final Promise callback) {
        // Notify handlers take precedence. A copy of the set is taken under the lock, and any
        // handlers present mean the request handler for the same api is never called.
        Set<RNNotifyHandler> rnNotifyHandlerSet = mRNMessageNotifyHandlerMap
                .get(messageAction);
        Set<RNNotifyHandler> notifyHandlerSet;
        synchronized (this) {
            notifyHandlerSet = new ArraySet<>(rnNotifyHandlerSet);
        }
        int size = notifyHandlerSet.size();
        RNNotifyHandler[] notifyHandlerArray = new RNNotifyHandler[size];
        notifyHandlerSet.toArray(notifyHandlerArray);
        final RNNotifyHandler[] rnNotifyHandlers;
        if (size > 0) {
            rnNotifyHandlers = notifyHandlerArray;
            consumeWithNotifyHandler(rnNotifyHandlers, param);
            // The success reply (code 0, empty desc, null body) goes out before the posted
            // handlers run on the main thread, so it never reflects their outcome.
            ResponseToRN.responseToRN(requestId, 0, "", null, callback);
            Log.i(TAG, "receive rn notify to handle");
            return;
        }
        RNRequestHandler rnRequestHandler = mRNRequestHandlerMap
                .get(messageAction);
        if (rnRequestHandler != null) {
            Gson gson = new Gson();
            Type paramCls = getHandlerParamType(rnRequestHandler);
            // A handler without a readable param type gets no call, and RN gets no reply for this
            // request.
            if (paramCls == null) {
                Log.w(TAG, "paramCls is null");
                return;
            }

            Object jsRNRequestClass = null;
            try {
                // A NumberFormatException from Gson is logged with the api and param, then
                // rethrown to the caller of onReceiveJSMessage.
                jsRNRequestClass = gson.fromJson(param, paramCls);
            } catch (NumberFormatException e) {
                Log.e(TAG, "NumberFormatException  api : " + messageAction + " param: " + param, e);
                throw e;
            }
            rnRequestHandler.handleJSRequest(jsRNRequestClass,
                    new RNMessageResponse() {
                        // Passes the handler's code, desc and body through unchanged as the reply
                        // to RN.
                        @Override
                        public void onSuccess(final NativeResponse nativeResponse) {
                            Log.i(TAG, "responseId: " + requestId + " callback success");
                            ResponseToRN.responseToRN(requestId, nativeResponse.code,
                                    nativeResponse.desc, nativeResponse.body, callback);
                        }

                        @Override
                        public void onError(String message) {
                            if (callback != null) {
                                Log.i(TAG, "responseId: " + requestId + " callback error");
                                callback.reject(
                                        new RNRutimeException("native message handler error"
                                                + message));
                            } else {
                                Log.w(TAG, "responseId: " + requestId + " callback is null");
                            }
                        }
                    });
        } else {
            Log.w(TAG, messageAction + " handler is empty");
        }
    }

    /**
     * Each handler gets its own object, parsed from the same param with that handler's type on the
     * calling thread. Only handleMessage runs on the main looper, after this method has returned.
     */
    private void consumeWithNotifyHandler(RNNotifyHandler[] rnNotifyHandlers,
                                          String param) {
        Gson gson = new Gson();
        for (final RNNotifyHandler rnNotifyHandler : rnNotifyHandlers) {
            Type paramCls = getHandlerParamType(rnNotifyHandler);
            // A handler whose param type cannot be found is skipped, and the other handlers still
            // run.
            if (paramCls == null) {
                Log.w(TAG, "jsRequest param class is null");
                continue;
            }
            Object jsRequest = gson.fromJson(param, paramCls);

            final Object finalJsRequest = jsRequest;
            //native 的监听需要运行到主线程上
            MainLooper.post(new Runnable() {
                @Override
                public void run() {
                    rnNotifyHandler.handleMessage(finalJsRequest);
                }
            });
        }

    }

    @Override
    public boolean isOpenOfflineCollaborative() {
        return true;
    }
}
