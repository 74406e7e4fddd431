/*
 * Runs runTask every period on the Handler's looper thread, using a CountDownTimer with a
 * Long.MAX_VALUE duration whose ticks call the task. start and stop only post messages, so the
 * timer's start and cancel happen on that looper in posting order. mIsStop turns a repeated start
 * or stop into a no-op.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import com.evtedor.app.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/** 提供可以重启、停止的定时功能 */
class MetaSyncTimer(private val period: Long, private val runTask: Runnable): Handler.Callback {

    companion object {
        const val TAG = "DocMeta->MetaSyncTimer"
        private const val START_MSG = 1000
        private const val STOP_MSG = 1001
    }

    init {
        Log.i(TAG, "testTime: ${SystemClock.elapsedRealtime()}${Long.MAX_VALUE}")
    }

    /**
     * Handler(Callback) binds to the constructing thread's Looper, so the class must be created on
     * a thread that has one.
     */
    private val mHandler = Handler(this)

    // 用于处理并发状态中的启动/停止抖动
    private val mIsStop = AtomicBoolean(true)

    private var innerTimer = createInnerTimer()

    private fun createInnerTimer(): CountDownTimer {
        return object : CountDownTimer(Long.MAX_VALUE, period) {
            override fun onFinish() {
                Log.i(TAG, "onFinish")
                // 一定循环
                innerTimer = createInnerTimer()
                if (!mIsStop.get()) {
                    start(0)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.i(TAG, "onTick")
                runTask.run()
            }
        }
    }

    fun start(delay: Long) {
        var _delay = delay
        if (_delay < 0) {
            _delay = 0
        }
        // Dropping any pending start means only the latest delay counts: start(5000) followed by
        // start(100) starts after 100 ms.
        mHandler.removeMessages(START_MSG)
        mHandler.sendEmptyMessageDelayed(START_MSG, _delay)
    }

    fun stop() {
        // Also cancels a delayed start that is still pending, so it cannot fire after stop.
        mHandler.removeMessages(START_MSG)
        mHandler.sendEmptyMessage(STOP_MSG)
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            START_MSG -> {
                // Starts only when the timer is currently stopped, so a second start while running
                // does not launch another timer.
                if(mIsStop.compareAndSet(true, false)){
                    innerTimer.start()
                }
            }
            STOP_MSG -> {
                if(mIsStop.compareAndSet(false, true)){
                    innerTimer.cancel()
                }
            }
        }
        return true
    }

}
