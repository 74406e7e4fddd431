/*
 * Turns a stream of typed query strings into search results shown by the view. Queries are
 * debounced and deduplicated, and only the newest one is searched. For each query an account
 * lookup decides between a server search and a local database search. The results are filtered,
 * ordered and highlighted on a computation thread, then delivered on the main thread. Results and
 * failures are wrapped as Notification values, so neither an empty query nor a failed search ends
 * the subscription, and later keystrokes still search.
 */
package com.evtedor.app.list.search.presenter

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.R
import com.evtedor.app.list.base.BaseListPresenter
import com.evtedor.app.list.search.EmptySearchException
import com.evtedor.app.list.search.ISearchMvpView
import com.evtedor.app.list.search.bean.SearchDataResponse
import com.evtedor.app.list.search.bean.SearchParams
import com.evtedor.app.list.search.model.SearchDataRepository
import com.evtedor.app.list.util.FolderTeaLog
import com.evtedor.app.list.util.assignImgUrlByImgId
import com.evtedor.app.list.util.SpannableStringUtil
import com.evtedor.app.util.Log

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.concurrent.TimeUnit

private const val TAG = "SearchPresenter"

/**
 * Passed to the search log call for every result the subscriber receives.
 */
private const val SEARCH_TAB = "search_tab"

class SearchPresenter(
        netService: NetService,
        val connectionService: ConnectionService,
        val teaLogService: AnalyticService,
        val accountService: AccountService,
        titlePlaceHolder: String
) : BaseListPresenter<ISearchMvpView>() {

    /**
     * Kept so that calling observeSearch again can dispose the previous pipeline before starting a
     * new one.
     */
    private var mExecSearchDisposable: Disposable? = null
    private val mSearchDataRepository: SearchDataRepository = SearchDataRepository(netService, titlePlaceHolder)

    /**
     * Only logs here; searches are driven by observeSearch, not by refreshes.
     */
    override fun refreshData() {
        Log.d(TAG, "refreshData ")
    }

    fun observeSearch(searchObservable: Observable<String>) {

        // Without this, two pipelines could both push results into the same view.
        mExecSearchDisposable?.let {
            it.dispose()
        }

        // Example: typing "a", "ab", "abc" within 100 ms each emits only "abc". Typing the same
        // text again after a pause is dropped by distinctUntilChanged. LATEST keeps the newest
        // query under backpressure, and switchMap abandons any search still running for an older
        // query.
        mExecSearchDisposable = searchObservable
                .debounce(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap {
                    // The debounce emits on the main thread, so this block, including
                    // view.loading, runs there.
                    Log.d(TAG, "observeSearch  keywords = ($it) length = ${it.length}")
                    if (it.isEmpty()) {
                        // An empty query skips the loading state and the search. It is sent as a
                        // value, not as a stream error, so the subscription survives.
                        return@switchMap Flowable.just(Notification.createOnError<List<BaseListItemBean>>(EmptySearchException()))
                    }
                    view.loading()
                    val searchParams = buildSearchParams(it)
                    // The source is chosen anew for each query, so changes in connectivity or
                    // login take effect on the next search.
                    return@switchMap accountService.findLoginUserSingle()
                            .toFlowable()
                            .flatMap { account ->
                                // Online, non-anonymous users search on the server; otherwise search the local database
                                if (connectionService.networkState.isConnected &&
                                        !AccountService.Account.isMubuAnonymUser(view.getService(InfoProvideService::class.java), account)) {
                                    mSearchDataRepository.searchFromNet(searchParams)
                                } else {
                                    mSearchDataRepository.searchFromDb(searchParams)
                                }
                            }
                            .observeOn(Schedulers.computation())
                            .map { dataResponse -> Notification.createOnNext(resolveResponse(dataResponse)) }
                            .onErrorReturn { throwable -> Notification.createOnError(throwable) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    FolderTeaLog.logSearch(teaLogService, SEARCH_TAB)
                    // The search log fires for every notification, including empty queries and
                    // errors.
                    if (result.isOnNext) {
                        view.refreshUi(result.value as List<BaseListItemBean>, false)
                    } else if (result.isOnError) {
                        val error = result.error
                        if (error is EmptySearchException) {
                            // An empty query clears the list, and true is passed as the second
                            // argument. Other errors send their message to the view, or "" when
                            // there is none.
                            view.refreshUi(Collections.emptyList(), true)
                        } else {
                            view.onError(result.error?.message ?: "")
                        }
                    }
                }

        // Hands the new subscription to add, alongside keeping it in the field.
        add(mExecSearchDisposable!!)
    }

    /**
     * Drops deleted items and puts folders before documents. For example, 2 folders (1 deleted)
     * and 3 documents give [folder, doc, doc, doc]. The beans are the same objects that were added
     * to the list, so the keyword and highlight fields set below show up in the returned list.
     */
    private fun resolveResponse(dataResponse: SearchDataResponse): List<BaseListItemBean> {

        val resultList = ArrayList<BaseListItemBean>()
        val documentList = dataResponse.documentBeanList.filter {
            !it.deletedBoolean
        }
        val folderList = dataResponse.folderBeanList.filter {
            !it.deletedBoolean
        }

        if (folderList.isNotEmpty()) {
            resultList.addAll(folderList)
        }

        if (documentList.isNotEmpty()) {
            resultList.addAll(documentList)
        }

        val keywords = dataResponse.keywords
        // Image URLs are assigned only to the folders that survived the filter.
        assignImgUrlByImgId(mListService, folderList)
        for (folderBean in folderList) {
            folderBean.keywords = keywords
            folderBean.highlightTitleSpannableStr = SpannableStringUtil.highlightKeyWordsInSpannable(view.getContext(), folderBean.name, keywords, R.color.list_search_highlight_title_color)
        }
        for (documentBean in documentList) {
            documentBean.keywords = keywords
            // A non-null highlightName only gates this step; the text actually highlighted is the
            // plain name.
            if (documentBean.highlightName != null) {
                documentBean.highlightTitleSpannableStr = SpannableStringUtil.highlightKeyWordsInSpannable(view.getContext(), documentBean.name, keywords, R.color.list_search_highlight_title_color)
            }
            if (documentBean.highlightSummary != null) {
                // The summary uses the content highlight colour, and the titles use the title
                // colour.
                documentBean.highlightContentSpannableStr = SpannableStringUtil.highlightKeyWordsInSpannable(view.getContext(), documentBean.highlightSummary!!, keywords, R.color.list_search_highlight_content_color)
            }

        }

        return resultList
    }


    /**
     * Only the keywords vary: every search asks for folder "0", sorted by "time".
     */
    private fun buildSearchParams(query: String): SearchParams {
        val searchParams = SearchParams()
        searchParams.folderId = "0"
        searchParams.keywords = query
        searchParams.sort = "time"
        return searchParams
    }

}
