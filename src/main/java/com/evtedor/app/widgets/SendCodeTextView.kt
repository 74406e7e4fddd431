/*
 * Clickable label that switches between a normal look, a sending look and a counting-down look.
 * startCountDown creates a CodeCountDownTimer, which reads and decrements countDownSeconds through
 * the companion accessors and finally calls showNormalState. Stopping, finishing or detaching
 * cancels the timer.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class SendCodeTextView : AppCompatTextView {
    private var timer: CountDownTimer? = null
    private var countDownSeconds = 60
    /**
     * Both texts are lateinit, so setTexts must run before showNormalState or the first tick, or
     * they throw UninitializedPropertyAccessException.
     */
    private lateinit var mInitialText: String
    private lateinit var mCountDownPrefix: String

    /**
     * Static accessors that let CodeCountDownTimer read and change this view's private state.
     */
    companion object {
        fun setCountDownSeconds(sendCodeText: SendCodeTextView, value: Int) {
            sendCodeText.countDownSeconds = value
        }

        fun getCountDownSeconds(sendCodeText: SendCodeTextView): Int {
            return sendCodeText.countDownSeconds
        }
        fun getCountDownPrefix(sendCodeText: SendCodeTextView): String {
            return sendCodeText.mCountDownPrefix
        }
        fun getTimer(sendCodeText: SendCodeTextView): CountDownTimer? {
            return sendCodeText.timer
        }
    }



    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)




    fun stopCountDown() {
        showNormalState()
        timer?.cancel()
    }

    fun startCountDown() {
        // Cancelling first means repeated starts never leave two timers writing to the same label,
        // and the count is reset to match the new 60 000 ms run.
        timer?.cancel() // 先取消之前的计时器
        countDownSeconds = 60
        timer = CodeCountDownTimer(this, 60000)
        timer?.start()
    }

    fun showSendingState(sendingText: String) {
        setText(sendingText)
        // Clicks stay disabled until showNormalState re-enables them.
        isClickable = false
        setTextColor(ContextCompat.getColor(context, R.color.widgets_send_code_disable_text_color))
        background = context.getDrawable(R.drawable.widgets_bg_auth_code_disable)
    }

    fun showNormalState() {
        setText(mInitialText)
        isClickable = true
        setTextColor(ContextCompat.getColor(context, R.color.widgets_send_code_normal_text_color))
        background = context.getDrawable(R.drawable.widgets_bg_auth_code_normal)
        // 取消计时器
        timer?.cancel()
    }


    fun setTexts(initialText: String, countDownPrefix: String) {
        this.mInitialText = initialText
        this.mCountDownPrefix = countDownPrefix
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from updating a view that is no longer attached.
        timer?.cancel()
    }
}
