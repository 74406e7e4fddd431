/*
 * Reads stored in-app purchase transactions for React Native: all of them, or only those with a
 * given order id. Each record is copied into an OrderDataEntity holding its order id, receipt and
 * transaction id, and the list is returned through the response callback.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.IAPTransaction
import com.evtedor.app.util.Log

/**
 * desc   : 获取支付订单相关数据
 */
class GetOrderDataHandler : RNBridgeService.RNRequestHandler<OrderDataEntity>() {

    companion object {
        const val TAG = "GetOrderDataHandler"
    }

    override fun handleJSRequest(param: OrderDataEntity?, rnMessageResponse: RNBridgeService.RNMessageResponse?) {

        if (param == null) {

            Log.w("DeleteOrderData", "param is null")

            rnMessageResponse?.onError("param is null")

            return
        }

        DataBaseManage.createSingle {
            var data = it.where(IAPTransaction::class.java)
            // A null orderId leaves the query unfiltered, so every stored transaction is returned.
            if (param.orderId != null) {
                data = data.equalTo("orderId", param.orderId)
            }
            val iapTransactions = data.findAll();
            // When nothing matches, this stays empty and is still reported through onSuccess, not
            // as an error.
            val entities = arrayListOf<OrderDataEntity>()
            // OrderDataEntity is built with arguments in the order: order id, receipt, transaction
            // id.
            iapTransactions.forEach {it->
                entities.add(OrderDataEntity(it.orderId, it.transactionReceipt, it.transactionId))
            }

            return@createSingle entities
        }.map {
            it.value
        }.subscribe({

            rnMessageResponse?.onSuccess(NativeResponse(it))

        }, {
            Log.e(TAG,it)

            rnMessageResponse?.onError(it.message)
        })
    }
}
