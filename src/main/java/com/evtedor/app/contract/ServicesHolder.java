package com.evtedor.app.contract;

/**
 * 服务注册器
 */
public interface ServicesHolder {

    <T> T getService(Class<T> clz);
}
