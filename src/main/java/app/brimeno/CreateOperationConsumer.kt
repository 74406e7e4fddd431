/*
 * Routes one subscription result to fragment behavior chosen by the type code fixed at
 * construction. 0 sends a CreateFileJSBody to createDocument, and 2 sends a String to
 * forwardQuery. Type 1 and every other value show the unknown-error toast and log the Throwable,
 * differing only in the log message.
 */
package app.brimeno

import android.util.Log
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import com.evtedor.app.list.R
import functional.Consumer2
import app.widgets.CustomToast

/**
 * 订阅回调的分发消费者。
 *
 * @param type 行为标记：0=createDocument, 1=createDocument 失败, 2=forwardQuery, 其他=createFolder 失败
 */
class CreateOperationConsumer(
    val owner: BrimeNoFragment,
    val type: Int
) : Consumer2<Any> {

    override fun accept(param: Any?) {
        // The param is cast without a check, so the type code must match what the stream emits; a
        // mismatch throws ClassCastException.
        when (type) {
            0 -> {
                owner.createDocument(param as CreateFileJSBody)
            }
            1 -> {
                CustomToast.showFailed(owner.context, owner.context?.getText(R.string.MubuNative_Exception_UnknownError))
                Log.e("BrimeNoFragment", "createDocument error", param as Throwable)
            }
            2 -> {
                owner.forwardQuery(param as String)
            }
            else -> {
                CustomToast.showFailed(owner.context, owner.context?.getText(R.string.MubuNative_Exception_UnknownError))
                Log.e("BrimeNoFragment", "createFolder error ", param as Throwable)
            }
        }
    }
}
