/*
 * Drives the countdown label of a SendCodeTextView, ticking every second and returning the view to
 * its normal state when time runs out.
 */
package com.evtedor.app.widgets

import android.os.CountDownTimer
import com.evtedor.app.widgets.SendCodeTextView.Companion.getCountDownPrefix
import com.evtedor.app.widgets.SendCodeTextView.Companion.getCountDownSeconds
import com.evtedor.app.widgets.SendCodeTextView.Companion.getTimer
import com.evtedor.app.widgets.SendCodeTextView.Companion.setCountDownSeconds

class CodeCountDownTimer(private val sendCodeView: SendCodeTextView, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    /**
     * Shows the current count before decrementing, so a fresh count of 60 first reads prefix(60s).
     */
    override fun onTick(millisUntilFinished: Long) {
        sendCodeView.text = "${getCountDownPrefix(sendCodeView)}" + "(" + "${getCountDownSeconds(sendCodeView)}" + "s)"
        setCountDownSeconds(sendCodeView, getCountDownSeconds(sendCodeView) - 1)
    }

    override fun onFinish() {
        // 取消计时器
        getTimer(sendCodeView)?.cancel()
        sendCodeView.showNormalState()
    }
}
