/*
 * Saves one in-app purchase transaction sent from React Native. An IAPTransaction is filled from
 * the request's order id, transaction id and receipt, then written with insertOrUpdate inside a
 * transaction. The outcome is reported through the response callback.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import android.text.TextUtils
import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.IAPTransaction
import com.evtedor.app.util.Log

/**
 * desc   :  保存支付订单相关数据
 */
class SaveOrderDataHandler : RNBridgeService.RNRequestHandler<OrderDataEntity>() {

    companion object{
        const val TAG = "SaveOrderDataHandler"
    }

    override fun handleJSRequest(param: OrderDataEntity?, rnMessageResponse: RNBridgeService.RNMessageResponse?) {

        // All three fields must be non-empty; if any one is missing, the whole request is rejected
        // with the same message and nothing is written.
        if (param == null
                || TextUtils.isEmpty(param.orderId)
                || TextUtils.isEmpty(param.transactionId)
                ||TextUtils.isEmpty(param.transactionReceipt)) {

            Log.w("DeleteOrderData", "param is null")

            rnMessageResponse?.onError("param is null")

            return
        }

        val iapTransaction = IAPTransaction().apply {
            this.orderId = param.orderId
            this.transactionId = param.transactionId
            this.transactionReceipt = param.transactionReceipt
        }

        DataBaseManage.createSingle<Unit> {
            it.executeTransaction {
                // insertOrUpdate updates an existing record with the same primary key instead of
                // adding a second one.
                it.insertOrUpdate(iapTransaction)
            }

        }.subscribe({

            // Success returns the fixed "success" body; any database error goes to the branch
            // below with its message.
            rnMessageResponse?.onSuccess(NativeResponse("success"))

        }, {
            Log.e(TAG,it)

            rnMessageResponse?.onError(it.message)
        })
    }


}
