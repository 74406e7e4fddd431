/*
 * Handles a bridge request to delete an order by running a MultiTaskRunnable on the database
 * thread, once an order id is present.
 */
package collaborative.handlers;

import android.text.TextUtils;
import android.util.Log;

import app.database2.DatabaseManager;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.OrderDataEntity;

import docmeta.ops.MultiTaskRunnable;

import io.reactivex.internal.observers.g_2;

/**
 * Rn端订单交易-删除订单
 *
 **/
public final class DeleteOrderHandler extends RNBridgeService.RequestHandler<OrderDataEntity> {

    @Override
    public void handle(OrderDataEntity param, RNBridgeService.ResponseCallback callback) {
        // A null entity and an empty order id are both rejected before any database work.
        if (param == null || TextUtils.isEmpty(param.getOrderId())) {
            Log.w("DeleteOrderData", "param is null or orderId is null");
            callback.onError("param is null or orderId is null");
            return;
        }

        // ResultCallback kind 1 replies "success"; kind 2 logs the throwable and replies with its
        // message.
        DatabaseManager.queryOnDatabaseThread(new MultiTaskRunnable(param, callback)).a(
                new g_2<>(new ResultCallback(callback, 1), new ResultCallback(callback, 2)));
    }

}
