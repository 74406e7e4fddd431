/*
 * Records one in-app purchase as a Realm object keyed by its order id, holding the receipt string
 * and the transaction id; all three strings are Required, so Realm rejects null for any of them.
 */
package com.evtedor.app.database.filemeta.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class IAPTransaction extends RealmObject {

    public static final String ORDER_ID = "orderId";

    @PrimaryKey
    @Required
    private String orderId;
    @Required
    private String transactionReceipt;
    @Required
    private String transactionId;

    /**
     * Realm needs a public no-argument constructor to build instances; it leaves all three fields
     * null, so they must be set before the object is stored.
     */
    public IAPTransaction() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    public void setTransactionReceipt(final String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "IAPTransaction{" +
                "orderId='" + orderId + '\'' +
                ", transactionReceipt='" + transactionReceipt + '\'' +
                ", transactionId='" + transactionId + '\'' +
                '}';
    }
}
