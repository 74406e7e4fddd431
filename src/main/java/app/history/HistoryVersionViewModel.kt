/*
 * Loads a document's major history versions from the editor API and exposes them as LiveData.
 * loadHistory builds the request, observes the response on the main thread and writes it to
 * historyVersions. Each subscription is kept in compositeDisposable, which onCleared disposes.
 */
package app.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.EditorApi
import com.evtedor.app.contract.NetService
import com.evtedor.app.editor.bean.GetHistoryVersionRequest
import com.evtedor.app.editor.bean.HistoryVersionBean
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent.get

class HistoryVersionViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    // 异步结果通过lifecycle提供
    private val historyVersions = MutableLiveData<List<HistoryVersionBean>>()
    val historyList: LiveData<List<HistoryVersionBean>> = historyVersions

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * 获取文档的版本历史列表
     */
    fun loadHistory(docId: String) {
        val disposable = RequestUtils.createSingleRequest(
            get(NetService::class.java).createApi(EditorApi::class.java)
                .getHistoryVersions(
                    GetHistoryVersionRequest(
                        documentId = docId
                    )
                )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                val items = res?.majorVersions?.takeIf { it.isNotEmpty() } ?: emptyList()
                // A null response, a null list and an empty list all publish emptyList(), so
                // observers never receive null.
                historyVersions.value = items
            }, {
                // Errors also publish an empty list, so observers see a failed load the same as a
                // document with no versions.
                historyVersions.value = emptyList()
            })
        compositeDisposable.add(disposable)
    }
}
