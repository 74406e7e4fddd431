/*
 * Immutable holder for three nullable order strings, set in the constructor and read through
 * getters.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class OrderDataEntity {
    @Nullable
    private final String orderId;
    @Nullable
    private final String transactionId;
    @Nullable
    private final String transactionReceipt;

    /**
     * The parameter order differs from the field order, with the receipt second and the
     * transaction id third. All three are Strings, so swapping them at a call site still compiles
     * and goes unnoticed.
     */
    public OrderDataEntity(@Nullable String orderId, @Nullable String transactionReceipt, @Nullable String transactionId) {
        this.orderId = orderId;
        this.transactionReceipt = transactionReceipt;
        this.transactionId = transactionId;
    }

    @Nullable
    public final String getOrderId() {
        return orderId;
    }

    @Nullable
    public final String getTransactionId() {
        return transactionId;
    }

    @Nullable
    public final String getTransactionReceipt() {
        return transactionReceipt;
    }
}
