package com.evtedor.rn.runtime.channel;

/**
 * native到js的消息通道
 */

public interface NativeToJSMessageChannel {

    /**
     * 发送消息给rn
     */
    void sendMessage(String message);

    /**
     * 收到rn的响应消息
     * @param responseMessage rn响应消息，协议结构为= {"messageId":"123456", "businessType":"abc", "message":{"body":"xxx", "status":0}}
     */
    void receiveResponseMessage(String responseMessage);

    /**
     * 添加rn消息监听器
     */
    void addResponseMessageListener(ResponseMessageListener listener);

    /**
     * 移除rn消息监听器
     */
    void removeResponseMessageListener(ResponseMessageListener listener);

    /**
     * 销毁所有数据，因为其不再使用
     */
    void destroy();

    /**
     * rn消息监听器内部接口
     */
    interface ResponseMessageListener {

        /**
         * 收到来自rn的响应消息
         */
        void onReceiveResponseMessage(String message);
    }
}
