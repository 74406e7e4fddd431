package com.evtedor.rn.runtime.bridge;

import androidx.annotation.Keep;

@Keep
public class BaseJSRequest {
    public static final int NO_TIMEOUT = -1;
    protected String businessKey = "";
    protected String requestId = "";
    /**
     * 请求内容
     */
    protected String requestMessage = "";

    /**
     * 请求发送时间
     */
    protected long startTime = 0;

    /**
     * connect timeout ms, if timeout will be equal {@link #NO_TIMEOUT}
     * use the time from client
     */
    private long mConnectTimeout = NO_TIMEOUT;

    /**
     * read timeout ms, if timeout will be equal {@link #NO_TIMEOUT}
     * use the time from client
     */
    private long mReadTimeout = NO_TIMEOUT;

    public String getBusinessKey() {
        return businessKey;
    }

    public long getConnectTimeout() {
        return mConnectTimeout;
    }

    public long getRNSendTime() {
        return startTime;
    }

    public long getReadTimeout() {
        return mReadTimeout;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public void setBusinessKey(String bridgeKey) {
        this.businessKey = bridgeKey;
    }

    /**
     * 设置链接建立超时时间
     *
     * @param connectTimeout unit ms
     */
    public void setConnectTimeout(long connectTimeout) {
        mConnectTimeout = connectTimeout;
    }

    /**
     * 设置读取数据超时时间
     *
     * @param readTimeout unit ms, -1 to use the client's timeout
     */
    public void setReadTimeout(long readTimeout) {
        mReadTimeout = readTimeout;
    }


    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    @Override
    public String toString() {
        return "BaseJSRequest[" + "requestMessage= " + requestMessage + " requestId= " + requestId + " businessKey= "
                + businessKey + "]";
    }
}
