/*
 * Handles a bridge request to save an in-app purchase. The order id, transaction id and receipt
 * are copied into an IapTransaction, which an OrderTransaction writes on the database thread.
 */
package collaborative.handlers;

import android.text.TextUtils;
import android.util.Log;

import app.data.model.IapTransaction;
import app.database2.DatabaseManager;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.OrderDataEntity;

import io.reactivex.internal.observers.g_2;

/**
 * Rn端订单交易-保存交易
 *
 **/
public final class SaveOrderHandler extends RNBridgeService.RequestHandler<OrderDataEntity> {

    @Override
    public void handle(OrderDataEntity param, RNBridgeService.ResponseCallback callback) {
        // All three fields must be non-empty; if any one is missing, the reply is the same "param
        // is null" error.
        if (param == null || TextUtils.isEmpty(param.getOrderId()) ||
                TextUtils.isEmpty(param.getTransactionId()) ||
                TextUtils.isEmpty(param.getTransactionReceipt())) {
            Log.w("DeleteOrderData", "param is null");
            callback.onError("param is null");
            return;
        }
        // Only these three fields are copied from the entity.
        IapTransaction iap = new IapTransaction();
        iap.setOrderId(param.getOrderId());
        iap.setTransactionId(param.getTransactionId());
        iap.setTransactionReceipt(param.getTransactionReceipt());

        // Kind 6 replies "success". Kind 7 has no case of its own, so it takes the default path,
        // which logs and replies with the error message.
        DatabaseManager.queryOnDatabaseThread(new OrderTransaction(iap, 1)).a(
                new g_2<>(new ResultCallback(callback, 6), new ResultCallback(callback, 7)));
    }

}
