/*
 * Pairs an api name with a parameter of type T, the form RNBridgeService.sendMessage takes.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.Keep;

@Keep
public class NativeMessage<T> {

    public String api;
    public T param;
    
    public NativeMessage(String api, T param) {
        this.api = api;
        this.param = param;
    }
}
