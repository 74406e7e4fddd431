package com.evtedor.app.contract.webview;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.util.ThreadUtils;

/**
 * 这里梳理Native至Web Bridge中会响应operator并回调消息给Native的方法
 */
public interface NativeBridge {

    /**
     * 注册Native响应Web operator的方法
     */
    void registerHandler(String action, BridgeMethod method);

    void unregisterHandler(String action);

    /**
     * 把处理结果回复给 Web
     */
    interface BridgeCallback {

        void dispatchJson(@Nullable JsonElement result);
    }

    /**
     * 这里是Native注册到Bridge中的方法
     *
     * @param <DATA> 是响应Web层的operator时data字段
     */
    interface BridgeMethod<DATA> {

        /**
         * 这里Native将会响应Web的operator，并且根据data数据传递进行信息处理。 在有需要回复Web端的请求的场景里，底层Sdk会把Operator表示的BridgeMethod回调BridgeCallback对象传递给我们
         *
         * @param data     消息数据
         * @param callback 消息回调
         */
        void invoke(DATA data, BridgeCallback callback);
    }

    /**
     * 这里处理同步消息的懒人的实现
     *
     * @param <DATA> 响应Web数据data字段
     */
    abstract class SyncBridgeHandler<DATA> implements NativeBridge.BridgeMethod<DATA> {

        /**
         * Builds the result on the calling thread and replies immediately. A null result is passed
         * through to dispatchJson as is.
         */
        @Override
        public final void invoke(final DATA data, final BridgeCallback callback) {
            final JsonElement result = buildResult(data);
            callback.dispatchJson(result);
        }

        @Nullable
        public abstract JsonElement buildResult(DATA data);
    }

    /**
     * 这里处理异步消息的懒人的实现,因为是异步了，所以通过{@link #invoke(Object, BridgeCallback)} 进入到本实现之后，可以对异步的场景进行回复
     *
     * @param <DATA> 响应Web数据data字段
     */
    abstract class AsyncBridgeHandler<DATA> implements NativeBridge.BridgeMethod<DATA> {

        /**
         * Posts buildResult to the main thread, where the handlers show their views and dialogs;
         * the reply is sent from there.
         */
        @Override
        public final void invoke(final DATA data, final BridgeCallback callback) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    final JsonElement result = buildResult(data);
                    callback.dispatchJson(result);
                }
            });
        }

        public abstract JsonElement buildResult(DATA data);
    }

    /**
     * 提供 RNBridgeService 的接口
     */
    interface RNBridgeProvider {

        RNBridgeService getRNBridgeService();
    }

}
