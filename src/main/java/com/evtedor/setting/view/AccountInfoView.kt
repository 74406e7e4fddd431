/*
 * Shows the account and membership entry in settings and opens ProActivity2 when tapped.
 * Construction inflates the layout, enlarges the main title on tablets and reports a
 * "mine_vip_show" scene, so each instance created counts as one show. A tap reports two events,
 * one carrying the main title's current text. getTimeRemaining is a standalone helper that turns
 * the distance to an end date into a day, hour, minute and second string.
 */
package com.evtedor.setting.view

import app.analytics2.TraceReporter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtedor.app.util.DeviceUtils
import com.evtedor.setting.R
import com.evtedor.setting.profile.ProActivity2
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class AccountInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var accountRoot: View? = null

    private var mainTitleView: TextView? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.setting_account_info, this, true)
        accountRoot = rootView.findViewById(R.id.accountRoot)
        mainTitleView = rootView.findViewById(R.id.accountMainTitle)
        var activity = context
        // Unwraps ContextWrapper layers until an Activity is reached or the chain ends, since a
        // view's context may wrap its Activity.
        while (activity !is Activity && activity is ContextWrapper) {
            activity = activity.baseContext
        }
        if (DeviceUtils.isTablet(activity as Activity?)) {
            mainTitleView?.textSize = 15f
        }
        accountRoot?.setOnClickListener { onAccountInfoClick(it) }

        TraceReporter.instance.reportScene("mine_vip_show")
    }

    fun onAccountInfoClick(v: View) {
        val intent = Intent(context, ProActivity2::class.java)
        intent.putExtra("from", "account_info")
        context.startActivity(intent)
        TraceReporter.instance.reportTabProfileAction("vip")
        TraceReporter.instance.reportSceneValue(
            "mine_vip_click",
            mainTitleView?.text?.toString() ?: ""
        )
    }

    fun getTimeRemaining(): String {
        try {
            val endTime = ""
            val endDateFormat = SimpleDateFormat("", Locale.getDefault())
            val endTimeDate = endDateFormat.parse(endTime) ?: return ""
            // 将时间设置为23:59:59
            endTimeDate.hours = 23
            endTimeDate.minutes = 59
            endTimeDate.seconds = 59
            val currentTime = System.currentTimeMillis()
            val endTimeMillis = endTimeDate.time
            // abs makes a past end date give the same breakdown as a future one at the same
            // distance.
            val diff = abs((endTimeMillis - currentTime) / 1000)
            val days = diff / (60 * 60 * 24)
            val hours = diff % (60 * 60 * 24) / (60 * 60)
            val minutes = diff % (60 * 60) / 60
            val seconds = diff % 60
            // The parts are joined with no separators, so a diff of 90061 s gives 1 day, 1 hour, 1
            // minute and 1 second and returns "1111".
            return "${days}$hours$minutes$seconds"
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

}
