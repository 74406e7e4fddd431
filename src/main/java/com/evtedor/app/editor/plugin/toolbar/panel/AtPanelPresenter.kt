/*
 * Runs the searches behind the mention panel and reports the results to its view. An @ search
 * fetches the current account id and then builds the document-reference request. It zips that
 * request with a tag search, merges the two into one list, and delivers the list on the main
 * thread. A # search collects hash tags into beans. Each search disposes the previous request of
 * the same kind before starting, onPause disposes both, and any failure falls back to the view's
 * empty result.
 */
package com.evtedor.app.editor.plugin.toolbar.panel

import android.text.TextUtils
import android.util.Log
import app.network.api.EditorApi
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.editor.bean.AtListParam
import com.evtedor.app.editor.bean.AtListResponse
import com.evtedor.app.editor.bean.TagListResponse
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils
import app.editor.plugin.WebPluginHost
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import mvp.BasePresenter

private const val TAG = "AtPanelPresenter"

class AtPanelPresenter(private val webHost: WebPluginHost) : BasePresenter<AtPanelView2>() {
    private var atSearchDisposable: Disposable? = null
    private var hashTagDisposable: Disposable? = null
    private var requestService: EditorApi =
        webHost.getService(EnvironmentProvider::class.java)
            .createService(EditorApi::class.java)

    /**
     * Cancels any search still in flight, so no result reaches the view after a pause.
     */
    override fun onPause() {
        if (atSearchDisposable != null) {
            atSearchDisposable!!.dispose()
        }
        if (hashTagDisposable != null) {
            hashTagDisposable!!.dispose()
        }
    }

    fun searchAt(searchWords: String?) {
        // 发送查询请求
        view.showLoading()

        // 取消上次的请求
        atSearchDisposable?.dispose()
        val atTagSingle = RequestUtils.createSingleRequest(
            requestService.getAtTags(searchWords)
        )
        // The account id has to be fetched before the document request can be built, so that
        // request is chained with flatMap rather than started in parallel.
        val atDocSingle = view.getService(AccountService::class.java)
            .fetchAccount().map(AccountIdFunction)
            .flatMap { userId -> buildAtRequest(searchWords, userId) }

        // zip emits only when both requests succeed. If either one fails, the whole search goes to
        // onSearchAtError.
        val disposable: Disposable = Single.zip(atTagSingle, atDocSingle,
            BiFunction<TagListResponse, AtListResponse, List<AtSearchBean>> { tagResponse, atResponse ->
                mergeSearchResult(searchWords, tagResponse, atResponse)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSearchAtSuccess(searchWords, it) }, { onSearchAtError(it) })

        atSearchDisposable = disposable
    }

    fun buildAtRequest(searchWords: String?, userId: Long): Single<AtListResponse> {
        val param = AtListParam()
        param.keywords = searchWords
        param.userId = userId
        // Scopes the reference search to the document currently open in the editor.
        param.docId = webHost.editorViewModel.documentInfo.docId
        return RequestUtils.createSingleRequest(requestService.searchRefers(param))
    }

    fun onSearchAtError(throwable: Throwable) {
        Log.e(TAG, "searchAtData error", throwable)
        view.showEmptyResult()
    }

    fun onSearchAtSuccess(searchWords: String?, atData: List<AtSearchBean>) {
        view.showSearchResult(searchWords, atData)
    }

    // 标签结果在前，文档结果插在第 4 个之后
    private fun mergeSearchResult(highlightText: String?, tagResponse: TagListResponse,
                                  atResponse: AtListResponse): List<AtSearchBean> {
        val result = convertTags(tagResponse.tags, "atTag")
        val docBeans = ArrayList<AtSearchBean>()
        val dataList = atResponse.list
        if (dataList != null) {
            for (datum in dataList) {
                // Spaces are removed only for the emptiness test, and the bean keeps the original
                // name. A name made only of spaces, such as "  ", becomes "" and the entry is
                // skipped.
                val docName = datum.docName?.replace(" ", "")
                // A "node" entry without a node, or a node with empty text, would give the adapter
                // nothing to display, so those entries are dropped.
                if (docName.isNullOrEmpty() || (datum.node == null && datum.type == "node")) {
                    continue
                }
                val node = datum.node
                if (node != null && TextUtils.isEmpty(node.text)) {
                    continue
                }
                val bean = AtSearchBean()
                bean.name = datum.docName
                bean.docId = datum.docId
                bean.type = "atDoc"
                bean.datum = datum
                // The adapter reads this from the datum to highlight matches in the node text.
                datum.highlightText = highlightText
                if (!TextUtils.isEmpty(highlightText)) {
                    bean.highlights = ArrayList()
                    // Collects every case-insensitive occurrence as a [start, end) pair. For
                    // example, "ab" in "abcAB" gives [0, 2] and [3, 5].
                    var index = bean.name.indexOf(highlightText!!, 0, true)
                    while (index >= 0) {
                        bean.highlights.add(listOf(index, highlightText.length + index))
                        val next = highlightText.length + index
                        if (next > bean.name.length) {
                            break
                        }
                        index = bean.name.indexOf(highlightText, next, true)
                    }
                }
                docBeans.add(bean)
            }
        }
        // With 7 tags the order is tags 0 to 3, then every document, then tags 4 to 6. With 4 tags
        // or fewer, the documents follow all the tags.
        if (result.size > 4) {
            result.addAll(4, docBeans)
        } else {
            result.addAll(docBeans)
        }
        return result
    }

    /**
     * Returns a mutable list so that mergeSearchResult can insert documents into it. A null tag
     * list yields an empty list.
     */
    fun convertTags(tags: List<TagListResponse.Tag>?, type: String): MutableList<AtSearchBean> {
        val beans = ArrayList<AtSearchBean>()
        if (tags == null) {
            return beans
        }
        val size = tags.size
        var i = 0
        // Keeps at most the first 10 tags. The server-supplied highlights are carried over
        // unchanged.
        while (i < size && i < 10) {
            val bean = AtSearchBean()
            bean.name = tags[i].tag
            bean.type = type
            bean.highlights = tags[i].highlights
            beans.add(bean)
            i++
        }
        return beans
    }

    fun searchHashTag(searchWords: String?) {
        // 发送查询请求
        view.showLoading()

        // 取消上次的请求
        if (hashTagDisposable != null) {
            hashTagDisposable!!.dispose()
        }
        val disposable: Disposable =
            RxCollectUtils.collectList(requestService.getHashTags(searchWords))
                .map { convertTags(it.tags, "hashTag") }
                .subscribe({ onSearchHashTagSuccess(searchWords, it) },
                                     { onSearchHashTagError(it) })
        hashTagDisposable = disposable
        // Also registered with the base presenter, which can dispose it alongside its other
        // disposables.
        addDisposable(disposable)
    }

    fun onSearchHashTagError(throwable: Throwable) {
        Log.e(TAG, "searchHashTagData error", throwable)
        view.showEmptyResult()
    }

    fun onSearchHashTagSuccess(searchWords: String?, hashTagData: List<AtSearchBean>) {
        // Hash tag results go to showRecentResult rather than to showSearchResult.
        view.showRecentResult(searchWords, hashTagData)
    }

}
