/*
 * Stores one in-app purchase record for Realm under its order id, with a receipt and a transaction
 * id, all three required non-null strings. Accessors pair up as P0/K for orderId, A1/o1 for
 * transactionReceipt and y0/q0 for transactionId, and toString reads through those getters.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class IapTransaction extends RealmObject {

  @PrimaryKey
  @Required
  private String orderId;
  @Required
  private String transactionReceipt;
  @Required
  private String transactionId;

  public IapTransaction() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  @Override
  public String toString() {
    return "IAPTransaction{" +
        "orderId='" + K() + '\'' +
        ", transactionReceipt='" + o1() + '\'' +
        ", transactionId='" + q0() + '\'' +
        '}';
  }

  public void P0(String const_orderId) {
    orderId = const_orderId;
  }

  public String K() {
    return orderId;
  }

  public void A1(String const_transactionReceipt) {
    transactionReceipt = const_transactionReceipt;
  }

  public String o1() {
    return transactionReceipt;
  }

  public void y0(String const_transactionId) {
    transactionId = const_transactionId;
  }

  public String q0() {
    return transactionId;
  }
}
