/*
 * Loads folder cover lists from the network and keeps the last response in an AppSettingsManager
 * store named cover_response_local_cache. fetchCoverList builds the FolderCoverApi service,
 * subscribes on the EventBus IO scheduler and maps results through a SwitchFunction bound to this
 * repository. saveCoverResponse writes a response under the cache key and returns it unchanged, so
 * the call can sit inside a chain. getCachedCoverList reads the stored response back from the same
 * key.
 */
package app.list.cover

import net.ellazo.FolderCoverApi
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils
import com.evtedor.app.list.foldercover.beans.CoverResponse
import app.dispatch3.SwitchFunction
import observable.ResponseObservable
import rx.EventBus
import com.evtedor.app.util.appconfig.AppSettingsManager

/**
 * 与网络及 AppSettingsManager 缓存通信的仓库类。
 */
class CoverListRepository(private val netService: EnvironmentProvider) {

    private val cache: AppSettingsManager = AppSettingsManager(CACHE_NAME)

    fun fetchCoverList(): ResponseObservable<CoverResponse> {
        return RxCollectUtils.collectList(
            netService
                .createService(FolderCoverApi::class.java)
                .folderCover
        )
            .subscribeOn(EventBus.ioScheduler())
            .map(SwitchFunction(this))
    }

    fun getCachedCoverList(): CoverResponse? {
        return cache.getObject(KEY_COVER_LIST_CACHE, CoverResponse::class.java)
    }

    fun saveCoverResponse(coverResponse: CoverResponse): CoverResponse {
        cache.putObject(KEY_COVER_LIST_CACHE, coverResponse)
        return coverResponse
    }

    companion object {
        private const val CACHE_NAME = "cover_response_local_cache"
        private const val KEY_COVER_LIST_CACHE = "KEY_COVER_LIST_CACHE_V2"
    }
}
