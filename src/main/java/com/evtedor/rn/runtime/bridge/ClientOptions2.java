package com.evtedor.rn.runtime.bridge;

/**
 * RN 配置
 */
@SuppressWarnings("unused")
public class ClientOptions2 {
}
