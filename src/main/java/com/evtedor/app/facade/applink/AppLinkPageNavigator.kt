/*
 * Turns app-link targets into navigation actions, each wrapped in a Single<Boolean>. Methods are
 * independent companion functions that take their services as arguments or, in one case, fetch
 * them from Koin. The collection and explore pages open through an H5 redirect URL built from the
 * service's h5Host, the login user's token and a next path. The document editor opens only after a
 * meta sync, an 800 ms pause, a document lookup and a password check. Every method returns
 * Single.just(false) for an empty id or URL, without any side effect.
 */
package com.evtedor.app.facade.applink

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.facade.encrypt.checkAndVerifyDocPwd
import com.evtedor.app.util.Log
import com.evtedor.app.util.MainLooper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent

class AppLinkPageNavigator {
    companion object {
        private const val TAG = "AppLinkPageNavigator"

        fun openCollectionPageSingle(
            accountService: AccountService,
            h5PageJumpService: H5PageJumpService,
            delayMils: Long = 0
        ): Single<Boolean> {
            return accountService.findLoginUserSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // The jump is posted to the main looper after delayMils, so the Single emits
                    // true without waiting for the page to open.
                    MainLooper.postDelayed(Runnable {
                        val redirectUrl = "${h5PageJumpService.h5Host}/client_redirect/new?token=" +
                            it.token +
                            "&next=/collect"
                        h5PageJumpService.jumpH5Page(redirectUrl)
                    }, delayMils)
                }
                .map {
                    true
                }
        }

        fun openH5PageSingle(h5PageJumpService: H5PageJumpService, url: String?):
                Single<Boolean> {
            // The jump runs only when the returned Single is subscribed, not when this method is
            // called.
            return if (!TextUtils.isEmpty(url)) {
                Single.just(true).doOnSuccess {
                    h5PageJumpService.jumpH5Page(url)
                }
            } else {
                Single.just(false)
            }
        }

        fun openDocEditorSingle(
            docMetaService: DocMetaService,
            openEditorService: OpenEditorService,
            docId: String?,
            baseActivity: BaseActivity
        ): Single<Boolean> {
            if (TextUtils.isEmpty(docId)) {
                return Single.just(false)
            }
            return Single.just(true)
                .map {
                    // Background meta sync; its result is ignored
                    Log.d(TAG, "syncMeta")
                    // The sync's Disposable is returned and then discarded. The 800 ms delay below
                    // does not wait for the sync to finish, so the lookup proceeds on time
                    // whatever state the sync is in.
                    docMetaService.syncMeta().subscribe(
                        {},
                        {}
                    )
                }
                .delay(800, TimeUnit.MILLISECONDS)
                .flatMap {
                    Log.d(TAG, "getDocumentById")
                    docMetaService.getDocumentById(docId!!)
                }
                .flatMap {
                    // A nonzero encrypted value means the document needs a password check. A null
                    // folderId falls back to "0".
                    checkAndVerifyDocPwd(
                        baseActivity as Activity,
                        it.encrypted != 0L,
                        it.folderId ?: "0"
                    ).map { success ->
                        Pair(success, it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // A failed check only logs. The Single still emits true below, so true here
                    // means the document was found, not that the editor opened. Errors from the
                    // lookup pass through as errors.
                    if (it.first) {
                        val bundle = Bundle().apply {
                            putString("id", it.second.id)
                            // For example, deleted = 1 opens the editor in "trash" mode, and
                            // deleted = 0 opens it in "normal" mode.
                            putString(
                                "mode",
                                if (it.second.deleted.toInt() != 0) "trash"
                                else "normal"
                            )
                            putString("name", it.second.name)
                            putString("openSource", "h5")
                        }
                        openEditorService.openEditorPage(bundle)
                    } else {
                        Log.i(TAG, "verify doc password faillure")
                    }
                }
                .map {
                    true
                }
        }

        fun openExploreDetailSingle(
            exploreId: String?,
            source: String?,
        ): Single<Boolean> {
            if (TextUtils.isEmpty(exploreId)) {
                return Single.just(false)
            }

            // Unlike the collection page, this jump happens when the method is called, before
            // anyone subscribes. For example, exploreId "42" gives next=/explore/42, with the
            // token fetched by a blocking call.
            KoinJavaComponent.get(H5PageJumpService::class.java).jumpH5Page(
                "${KoinJavaComponent.get(H5PageJumpService::class.java).h5Host}/client_redirect/new?token=" +
                    "${KoinJavaComponent.get(AccountService::class.java).findLoginUserBlocked()?.token}" +
                    "&next=${"/explore/$exploreId"}"
            )
            return Single.just(true)
        }

        fun openTemplatePreviewSingle(
            templateId: String?,
            strategyId: String,
            routeService: RouteService
        ): Single<Boolean> {
            if (TextUtils.isEmpty(templateId)) {
                return Single.just(false)
            }

            // Navigation runs immediately at call time. folder_id is fixed to "0" and status to
            // "app_push" for every preview opened here.
            routeService.build("/list/template/preview/activity")
                .withString("KEY_TEMPLATE_ID", templateId)
                .withString("folder_id", "0")
                .withString("status", "app_push")
                .withString("strategy_id", strategyId)
                .navigation()
            return Single.just(true)
        }
    }
}
