/*
 * Turns an incoming Intent into a page jump chosen by its "navigateTo" extra, and returns a
 * Single<Boolean> with the result. handle checks the intent first, then hands off to one private
 * helper per target. Each helper passes the matching constructor services to AppLinkPageNavigator.
 * The only state is needJumpTabType, which a caller can read after subscribing, because only a
 * successful collection jump changes it.
 */
package com.evtedor.app.main.applink

import android.content.Intent
import android.text.TextUtils

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.facade.applink.AppLinkPageNavigator
import com.evtedor.app.facade.common.BaseActivity

import io.reactivex.Single

class AppLinkMainPageHandler(
        private val routeService: RouteService,
        private val h5PageJumpService: H5PageJumpService,
        private val accountService: AccountService,
        private val docMetaService: DocMetaService,
        private val openEditorService: OpenEditorService,
) {

    /**
     * Starts as HOME_TAB_TYPE and changes only in openCollectionPage, to PROFILE_TAB_TYPE. Nothing
     * here resets it, so a reused handler keeps PROFILE_TAB_TYPE after one collection jump.
     */
    var needJumpTabType = HOME_TAB_TYPE
        private set

    fun handle(intent: Intent?, baseActivity: BaseActivity): Single<Boolean> {
        // The !! on the next line depends on this check having already ruled out a null intent.
        if (!intentCheckIsValid(intent)) return Single.just(false)
        // An unknown navigateTo value gives false. A missing id extra is passed on as null, but
        // templateStrategyId falls back to "" because openTemplatePreview takes a non-null String.
        return when (intent!!.getStringExtra("navigateTo")) {
            "navigateToCollection" -> openCollectionPage()
            "navigateToEditor" -> openDocEditor(intent.getStringExtra("docId"), baseActivity)
            "navigateToExploreDetail" -> openExploreDetail(intent.getStringExtra("exploreId"), intent.getStringExtra("source"))
            "navigateToTemplatePreview" -> openTemplatePreview(intent.getStringExtra("templateId"), intent.getStringExtra("templateStrategyId") ?: "")
            "navigateToH5Page" -> openH5Page(intent.getStringExtra("h5Url"))
            else -> Single.just(false)
        }
    }

    private fun openExploreDetail(exploreId: String?, source: String?): Single<Boolean> {
        return AppLinkPageNavigator.openExploreDetailSingle(exploreId, source)
    }

    private fun openTemplatePreview(templateId: String?, strategyId: String): Single<Boolean> {
        return AppLinkPageNavigator.openTemplatePreviewSingle(templateId, strategyId, routeService)
    }

    private fun openH5Page(url: String?): Single<Boolean> {
        return AppLinkPageNavigator.openH5PageSingle(h5PageJumpService, url)
    }

    private fun intentCheckIsValid(intent: Intent?): Boolean {
        // Any exception thrown while reading the extra makes the intent count as invalid instead
        // of reaching the caller.
        return if (intent == null) false else kotlin.runCatching {
            !TextUtils.isEmpty(intent.getStringExtra("navigateTo"))
        }.getOrDefault(false)
    }

    private fun openCollectionPage(): Single<Boolean> {
        // doOnSuccess runs on any success emission, so the tab switches to PROFILE_TAB_TYPE
        // whether the emitted value is true or false.
        return AppLinkPageNavigator.openCollectionPageSingle(accountService, h5PageJumpService, 800L)
            .doOnSuccess { needJumpTabType = PROFILE_TAB_TYPE }
    }

    private fun openDocEditor(docId: String?, baseActivity: BaseActivity): Single<Boolean> {
        return AppLinkPageNavigator.openDocEditorSingle(docMetaService, openEditorService, docId, baseActivity)
    }

    companion object {
        private const val TAG = "MainAppLinkHandler"
        const val HOME_TAB_TYPE = 1
        const val SHORTCUT_TAB_TYPE = 2
        const val PROFILE_TAB_TYPE = 3
    }
}
