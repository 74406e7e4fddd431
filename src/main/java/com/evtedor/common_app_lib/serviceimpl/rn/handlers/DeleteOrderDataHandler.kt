/*
 * Deletes one stored in-app purchase transaction, looked up by order id, for a React Native
 * request. The result goes back through the response callback: "success", or the error's message.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import android.text.TextUtils
import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.IAPTransaction
import com.evtedor.app.util.Log

/**
 * desc   :  删除rn中 支付订单相关数据
 */
class DeleteOrderDataHandler : RNBridgeService.RNRequestHandler<OrderDataEntity>() {

    companion object {
        const val TAG = "DeleteOrderData"
    }

    override fun handleJSRequest(param: OrderDataEntity?, rnMessageResponse: RNBridgeService.RNMessageResponse?) {

        // A blank orderId is rejected before any database work, so no lookup is run with an empty
        // id.
        if (param == null || TextUtils.isEmpty(param.orderId)) {

            Log.w(TAG, "param is null or orderId is null")

            rnMessageResponse?.onError("param is null or orderId is null")

            return
        }

        DataBaseManage.createSingle<Any?> {
            val iapTransaction =
                    it.where(IAPTransaction::class.java).equalTo("orderId", param.orderId).findFirst()

            if (iapTransaction == null) {

                Log.w(TAG, "orderId: ${param.orderId} is not exist")

                // Throwing here routes control to the subscribe error branch, so an unknown order
                // reaches the caller as onError("order not exist") instead of success.
                throw IllegalStateException("order not exist")
            }

            // Only the delete runs inside the write transaction; the lookup above runs outside it.
            it.executeTransaction { _ ->

                iapTransaction.deleteFromRealm()
            }

        }.subscribe({

            rnMessageResponse?.onSuccess(NativeResponse("success"))

        }, {
            Log.e(TAG,it)

            rnMessageResponse?.onError(it.message)
        })


    }
}
