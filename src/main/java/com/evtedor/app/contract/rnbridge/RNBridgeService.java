/*
 * Contract for two-way messaging with RN: native code sends a NativeMessage, or an api name with a
 * param, and can take the reply as a Flowable. In the other direction, handlers for RN
 * notifications and requests are keyed by api name. A request handler answers through the
 * RNMessageResponse it receives, with either a NativeResponse or an error message. The service
 * also opens RN pages from an RNRouteConfig and tells registered route listeners when RN asks for
 * a native page.
 */
package com.evtedor.app.contract.rnbridge;

import android.app.Activity;
import android.content.Context;

import com.evtedor.app.contract.rnbridge.rnroute.RNRouteConfig;
import com.evtedor.fragmentation.ISupportFragment;

import io.reactivex.Flowable;

/**
 * 与 RN 的通信服务：向 RN 发消息，处理 RN 的通知与请求，打开 RN 页面
 */
public interface RNBridgeService {

    /**
     * start and stop bracket the service's work; the activity callbacks pass the current Activity
     * on resume and destroy, and none on pause.
     */
    void start();

    void stop();

    void onActivityResume(Activity activity);

    void onActivityPause();

    void onActivityDestroy(Activity activity);

    void startRnDebug();

    void sendMessage(NativeMessage jsMessage);

    <BODY> Flowable<BODY> sendMessageWithFlowable(NativeMessage jsMessage, Class<BODY> bodyCls);

    void sendMessage(String api, Object param, String bussinessKey);

    /**
     * Returns the reply as a raw String, unlike the typed overload, whose Class argument sets the
     * element type of its Flowable.
     */
    Flowable<String> sendMessageWithFlowable(String api, Object param, String bussinessKey);

    /**
     * 同一个 api 可注册多个通知处理者
     */
    void registerRNNotifyHandler(String api, RNNotifyHandler rnMessageHander);

    void unregisterRNNotifyHandler(String api, RNNotifyHandler rnMessageHander);

    /**
     * 每个 api 只有一个请求处理者
     */
    void setRNRequestHandler(String api, RNRequestHandler rnMessageHandler);

    void removeRNRequestHandler(String api);

    void routeJSPage(Context context, RNRouteConfig rnRouteConfig);

    ISupportFragment newRouteFragment(RNRouteConfig rnRouteConfig);

    void registerRouteNotifyListener(RNNotifyRouteListener notifyRouteListener);

    void unregisterRouteNotifyListener(RNNotifyRouteListener notifyRouteListener);

    boolean isOpenOfflineCollaborative();

    /**
     * Readiness is the same flag as isOpenOfflineCollaborative, so overriding only that method
     * changes both answers.
     */
    default boolean isReady() {
        return isOpenOfflineCollaborative();
    }

    /**
     * RN 发来的通知，PARAM 为通知参数解析成的类型
     */
    abstract class RNNotifyHandler<PARAM> {
        public abstract void handleMessage(PARAM param);
    }

    /**
     * RN 发来的请求，处理完通过 rnMessageResponse 回应
     */
    abstract class RNRequestHandler<PARAM> {
        public abstract void handleJSRequest(PARAM param, RNMessageResponse rnMessageResponse);
    }

    interface RNMessageResponse {
        void onSuccess(NativeResponse nativeResponse);

        void onError(String message);
    }

    /**
     * RN 请求打开原生页面
     */
    interface RNNotifyRouteListener {
        void onRoute(RNRouteConfig rnRouteConfig);
    }

    /**
     * Holds api name strings as constants, for use as the api keys in the calls above.
     */
    @interface ApiForRN {
        String GET_DATA = "getData";
        String SAVE_DATA = "saveData";
        String DELETE_DATA = "deleteData";
        String GET_ORDER_DATA = "getOrderData";
        String SAVE_ORDER_DATA = "saveOrderData";
        String DELETE_ORDER_DATA = "deleteOrderData";
        String SYNC_USER_INFO = "syncUserInfo";
        String GET_META = "getMeta";
        String RN_TOKEN_INVALID = "rnTokenInvalid";
        String SHOW_ERROR_TIPS = "showErrorTips";
        String DOC_BACKUP = "docBackup";
        String REFRESH_DOC = "refreshDoc";
        String USER_LOGIN_SUCCESS = "userLoginSuccess";
        String DO_AUTO_LOGOUT = "doAutoLogout";
        String DOC_COPY = "garriRo";
        String DOC_LOCAL_CHANGE_PUSH_FINISHED = "docLocalChangePushFinished";
    }
}
