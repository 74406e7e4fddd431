/*
 * Loads folder cover templates for a TemplateListView. It uses the repository's cached response
 * when there is one, or else fetches from the network. The response is converted to
 * TemplateItemEntity lists on a computation thread and delivered on the main thread to
 * showTemplates, or to showEmptyView on any error.
 */
package folder.cover

import android.content.res.Resources
import android.util.Log
import app.list.cover.CoverListRepository
import app.list.foldercover.TemplateListView
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.list.foldercover.beans.CoverResponse
import concurrency.EventBus
import io.reactivex.internal.operators.flowable.FlowableJust
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.android.schedulers.AndroidSchedulers
import mvp.BasePresenter

class FolderCoverPresenter(netService: EnvironmentProvider) : BasePresenter<TemplateListView>() {
    private val coverRepository: CoverListRepository = CoverListRepository(netService)
    
    /**
     * Runs on the main thread, after the observeOn in loadFolderCovers.
     */
    fun handleCoverListSuccess(templates: List<TemplateItemEntity>) {
        view.showTemplates(templates)
        Log.i("FolderCoverPresenter", "getFolderCoverList: success")
    }
    
    fun handleCoverListError(throwable: Throwable) {
        view.showEmptyView()
        Log.e("FolderCoverPresenter", "getFolderCoverList error", throwable)
    }
    
    fun loadFolderCovers(currentSelectedBgId: String, resources: Resources) {
        // A cached list skips the network entirely and is emitted once.
        val cachedCoverList = coverRepository.getCachedCoverList()
        val wrapped = if (cachedCoverList != null) {
            Log.i("FolderCoverPresenter", "getFolderCoverList use local cache data")
            FlowableJust(cachedCoverList)
        } else {
            Log.i("FolderCoverPresenter", "getFolderCoverList load from net")
            coverRepository.fetchCoverList()
        }
        
        // Both sources pass through buildTemplateEntities with the selected background id; a
        // failure in either the fetch or the conversion ends in handleCoverListError.
        val disposable = FlowableMap(wrapped.observeOn(EventBus.computation())) { response: CoverResponse ->
            coverRepository.buildTemplateEntities(response, resources, currentSelectedBgId)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { templates: List<TemplateItemEntity> ->
                this.handleCoverListSuccess(templates)
            }
        ) { throwable: Throwable ->
            this.handleCoverListError(throwable)
        }
        
        addDisposable(disposable)
    }
}
