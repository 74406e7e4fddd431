/*
 * Requests account preferences through AccountApi and holds the subscription until the ViewModel
 * is cleared. Both callbacks are empty, so the response is discarded and nothing is exposed to
 * callers.
 */
package app.history

import androidx.lifecycle.ViewModel
import errorhandling.ErrorConsumer
import app.setting.api.AccountApi
import com.evtedor.app.contract.NetService
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent.get

class PayViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun requestPay() {
        val disposable = RxCollectUtils.collectList(
            get(NetService::class.java).createApi(AccountApi::class.java)
                .getPreferences()
        )
            .subscribe({
            },
                object : ErrorConsumer() {
                    override fun onError(e: Throwable?) {
                    }
                })
        // Each call adds another subscription, and all of them are released together in onCleared.
        compositeDisposable.add(disposable)
    }
}
