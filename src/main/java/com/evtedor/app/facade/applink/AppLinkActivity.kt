/*
 * Hands the incoming app-link intent to AppLinkDispatcher, built from six services looked up at
 * creation, and finishes the activity once handling completes or fails, cancelling any pending
 * handling on destroy.
 */
package com.evtedor.app.facade.applink

import android.os.Bundle
import android.util.Log
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.contract.document.OpenEditorService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AppLinkActivity : BaseActivity() {
    private val disposables = CompositeDisposable()

    override fun onDoCreate(savedInstanceState: Bundle?) {
        Log.i(AppLinkActivity::class.java.simpleName, "onDoCreate")
        super.onDoCreate(savedInstanceState)
        val intent = intent
        val dispatcher = AppLinkDispatcher(
            getService(RouteService::class.java),
            getService(H5PageJumpService::class.java),
            getService(AnalyticService::class.java),
            getService(DocMetaService::class.java),
            getService(AccountService::class.java),
            getService(OpenEditorService::class.java)
        )
        // Both callbacks call finish(), so the activity closes whether handling succeeds or
        // errors; observeOn delivers them on the main thread.
        val disposable = dispatcher
            .handleIntent(intent, this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finish() }, { finish() })
        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels handling still in flight if the activity is destroyed first, so its
        // callbacks never run afterwards.
        disposables.dispose()
    }
}
