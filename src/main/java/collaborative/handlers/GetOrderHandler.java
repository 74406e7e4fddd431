/*
 * Handles a bridge request to read orders: ActionHandler runs on the database thread, and its
 * result is combined with ListValueMapper.INSTANCE before it reaches the callbacks.
 */
package collaborative.handlers;

import android.util.Log;

import app.database2.DatabaseManager;
import app.account.ActionHandler;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.OrderDataEntity;

import io.reactivex.internal.observers.g_2;
import io.reactivex.internal.operators.single.l_2;

/**
 * Rn端订单交易-获取订单
 *
 **/
public final class GetOrderHandler extends RNBridgeService.RequestHandler<OrderDataEntity> {

    @Override
    public void handle(OrderDataEntity param, RNBridgeService.ResponseCallback callback) {
        // Only a null entity is rejected; an empty order id is passed on.
        if (param == null) {
            Log.w("DeleteOrderData", "param is null");
            callback.onError("param is null");
            return;
        }
        // Kind 4 casts its result to a List and replies with it, so the value reaching it must be
        // a List. Kind 5 logs and replies with the error message.
        new l_2<>(DatabaseManager.queryOnDatabaseThread(new ActionHandler(param)), ListValueMapper.INSTANCE).a(
                new g_2<>(new ResultCallback(callback, 4), new ResultCallback(callback, 5)));
    }

}
