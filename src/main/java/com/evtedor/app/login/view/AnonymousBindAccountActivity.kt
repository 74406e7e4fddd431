/*
 * Hosts the anonymous account binding screen: it reads two boolean extras, adds an
 * AnonymousBindFragment to the container once, and wires the fragment's status callbacks to show
 * or hide the title, hint and close button. Back handling, from the close button or the system
 * key, either opens the "/main/activity" route in a new task or finishes, depending on the second
 * extra. The lifecycle overrides wrap each superclass call with tracing markers and LaunchTimer
 * records.
 */
package com.evtedor.app.login.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.evtedor.app.contract.RouteService
import com.evtedor.app.facade.fragmentation.BaseFragmentationActivity
import com.evtedor.app.login.R
import com.evtedor.app.util.Logger
import com.evtedor.app.util.LaunchTimer

class AnonymousBindAccountActivity : BaseFragmentationActivity() {

    private val tag = "AnonymousBindAccountActivity"
    private var guideFlag = false
    private var jumpToMainList = false

    override fun onDoCreate(savedInstanceState: Bundle?) {
        super.onDoCreate(savedInstanceState)
        setContentView(R.layout.login_anonymous_activity)

        // Defaults to true when the extra is absent, and it picks the fragment's first argument:
        // true gives 1 and false gives 2.
        guideFlag = intent.getBooleanExtra("anonymous_bind_account_guide_flag", true)
        // Defaults to false, so without this extra the back action just finishes the activity.
        jumpToMainList = intent.getBooleanExtra("anonymous_bind_account_jump_mainlist", false)

        findViewById<ImageButton>(R.id.mCloseBtn).setOnClickListener(BackClickListener())
        // After recreation the fragment may already be in the container, so a new one is built and
        // loaded only when none is found; this keeps a second copy from being stacked.
        var anonymousBindFragment = findFragment(AnonymousBindFragment::class.java)
        if (anonymousBindFragment == null) {
            anonymousBindFragment = AnonymousBindFragment.newInstance(
                if (guideFlag) {
                    1
                } else {
                    2
                },
                true
            )
            loadRootFragment(R.id.login_fragment_container, anonymousBindFragment)
        }

        // The listener is set on both a new and a found fragment, so a restored fragment also
        // reports to this activity instance.
        anonymousBindFragment?.setLoginStatusListener(LoginStatusListener())
    }

    override fun onBackPressedSupport() {
        if (jumpToMainList) {
            // This branch does not call finish(); it only starts the main route with
            // FLAG_ACTIVITY_NEW_TASK.
            getService(RouteService::class.java)
                .build("/main/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        } else {
            finish()
        }
    }

    private inner class BackClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            // Sends the close button through the same onBackPressed entry that the system back key
            // uses.
            onBackPressed()
        }
    }

    private inner class LoginStatusListener : AnonymousBindView.LoginStatusListener {
        override fun onStatusChanged(status: Int) {
            // Statuses 0 and 1 show the header views, 2 to 4 hide them
            when (status) {
                -1 -> {
                    // -1 has its own branch but is handled the same way as any other unknown
                    // value.
                    Logger.e(tag, "Illegal LoginStatus")
                }
                0, 1 -> {
                    setViewsVisibility(View.VISIBLE)
                }
                2, 3, 4 -> {
                    setViewsVisibility(View.GONE)
                }
                else -> {
                    Logger.e(tag, "Illegal LoginStatus")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each trace marker opens with true before the superclass call and closes with false after
        // it.
        ActivityAgent.onTrace("com.evtedor.app.login.view.AnonymousBindAccountActivity", "onCreate", true)
        // The start and stop records bracket only super.onCreate, so the measured span covers the
        // superclass work.
        LaunchTimer.startRecord(this::class.java.simpleName, "onCreate")
        super.onCreate(savedInstanceState)
        LaunchTimer.stopRecord(this::class.java.simpleName, "onCreate")
        ActivityAgent.onTrace("com.evtedor.app.login.view.AnonymousBindAccountActivity", "onCreate", false)
    }

    override fun onStart() {
        LaunchTimer.startRecord(this::class.java.simpleName, "onStart")
        super.onStart()
        LaunchTimer.stopRecord(this::class.java.simpleName, "onStart")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.evtedor.app.login.view.AnonymousBindAccountActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Only gaining focus reports the launch; losing focus records nothing.
            LaunchTimer.reportLaunch(this::class.java.simpleName)
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.evtedor.app.login.view.AnonymousBindAccountActivity", "onResume", true)
        LaunchTimer.startRecord(this::class.java.simpleName, "onResume")
        super.onResume()
        LaunchTimer.stopRecord(this::class.java.simpleName, "onResume")
        ActivityAgent.onTrace("com.evtedor.app.login.view.AnonymousBindAccountActivity", "onResume", false)
    }

    /**
     * Views are looked up on every call, not cached. Hiding mCloseBtn for statuses 2 to 4 also
     * removes the on-screen way to close.
     */
    private fun setViewsVisibility(visibilityState: Int) {
        findViewById<TextView>(R.id.mAnonymousLoginHintTv).visibility = visibilityState
        findViewById<TextView>(R.id.mAnonymousLoginTitleTv).visibility = visibilityState
        findViewById<ImageButton>(R.id.mCloseBtn).visibility = visibilityState
    }
}
