/*
 * Supplies search results as a Flowable of SearchDataResponse from one of two sources: a remote
 * search API created through NetService, or the local ListDataManager queried by keywords. Both
 * paths put the request's keywords on the response, so callers get the same shape of result and
 * can highlight matches whichever source answered.
 */
package com.evtedor.app.list.search.model

import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.list.api.SearchRequestService
import com.evtedor.app.list.db.ListDataManager
import com.evtedor.app.list.search.bean.SearchDataResponse
import com.evtedor.app.list.search.bean.SearchDocumentBean
import com.evtedor.app.list.search.bean.SearchFolderBean
import com.evtedor.app.list.search.bean.SearchParams
import com.evtedor.app.util.Log

import io.reactivex.Flowable

private const val TAG = "SearchDataRepository"

class SearchDataRepository(
        private val mNetService: NetService,
        private val titlePlaceHolder: String
) {

    /**
     * The local store is built per repository instance, using the placeholder title given to the
     * constructor.
     */
    private val mListDataManager: ListDataManager = ListDataManager(titlePlaceHolder)

    fun searchFromNet(searchParams: SearchParams): Flowable<SearchDataResponse> {
        Log.i(TAG, "searchFromNet ")
        // The API result passes through NetDataTransformer first. The map then replaces the
        // response's keywords with the ones from the request.
        return mNetService.createApi(SearchRequestService::class.java)
                .doSearch(searchParams)
                .compose(NetDataTransformer())
                .map { dataResponse ->
                    dataResponse.keywords = searchParams.keywords
                    dataResponse
                }
    }

    fun searchFromDb(searchParams: SearchParams): Flowable<SearchDataResponse> {
        Log.i(TAG, "searchFromDb ")
        // The local query yields a pair of folder and document lists. toFlowable gives it the same
        // return type as searchFromNet, so the caller can pick either source inside one flatMap.
        return mListDataManager.queryWithKeywords(
                searchParams.keywords)
                .toFlowable()
                .map { buildSearchResponse(searchParams, it) }
    }

    /**
     * The pair's first element holds the folders and its second the documents; swapping them would
     * put each list in the wrong field.
     */
    private fun buildSearchResponse(searchParams: SearchParams,
                                    it: Pair<List<SearchFolderBean>, List<SearchDocumentBean>>): SearchDataResponse {

        val dataResponse = SearchDataResponse()
        dataResponse.keywords = searchParams.keywords
        dataResponse.documentBeanList = it.second
        dataResponse.folderBeanList = it.first
        return dataResponse
    }
}
