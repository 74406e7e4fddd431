package com.evtedor.app.contract.rnbridge;

import android.app.Activity;

import app.model.TextHolder;

import reactive.ResponseObservable;

/**
 * Native side of the bridge to the React Native runtime.
 */
public interface RNBridgeService {

    /**
     * Ties the bridge to an activity; pair each call with unbindActivity for the same activity.
     */
    void bindActivity(Activity activity);

    void unbindActivity(Activity activity);

    void start();

    void stop();

    /**
     * Binds a callback to one of the ApiForRN names.
     */
    void registerHandler(@ApiForRN String api, ResultCallback callback);

    /**
     * Takes the same api and callback that were passed to registerHandler.
     */
    void unregisterHandler(@ApiForRN String api, ResultCallback callback);

    /**
     * Callback that receives the parameter JS sent for a registered api.
     */
    abstract class ResultCallback<PARAM> {
        public abstract void accept(PARAM param);
    }

    void setEventListener(MessageListener messageListener);

    /**
     * Tells whether the bridge is ready to take messages.
     */
    boolean isReady();

    /**
     * Api names JS may call; the strings must match the names used on the JS side exactly.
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

    /**
     * Sends an event with no result; callback names the reply slot on the JS side.
     */
    void invoke(String event, Object param, String callback);

    /**
     * Same as invoke, but the reply comes back as a string.
     */
    ResponseObservable<String> invokeWithResult(String event, Object param, String callback);

    <BODY> ResponseObservable<BODY> callForResult(NativeMessage nativeMessage, Class<BODY> bodyClass);

    /**
     * Sends a message without waiting for a reply.
     */
    void dispatchMessage(NativeMessage message);

    /**
     * Handler that replies through a ResponseCallback instead of returning a value.
     */
    abstract class RequestHandler<PARAM> {

        public abstract void handle(PARAM param, ResponseCallback callback);
    }

    /**
     * Listener for events passed in by setEventListener.
     */
    interface MessageListener {
        void onEvent(TextHolder textHolder);
    }

    /**
     * Callers use one of the two methods to answer a request.
     */
    interface ResponseCallback {
        void onSuccess(NativeResponse resp);
        void onError(String error);
    }

}
