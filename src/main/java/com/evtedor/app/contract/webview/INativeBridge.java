/*
 * Contract for the native side of the web bridge: handlers are registered per action string, and
 * dependencies such as the RN bridge service are injected. A handler receives the message data and
 * a callback for answering the web page. The two abstract base classes adapt simpler styles to
 * that shape. One computes the reply right away on the calling thread; the other posts the work to
 * the main looper and replies from there. WebMessageType lists the allowed values of the message
 * type field.
 */
package com.evtedor.app.contract.webview;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.util.MainLooper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface INativeBridge {

    /**
     * 注册sdk进来携带的依赖
     */
    void injectDependency(IDependency dependency);

    /**
     * 注册native事件处理者
     *
     * @param action  事件
     * @param handler 处理者
     */
    void registerHandler(@NonNull String action, @NonNull WebJSMessageHandler handler);

    /**
     * 反注册native事件处理者
     *
     * @param action 事件
     */
    void unRegisterHandler(@NonNull String action);

    interface IDependency {
        RNBridgeService getRNBridgeService();
    }

    /**
     * 请参考 {@link Constants.WebBridgeJSONKey#TYPE}
     */
    @StringDef({WebMessageType.DEFAULT, WebMessageType.WEB_TO_RN, WebMessageType.RN_TO_WEB})
    @Retention(RetentionPolicy.SOURCE)
    @interface WebMessageType {
        // Values for the key named by WebBridgeJSONKey.TYPE; SOURCE retention means the annotation
        // exists only for compile-time checks.
        String DEFAULT  = "default";
        String WEB_TO_RN = "webToRN";
        String RN_TO_WEB = "rnToWeb";
    }

    interface ResponseJSMessageHandler {

        void responseMessageFromNative(@NonNull JsonObject data);
    }

    interface WebJSMessageHandler<DATA> {
        /**
         * 为Web发来的事件做处理
         *
         * @param data     传过来的数据
         * @param callback 处理完成后的回调函数
         */
        void handleMessage(@NonNull DATA data, ResponseJSMessageHandler callback);
    }

    /**
     * 较为常用的入口，不写回调
     */
    abstract class AbsWebJSMessageHandler<DATA> implements WebJSMessageHandler<DATA> {
        private final static String TAG = "AbsCallbackWebJSMessageHandler";

        @Override
        public final void handleMessage(@NonNull DATA data, @NonNull ResponseJSMessageHandler callback) {
            // The reply is sent on the same thread as soon as handleMessage returns, and the
            // callback is called with whatever was returned, null included.
            JsonObject result = handleMessage(data);
            callback.responseMessageFromNative(result);
        }

        public abstract JsonObject handleMessage(@NonNull DATA data);
    }

    /**
     * 更新UI，并且返回结果给Web的时候常用
     */
    abstract class AbsBaseUIThreadHandler<DATA> implements WebJSMessageHandler<DATA> {
        private final static String TAG = "AbsBaseUIThreadHandler";

        @Override
        public final void handleMessage(@NonNull final DATA data, @NonNull final ResponseJSMessageHandler callback) {
            // The callback fires later on the main thread, after this method has already returned,
            // so the reply never arrives synchronously.
            MainLooper.post(new Runnable() {
                @Override
                public void run() {
                    JsonObject result = handleMessageInUIThread(data);
                    callback.responseMessageFromNative(result);
                }
            });
        }

        public abstract JsonObject handleMessageInUIThread(@NonNull DATA data);
    }

}
