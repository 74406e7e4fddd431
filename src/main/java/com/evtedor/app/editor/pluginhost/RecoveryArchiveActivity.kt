/*
 * Shows a waiting screen and polls the server for the current user until the account no longer
 * needs recovery, then opens MainTabActivity and finishes. A Timer calls refreshUserInfo every 5
 * seconds. Each call sends a refresh request on the io scheduler and handles the result on the
 * main thread. A null account, an account that still needs recovery and a failed request all go to
 * showErrorAfterTimeout. That method does nothing until two minutes have passed since onCreate,
 * then stops polling and shows the error text and a button that opens an H5 page.
 */
package com.evtedor.app.editor.pluginhost

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.network.api.UserApi
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.facade.net.RefreshUserParams
import com.evtedor.app.main.MainTabActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import java.util.TimerTask

@AppSkinService.Skinable
class RecoveryArchiveActivity : BaseActivity() {
    private lateinit var errorInfoTextView: TextView
    private lateinit var progressBar : ProgressBar
    private lateinit var recoverErrorButton: Button
    /**
     * Holds every request subscription so onDestroy can dispose any that are still pending. Their
     * callbacks then never reach a destroyed activity.
     */
    private val disposables = CompositeDisposable()
    private val timer = Timer()
    /**
     * Set in onCreate. The two-minute error window is measured from this value.
     */
    private var startTimeMillis : Long = 0

    companion object{

        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recovery)
        errorInfoTextView = findViewById(R.id.errorInfoTv)
        progressBar = findViewById(R.id.recoveryLoading)
        recoverErrorButton = findViewById(R.id.recoveryErrorBt)
        recoverErrorButton.setOnClickListener { getService(H5PageJumpService::class.java).openH5Page(16) }

        startTimeMillis = System.currentTimeMillis()
        // run executes on the Timer's own thread. refreshUserInfo only builds and subscribes the
        // request there, and observeOn moves the result back to the main thread before any view or
        // navigation code runs.
        timer.schedule(object : TimerTask() {
            override fun run() {
                refreshUserInfo()
            }
        },0,5000)

        refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further polls and disposing drops pending results, so no navigation or
        // view change follows destruction.
        timer.cancel()
        disposables.dispose()
    }

    private fun refreshUserInfo() {
        val userApi = getService(NetService::class.java).createApi(UserApi::class.java)
        val refreshParams = RefreshUserParams()
        refreshParams.setEnhance(true)
        val request = RequestUtils.createSingleRequest(userApi.refreshCurrentUser(refreshParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = ConsumerSingleObserver<AccountService.Account>(
                        { account ->
                            if (account == null || account.needRecoveryArchive()){
                                showErrorAfterTimeout()
                            } else if (!isFinishing) {
                                timer.cancel()
                                startActivity(Intent(this, MainTabActivity::class.java))
                                finish()
                            }

                        },{ throwable ->
                    showErrorAfterTimeout()
                })
        request.subscribe(disposable)

        disposables.add(disposable)
    }

    private fun showErrorAfterTimeout() {
        val currentMillis = System.currentTimeMillis()
        val duration = currentMillis - startTimeMillis
        // 2 * 60 * 1000 = 120000 ms. A failure at 125000 ms after onCreate shows the error and
        // stops the timer. One at 60000 ms returns silently and polling goes on.
        if (duration > 2 * 60 * 1000) {
            timer.cancel()
            progressBar.visibility = View.GONE
            recoverErrorButton.visibility = View.VISIBLE
            errorInfoTextView.text = "账号异常，请联系客服处理"
        }
    }
}
