package com.evtedor.rn.runtime.channel;

import com.facebook.react.bridge.Promise;

/**
 * js到native的消息通道
 */

public interface JSToNativeMessageChannel {

    /**
     * 收到js消息
     * @param jsMessage js消息，协议结构为={"messageId":"123456", "businessType":"abc", "message":{"body":"xxx", "status":0}}
     * @param promise js有回调时，此对象才不为空
     */
    void receiveJSMessage(String jsMessage, Promise promise);

    /**
     * Same as the two-argument form, for JS messages that expect no callback.
     */
    void receiveJSMessage(String jsMessage);

    /**
     * 添加js消息监听器
     */
    void addJSMessageListener(JSMessageListener listener);
 
    /**
     * 移除js消息监听器
     */
    void removeJSMessageListener(JSMessageListener listener);

    /**
     * 销毁所有数据，因为其不再使用
     */
    void destroy();

    /**
     * js消息监听器内部接口
     */
    interface JSMessageListener {

        /**
         * 收到js消息
         */
        void onReceiveJSMessage(String message, Promise promise);
    }
}
