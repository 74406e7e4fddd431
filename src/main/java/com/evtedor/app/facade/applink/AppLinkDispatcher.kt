/*
 * Turns the data URI of an incoming Intent into an in-app navigation and reports whether the link
 * was handled, as a Single<Boolean>. Both public entry points go through dispatch, which first
 * reports a push batch token. It then tries exact scheme routes and prefix routes, and finally
 * reads /client/<page> paths on any scheme and host. Most branches push a route to
 * "/main/activity" through routeService with a navigateTo extra and return a Single that is
 * already complete, while a few defer their work until subscription. Many branches also send
 * analytics through trackModule and reportOpenFromUrl.
 */
package com.evtedor.app.facade.applink

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.contract.document.OpenEditorService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.locator.ServiceLocator
import app.bridge.PushManager
import app.analytics2.TraceReporter
import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state; every collaborator is injected except PushManager, ServiceLocator and
 * TraceReporter, which are reached statically.
 */
class AppLinkDispatcher(
    private val routeService: RouteService,
    private val jumpService: H5PageJumpService,
    private val analyticService: AnalyticService,
    private val docMetaService: DocMetaService,
    private val accountService: AccountService,
    private val openEditorService: OpenEditorService
) {
    /**
     * Destinations for the fixed scheme routes; TEMPLATE and TEMPLATE_WITH_PARAMS share one URI
     * base and are told apart by which table matches first.
     */
    private enum class AppLinkTarget {
        CREATE,
        HOME,
        SHORTCUTS,
        PROFILE,
        MEMBER,
        TEMPLATE,
        NOTIFICATIONS,
        SEARCH,
        TEMPLATE_WITH_PARAMS,
        WEBVIEW,
        DOCUMENT
    }

    private val exactRoutes = mapOf(
        "mubu://create" to AppLinkTarget.CREATE,
        "mubu://home" to AppLinkTarget.HOME,
        "mubu://shortcuts" to AppLinkTarget.SHORTCUTS,
        "mubu://profile" to AppLinkTarget.PROFILE,
        "mubu://member" to AppLinkTarget.MEMBER,
        "mubu://template" to AppLinkTarget.TEMPLATE,
        "mubu://notifications" to AppLinkTarget.NOTIFICATIONS,
        "mubu://search" to AppLinkTarget.SEARCH
    )
    private val prefixRoutes = mapOf(
        "mubu://template" to AppLinkTarget.TEMPLATE_WITH_PARAMS,
        "mubu://webview" to AppLinkTarget.WEBVIEW,
        "mubu://document" to AppLinkTarget.DOCUMENT
    )

    /**
     * Used when an activity is on screen; always treats the link as in-app, which lets the editor
     * branch open through that activity.
     */
    fun handleIntent(intent: Intent?, activity: BaseActivity): Single<Boolean> {
        return dispatch(intent, inApp = true, activity = activity)
    }

    /**
     * Without an activity, the editor branch always falls back to routing through the main
     * activity, whatever inApp says.
     */
    fun handleIntentWithoutActivity(intent: Intent?, inApp: Boolean): Single<Boolean> {
        return dispatch(intent, inApp = inApp, activity = null)
    }

    private fun dispatch(
        intent: Intent?,
        inApp: Boolean,
        activity: BaseActivity?
    ): Single<Boolean> {
        // Returns false for a missing Intent, missing data or an empty URI string; nothing is
        // reported or tracked in that case.
        val uri = intent?.data
        val schema = uri?.toString()
        if (uri == null || schema.isNullOrEmpty()) {
            Log.i("AppLinkDispatcher", "uri is null")
            return Single.just(false)
        }

        // Reported for every link that carries a non-empty batch id, before routing, so the token
        // is sent even if the link is later rejected.
        val messageBatchId = uri.getQueryParameter("message_batch_id")
        if (!messageBatchId.isNullOrEmpty()) {
            PushManager.getInstance().reportToken(messageBatchId)
        }

        // all is also true for an empty name set, so a link with no query or only message_batch_id
        // is compared by its part before '?'; any other parameter keeps the full string, which no
        // exact key can equal.
        val exactKey = if (uri.queryParameterNames.all { it == "message_batch_id" }) schema.substringBefore('?') else schema
        exactRoutes[exactKey]?.let { target ->
            return when (target) {
                AppLinkTarget.CREATE -> {
                    routeService.build("/main/activity")
                        .withString("navigateTo", "navigateToCreate")
                        .navigation()
                    Single.just(true)
                }

                AppLinkTarget.HOME -> openMainPage()
                // Tab numbers are passed through unchanged as the navTab extra.
                AppLinkTarget.SHORTCUTS -> openMainTab(2)
                AppLinkTarget.PROFILE -> openMainTab(3)
                AppLinkTarget.MEMBER -> {
                    routeService.build("/main/activity")
                        .withString("navigateTo", "navigateToMemberPage")
                        .navigation()
                    Single.just(true)
                }

                AppLinkTarget.TEMPLATE -> {
                    routeService.build("/main/activity")
                        .withString("navigateTo", "navigateToTemplate")
                        .navigation()
                    Single.just(true)
                }

                AppLinkTarget.NOTIFICATIONS -> {
                    routeService.build("/main/activity")
                        .withString("navigateTo", "navigateToNotificationPage")
                        .navigation()
                    Single.just(true)
                }

                AppLinkTarget.SEARCH -> {
                    routeService.build("/main/activity")
                        .withString("navigateTo", "navigateToSearchPage")
                        .navigation()
                    Single.just(true)
                }

                else -> Single.just(false)
            }
        }

        prefixRoutes.entries
            .firstOrNull { schema.startsWith(it.key) }
            ?.let { (_, target) ->
                return when (target) {
                    AppLinkTarget.TEMPLATE_WITH_PARAMS -> openTemplateUri(uri, inApp)
                    AppLinkTarget.WEBVIEW -> {
                        // TextUtils.isEmpty covers both a missing and an empty url parameter.
                        val url = uri.getQueryParameter("url")
                        if (TextUtils.isEmpty(url)) {
                            Single.just(false)
                        } else {
                            routeService.build("/main/activity")
                                .withString("navigateTo", "navigateToH5Page")
                                .withString("h5Url", url)
                                .navigation()
                            Single.just(true)
                        }
                    }

                    AppLinkTarget.DOCUMENT -> {
                        val docId =
                            uri.getQueryParameter("docId") ?: uri.pathSegments?.getOrNull(1)
                        if (docId.isNullOrEmpty()) {
                            Log.i("AppLinkDispatcher", "docId is null or empty")
                            Single.just(false)
                        } else {
                            routeService.build("/main/activity")
                                .withString("navigateTo", "navigateToEditor")
                                .withString("docId", docId)
                                .navigation()
                            Single.just(true)
                        }
                    }

                    else -> Single.just(false)
                }
            }

        // Reached only when neither table matched; from here any scheme and host are accepted, and
        // only the path decides the page.
        val path = uri.path.orEmpty()
        val scheme = uri.scheme
        val host = uri.authority
        // Checks run in order and each logs its own reason; a URI without a scheme, an authority
        // or a path starting with /client yields false.
        val isValidUri = when {
            TextUtils.isEmpty(scheme) -> {
                Log.i("AppLinkDispatcher", "invalid scheme")
                false
            }

            TextUtils.isEmpty(host) -> {
                Log.i("AppLinkDispatcher", "invalid authority")
                false
            }

            TextUtils.isEmpty(path) -> {
                Log.i("AppLinkDispatcher", "invalid path")
                false
            }

            uri.path.orEmpty().split("/").isEmpty() -> {
                Log.i("AppLinkDispatcher", "invalid pathList is empty")
                false
            }

            !path.startsWith("/client") -> {
                Log.i("AppLinkDispatcher", "invalid path prefix")
                false
            }
            else -> true
        }
        if (!isValidUri) {
            return Single.just(false)
        }

        // The leading slash makes element 0 empty, so "/client/editor" splits to ["", "client",
        // "editor"] and pathList[2] names the page; "/client" alone gives two parts and goes to
        // openUnknownUri.
        val pathList = uri.path.orEmpty().split("/")
        if (pathList.size <= 2) {
            return openUnknownUri(uri, inApp)
        }

        return when (pathList[2]) {
            "main" -> {
                // A non-empty source parameter is handed to TraceReporter before the main page
                // opens.
                uri.getQueryParameter("source")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { TraceReporter.setSource(it) }
                openMainPage()
            }

            "editor" -> {
                // Without a docId the branch returns false before any tracking happens.
                val docId = uri.getQueryParameter("docId")
                if (TextUtils.isEmpty(docId)) {
                    Single.just(false)
                } else {
                    trackModule("editor")
                    reportOpenFromUrl("editor", null, null, docId, null, null)
                    // In-app with an activity, the returned Single comes from
                    // AppLinkPageNavigator, so the result depends on that call; otherwise the
                    // route is pushed now and true is returned.
                    if (inApp && activity != null) {
                        if (TextUtils.isEmpty(docId)) {
                            Single.just(false)
                        } else {
                            // Give the doc meta sync a moment before opening the editor
                            AppLinkPageNavigator.openDocEditorSingle(docMetaService, openEditorService, docId, activity)
                        }
                    } else {
                        routeService.build("/main/activity")
                            .withString("navigateTo", "navigateToEditor")
                            .withString("docId", docId)
                            .navigation()
                        Single.just(true)
                    }
                }
            }

            "collection" -> {
                trackModule("collection")
                reportOpenFromUrl("collection", null, null, null, null, null)
                if (inApp) {
                    // Navigation is deferred here: the account is fetched first, and the H5 page
                    // URL is set on the main thread only when the Single is subscribed and
                    // succeeds; a failed fetch surfaces as an error, not as false.
                    accountService
                        .fetchAccount()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { jumpService.setPageUrl("/collection") }
                        .map { true }
                } else {
                    routeService.build("/main/activity")
                        .withString("navigateTo", "navigateToCollection")
                        .navigation()
                    Single.just(true)
                }
            }

            "template" -> openTemplateUri(uri, inApp)
            "exploredetail" -> {
                val exploreId = uri.getQueryParameter("exploreId")
                if (TextUtils.isEmpty(exploreId)) {
                    Single.just(false)
                } else {
                    trackModule("exploreDetail")
                    reportOpenFromUrl("exploreDetail", null, null, null, null, exploreId)
                    if (inApp) {
                        if (TextUtils.isEmpty(exploreId)) {
                            Single.just(false)
                        } else {
                            // Builds a redirect URL from the H5 host, the current account token
                            // and next=/explore/<id>; for exploreId 42 the tail is
                            // next=/explore/42. These services come from ServiceLocator rather
                            // than from the injected ones.
                            ServiceLocator.get(H5PageJumpService::class.java).setPageUrl(
                                "${ServiceLocator.get(H5PageJumpService::class.java).host}/client_redirect/new?token=${ServiceLocator.get(AccountService::class.java).account?.token}&next=/explore/$exploreId"
                            )
                            Single.just(true)
                        }
                    } else {
                        routeService.build("/main/activity")
                            .withString("navigateTo", "navigateToExploreDetail")
                            .withString("exploreId", exploreId)
                            .withString("source", "open_url")
                            .navigation()
                        Single.just(true)
                    }
                }
            }

            else -> openUnknownUri(uri, inApp)
        }
    }

    /**
     * Opens the main activity with no navigateTo extra, records mainPage analytics and always
     * reports true.
     */
    @SuppressLint("WrongConstant")
    private fun openMainPage(): Single<Boolean> {
        routeService.build("/main/activity").navigation()
        trackModule("mainPage")
        reportOpenFromUrl("mainPage", null, null, null, null, null)
        return Single.just(true)
    }

    /**
     * Unlike openMainPage, this sends no analytics.
     */
    private fun openMainTab(tab: Int): Single<Boolean> {
        val postcard = routeService.build("/main/activity")
        postcard.withString("navigateTo", "navigateToMain")
        postcard.withInt("navTab", tab)
        postcard.navigation()
        return Single.just(true)
    }

    /**
     * Shared by the prefix route and the /client/template path. A missing templateId returns false
     * before any analytics; strategyId defaults to an empty string, so strategy_id is always
     * present in both events.
     */
    @SuppressLint("WrongConstant")
    private fun openTemplateUri(uri: Uri, inApp: Boolean): Single<Boolean> {
        val templateId = uri.getQueryParameter("templateId")
        if (TextUtils.isEmpty(templateId)) {
            return Single.just(false)
        }
        val strategyId = uri.getQueryParameter("strategyId").orEmpty()
        trackModule("template")
        reportOpenFromUrl("template", null, strategyId, null, templateId, null)

        val eventArgs = HashMap<String, String>()
        eventArgs["status"] = "app_push"
        eventArgs["strategy_id"] = strategyId
        eventArgs["template_id"] = templateId.orEmpty()
        analyticService.trackEventExt("client_click_template", eventArgs)

        // In-app, the template preview activity opens directly with folder_id "0"; otherwise the
        // ids go to the main activity under navigateToTemplatePreview.
        return if (inApp) {
            if (TextUtils.isEmpty(templateId)) {
                Single.just(false)
            } else {
                routeService.build("/list/template/preview/activity")
                    .withString("KEY_TEMPLATE_ID", templateId)
                    .withString("folder_id", "0")
                    .withString("status", "app_push")
                    .withString("strategy_id", strategyId)
                    .navigation()
                Single.just(true)
            }
        } else {
            routeService.build("/main/activity")
                .withString("navigateTo", "navigateToTemplatePreview")
                .withString("templateId", templateId)
                .withString("templateStrategyId", strategyId)
                .navigation()
            Single.just(true)
        }
    }

    /**
     * Fallback for unrecognized or too-short /client paths; the backend query parameter is its
     * only input and is reported as the url field.
     */
    @SuppressLint("WrongConstant")
    private fun openUnknownUri(uri: Uri, inApp: Boolean): Single<Boolean> {
        Log.i("AppLinkDispatcher", "no support uri")
        val backend = uri.getQueryParameter("backend").orEmpty()
        trackModule("unknown")
        reportOpenFromUrl("h5-webview", backend, null, null, null, null)
        // In-app, the page URL is set only when the returned Single is subscribed, and only for a
        // non-empty backend; out of app, the main activity route is pushed at once and true is
        // returned whatever backend holds.
        return if (inApp) {
            if (!TextUtils.isEmpty(backend)) {
                Single.just(true)
                    .doOnSuccess { jumpService.setPageUrl(backend) }
            } else {
                Single.just(false)
            }
        } else {
            routeService.build("/main/activity")
                .withString("navigateTo", "navigateToH5Page")
                .withString("h5Url", backend)
                .navigation()
            Single.just(true)
        }
    }

    /**
     * Sends one dev_applink_request event per handled module, keyed only by module.
     */
    private fun trackModule(module: String) {
        val eventArgs = HashMap<String, String>()
        eventArgs["module"] = module
        analyticService.trackEventExt("dev_applink_request", eventArgs)
    }

    /**
     * Null arguments are left out of the event map entirely, while empty strings are kept; every
     * call includes module.
     */
    private fun reportOpenFromUrl(
        module: String,
        url: String?,
        strategyId: String?,
        docId: String?,
        templateId: String?,
        exploreId: String?
    ) {
        val eventArgs = HashMap<String, String>()
        eventArgs["module"] = module
        if (url != null) {
            eventArgs["url"] = url
        }
        if (strategyId != null) {
            eventArgs["strategy_id"] = strategyId
        }
        if (docId != null) {
            eventArgs["doc_id"] = docId
        }
        if (templateId != null) {
            eventArgs["template_id"] = templateId
        }
        if (exploreId != null) {
            eventArgs["explore_id"] = exploreId
        }
        analyticService.trackEventExt("client_exec_open_from_url", eventArgs)
    }
}
