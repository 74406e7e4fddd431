/*
 * Fetches the folder cover list from the network and keeps the latest response in local settings
 * storage under one key. The last result can then be read back synchronously. The network Flowable
 * writes each response to disk before passing it downstream, and tryGetCoverListFromDisk reads
 * that same entry.
 */
package com.evtedor.app.list.foldercover.model

import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.list.api.FolderCoverListApi
import com.evtedor.app.list.foldercover.beans.CoverResponse
import com.evtedor.app.util.appconfig.AppSettingsManager
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class FolderCoverRepository(netService: NetService) {

    private val mNetService: NetService = netService
    private val mAppSettingsManager = AppSettingsManager("cover_response_local_cache")
    /**
     * 网络请求并缓存到本地的cover list Flowable
     * @return 返回 Flowable
     */
    fun loadAndCacheCoverListFromNetFlowable(): Flowable<CoverResponse> {

        val coverListApi =
            mNetService.createApi<FolderCoverListApi>(FolderCoverListApi::class.java)
        // Everything after observeOn, including the disk write in map, runs on the io scheduler.
        // Each emission overwrites the previous cached response.
        return coverListApi.getFolderCoverList()
            .compose(NetDataTransformer())
            .observeOn(Schedulers.io())
            .map { coverResponse ->
                mAppSettingsManager.putObject("KEY_COVER_LIST_CACHE_V2", coverResponse)
                coverResponse
            }
    }

    /**
     * 尝试从本地拿cover list
     * @return 存在的话就返回CoverResponse，否则null
     */
    fun tryGetCoverListFromDisk(): CoverResponse? {
        return mAppSettingsManager.getObject("KEY_COVER_LIST_CACHE_V2",
            CoverResponse::class.java)
    }

    /**
     * Same stream as loadAndCacheCoverListFromNetFlowable, so preloading also refreshes the disk
     * cache. Despite the nullable type, it does not return null here.
     */
    fun preLoadCoverListFromNetFlowable():
            Flowable<CoverResponse>? {
        return loadAndCacheCoverListFromNetFlowable()
    }
}
