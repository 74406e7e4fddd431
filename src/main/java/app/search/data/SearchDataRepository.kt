/*
 * Supplies search results for a SearchParams from two sources: a local database query on the
 * params' keywords, and a SearchApi request created through the EnvironmentProvider. The local
 * path runs a SearchTransaction on the database thread, maps its result with PairResultMapper and
 * then passes it on together with the params to CaseDispatchFunction; the network path passes the
 * API response through ResponseTransformer.
 */
package app.search.data

import android.util.Log

import bj.f_2

import net.ellazo.SearchApi
import app.database2.DatabaseManager
import app.dispatch3.CaseDispatchFunction
import app.database.FileListRepository
import app.database.PairResultMapper
import app.database.SearchTransaction
import app.net.response.ResponseTransformer

import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.list.search.bean.SearchDataResponse
import com.evtedor.app.list.search.bean.SearchDataResponseV2
import com.evtedor.app.list.search.bean.SearchParams
import com.evtedor.app.util.LogUtil

import io.reactivex.internal.operators.flowable.s_2
import io.reactivex.internal.operators.single.l_2

class SearchDataRepository(mNetService: EnvironmentProvider, titlePlaceHolder: String) {

    private val netService: EnvironmentProvider = mNetService
    /**
     * Built once per repository from the title placeholder and shared by every local search this
     * instance runs.
     */
    private val listDataManager: FileListRepository = FileListRepository(titlePlaceHolder)

    /**
     * 本地服务获取搜索数据
     */
    fun searchFromDb(searchParams: SearchParams): f_2<SearchDataResponse> {
        val sloganTailorTag = LogUtil.noErrorCode

        Log.i("SearchDataRepository", "searchFromDb ")

        val keywords = searchParams.keywords
        Log.i("ListDataManager", "queryWithKeywords:keywords = $keywords")
        // 在数据库中按关键字查询，再把结果映射出来
        val querySingle = l_2(
                DatabaseManager.queryOnDatabaseThread(SearchTransaction(keywords, listDataManager)),
                PairResultMapper.INSTANCE
        )
        // CaseDispatchFunction receives this repository and the whole params object, not just the
        // keywords the query used.
        return s_2(querySingle.p(), CaseDispatchFunction(this, searchParams))
    }

    /**
     * 网络服务获取搜索数据
     */
    fun searchFromNet(searchParams: SearchParams): f_2<SearchDataResponseV2> {
        val sloganTailorTag = LogUtil.noErrorCode
        Log.i("SearchDataRepository", "searchFromNet ")
        // The API service is requested from the provider on each call rather than kept in a field.
        return netService.createService(SearchApi::class.java)
                .search(searchParams)
                .d(ResponseTransformer())
    }

}
