/*
 * Makes a fresh BridgeMessage for each incoming JS message.
 */
package com.evtedor.rn.runtime.bridge;

import androidx.annotation.NonNull;

public interface MessageFactory<T extends BridgeMessage> {
    @NonNull
    T create();
}
