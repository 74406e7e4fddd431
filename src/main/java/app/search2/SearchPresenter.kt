/*
 * Runs keyword search for a SearchView. bindSearchObservable debounces the typed text, switches to
 * a search for the newest keywords and shows each outcome on the main thread. Each search fetches
 * the account, then queries the network when connected with a non-anonymous account, and otherwise
 * the local database. The response becomes a flat list of folder beans followed by document beans,
 * with highlighted titles and summaries. Results and errors travel as Notification values, so a
 * failed search reaches showSearchResult as data and the keyword subscription stays alive for the
 * next input.
 */
package app.search2

import android.util.Log
import app.analytics2.TraceReporter
import app.report.KeywordHighlighter
import app.report.ListImageUrlFiller
import app.search.data.SearchDataRepository
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.list.R
import com.evtedor.app.list.search.SearchException
import com.evtedor.app.list.search.SearchView
import com.evtedor.app.list.search.bean.SearchDataResponse
import com.evtedor.app.list.search.bean.SearchDataResponseV2
import com.evtedor.app.list.search.bean.SearchParams
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import list.presenter.BaseListPresenter
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class SearchPresenter constructor(
    netService: EnvironmentProvider,
    private val connectionService: ConnectionService,
    private val teaLogService: StatisticsService,
    private val accountService: AccountService,
    titlePlaceHolder: String
) : BaseListPresenter<SearchView>() {


    companion object {

        private const val TAG = "SearchPresenter"

        /**
         * Tracks a click_search page event for every outcome, including empty keywords. A list is
         * shown as a normal result. SearchException, which observeSearch produces for empty
         * keywords, shows an empty list with the flag set to true. Any other error goes to onError
         * with its message.
         */
        fun showSearchResult(
            presenter: SearchPresenter,
            result: Notification<List<Any>>
        ) {
            presenter.teaLogService.trackPage("click_search", hashMapOf("location" to "search_tab"))
            if (result.isOnNext) {
                presenter.view.updateSearchResult(result.value as List<Any>, false)
            } else if (result.isOnError) {
                if (result.error is SearchException) {
                    presenter.view.updateSearchResult(emptyList(), true)
                } else {
                    presenter.view.onError(result.error?.message)
                }
            }

        }
    }

    private val searchRepository = SearchDataRepository(netService, titlePlaceHolder)
    /**
     * The current keyword subscription, kept so that a rebind can dispose the old one.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Rebinding disposes the previous subscription first, so only one keyword stream drives the
     * view.
     */
    fun bindSearchObservable(searchObservable: Observable<String>) {
        if (searchDisposable != null) {
            searchDisposable!!.dispose()
        }
        // debounce emits on the main thread only after 100 ms without new text, and
        // distinctUntilChanged then drops a repeat of the last searched text. LATEST keeps only
        // the newest keywords under backpressure, and switchMap drops an in-flight search once
        // newer keywords arrive.
        searchObservable
            .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                observeSearch(this, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showSearchResult(this, it)
            }
            .also { searchDisposable = it }
            .also { addDisposable(it) }
    }

    override fun refreshData() {
        Log.d(TAG, "refreshData ")
    }

    /**
     * Empty keywords short-circuit to a SearchException notification, with no loading indicator
     * and no account fetch. Otherwise this runs on the main thread, where debounce emits, so
     * showLoading can touch the view.
     */
    private fun observeSearch(
        presenter: SearchPresenter,
        keywords: String
    ): Publisher<Notification<List<Any>>> {
        Log.d(TAG, "observeSearch  keywords = ($keywords) length = ${keywords.length}")
        return if (keywords.isEmpty()) {
            Flowable.just(Notification.createOnError<List<Any>>(SearchException()))
        } else {
            presenter.view.showLoading()
            TraceReporter.INSTANCE.trace("search")
            // The search uses folder id "0" and is sorted by time.
            val params = SearchParams().apply {
                folderId = "0"
                this.keywords = keywords
                sort = "time"
            }
            // Errors from the account fetch or the search become onError notifications here,
            // inside switchMap, so they do not end the outer stream. Mapping happens on the io
            // scheduler, and bindSearchObservable moves the result back to the main thread.
            presenter.accountService.fetchAccount().toFlowable()
                .flatMap { searchWithAccount(presenter, params, keywords, it) }
                .observeOn(Schedulers.io())
                .map(ListNotificationMapper)
                .onErrorReturn(ErrorNotificationMapper)
        }

    }

    /**
     * Chooses the network only when connected and the account is not an isMubuAnonymUser account;
     * otherwise it searches the local database, whose list builder uses the keywords carried in
     * the response instead of the argument.
     */
    fun searchWithAccount(
        presenter: SearchPresenter,
        params: SearchParams,
        keywords: String,
        account: AccountService.Account
    ): Publisher<List<Any>> {

        return if (presenter.connectionService.networkState.isConnected() && !AccountService.Account.isMubuAnonymUser(presenter.view.getService(InfoProvideService::class.java),
                account)) {
            presenter.searchRepository.searchFromNet(params)
                .map { buildSearchListV2(presenter, keywords, it) }
        } else {
            presenter.searchRepository.searchFromDb(params)
                .map { buildFolderAndDocumentList(presenter, it) }
        }
    }

    /**
     * Deleted folders and documents are dropped, and the list holds folders before documents. The
     * same bean objects are then filled in place, so entries already added see the image urls,
     * keywords and highlights.
     */
    private fun buildFolderAndDocumentList(
        presenter: SearchPresenter,
        result: SearchDataResponse
    ): List<Any> {
        val dataList = ArrayList<Any>()

        val searchDocumentBeans = result.documentBeanList
            .filter { !it.deletedBoolean }
        val searchFolderBeans = result.folderBeanList
            .filter { !it.deletedBoolean }
        // Highlights use the keywords returned with the response, not the typed text.
        val keywords = result.keywords

        if (searchFolderBeans.isNotEmpty()) {
            dataList.addAll(searchFolderBeans)
        }

        if (searchDocumentBeans.isNotEmpty()) {
            dataList.addAll(searchDocumentBeans)
        }

        // Only folders get image urls.
        ListImageUrlFiller.fillImageUrls(presenter.listService, searchFolderBeans)

        for (searchFolderBean in searchFolderBeans) {
            searchFolderBean.keywords = keywords
            searchFolderBean.highlightTitleSpannableStr = KeywordHighlighter.highlightKeyword(
                presenter.view.context,
                searchFolderBean.name, keywords,
                R.color.list_search_highlight_title_color
            )
        }

        for (searchDocumentBean in searchDocumentBeans) {
            searchDocumentBean.keywords = keywords
            // The title highlight is built from name, and only when highlightName is non-null.
            if (searchDocumentBean.highlightName != null) {
                searchDocumentBean.highlightTitleSpannableStr = KeywordHighlighter
                    .highlightKeyword(
                        presenter.view.context, searchDocumentBean.name,
                        keywords, R.color.list_search_highlight_title_color
                    )
            }

            // The content highlight is built from highlightSummary itself.
            if (searchDocumentBean.highlightSummary != null) {
                searchDocumentBean.highlightContentSpannableStr = KeywordHighlighter
                    .highlightKeyword(
                        presenter.view.context, searchDocumentBean.highlightSummary!!,
                        keywords, R.color.list_search_highlight_content_color
                    )
            }
        }
        return dataList
    }


    /**
     * Gives the same output shape as the database path but from V2 network models: null folder or
     * document lists count as empty, nothing is filtered for deletion, and highlights use the
     * keywords argument.
     */
    fun buildSearchListV2(
        presenter: SearchPresenter,
        keywords: String,
        result: SearchDataResponseV2
    ): List<Any> {
        val dataList = ArrayList<Any>()

        val searchDocumentBeans = result.documents?.map { it.toSearchDocumentBean() }
        val searchFolderBeans = result.folders?.map { it.toSearchFolderBean() }

        if (searchFolderBeans != null && searchFolderBeans.isNotEmpty()) {
            dataList.addAll(searchFolderBeans)
        }

        if (searchDocumentBeans != null && searchDocumentBeans.isNotEmpty()) {
            dataList.addAll(searchDocumentBeans)
        }

        // Null folders are passed as an empty list, so the filler always receives a list.
        ListImageUrlFiller.fillImageUrls(presenter.listService, searchFolderBeans ?: emptyList())

        searchFolderBeans?.forEach {
            it.keywords = keywords
            it.highlightTitleSpannableStr = KeywordHighlighter.highlightKeyword(
                presenter.view.context,
                it.name, keywords,
                R.color.list_search_highlight_title_color
            )
        }

        if (searchDocumentBeans != null && searchDocumentBeans.isNotEmpty()) {
            searchDocumentBeans.forEach {
                it.keywords = keywords
                if (it.highlightName != null) {
                    it.highlightTitleSpannableStr = KeywordHighlighter
                        .highlightKeyword(
                            presenter.view.context, it.name,
                            keywords, R.color.list_search_highlight_title_color
                        )
                }

                if (it.highlightSummary != null) {
                    it.highlightContentSpannableStr = KeywordHighlighter
                        .highlightKeyword(
                            presenter.view.context, it.highlightSummary!!,
                            keywords, R.color.list_search_highlight_content_color
                        )
                }
            }
        }

        return dataList
    }




}
