/*
 * Builds a 0 to 10 score picker. Inflation adds eleven numbered cells to a row, and a touch on
 * that row picks a score from its horizontal position. Each pick swaps the emoji drawable, moves
 * the emoji to the chosen cell and stretches a highlight mask over every cell up to and including
 * it. It then reports the score to the listener. Each constructor runs initViews, so the child
 * views are bound before any touch arrives.
 */
package com.evtedor.app.widgets.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtedor.app.widgets.R
import androidx.core.content.ContextCompat

class ScoreWidget : RelativeLayout {

    private var scoreTextLayout: ViewGroup? = null
    private var emojiView: ImageView? = null
    private var selectMaskView: View? = null
    /**
     * Stays -1 until the first touch picks a cell, and only onScoreTouch changes it.
     */
    var score = -1
        private set
    /**
     * Runs on every handled touch event, moves included, so one gesture can fire it many times
     * with the same value.
     */
    var onScoreSelectListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun onScoreTouch(v: View, event: MotionEvent): Boolean {
        // Map the touch position to one of the 11 score cells (0..10)
        val score = (event.x / v.width * 11).toInt()
        // Scaling x by width gives eleven equal bands: on a 330 px row, x = 100 gives 3.33, which
        // truncates to 3. An x equal to the width gives 11 and is dropped here. Because toInt
        // truncates toward zero, a slightly negative x still lands on 0.
        if (score !in 0..10) {
            return true
        }
        val scoreView = scoreTextLayout!!.getChildAt(score)
        this.score = score
        // Buckets 0–2, 3–4, 5–6, 7–8 and 9–10 map to the five emoji drawables.
        when (score) {
            0, 1, 2 -> emojiView!!.setImageResource(R.drawable.widgets_main_ic_feedback_score_1_emoji)
            3, 4 -> emojiView!!.setImageResource(R.drawable.widgets_main_ic_feedback_score_2_emoji)
            5, 6 -> emojiView!!.setImageResource(R.drawable.widgets_main_ic_feedback_score_3_emoji)
            7, 8 -> emojiView!!.setImageResource(R.drawable.widgets_main_ic_feedback_score_4_emoji)
            9, 10 -> emojiView!!.setImageResource(R.drawable.widgets_main_ic_feedback_score_5_emoji)
            else -> emojiView!!.setImageResource(0)
        }
        val emojiParams = emojiView!!.layoutParams as RelativeLayout.LayoutParams
        emojiParams.marginStart = scoreView.x.toInt()
        emojiView!!.layoutParams = emojiParams
        val maskParams = selectMaskView!!.layoutParams as RelativeLayout.LayoutParams
        if (score == 10) {
            maskParams.marginEnd = 0
            selectMaskView!!.setBackgroundResource(R.drawable.widgets_main_bg_feedback_score_select_full_mask)
        } else {
            // The end margin leaves uncovered everything from the next cell's left edge onward, so
            // the mask spans cells 0 through score. Cell 10 has no next cell, which is why it
            // needs its own branch.
            maskParams.marginEnd = scoreTextLayout!!.width - scoreTextLayout!!.getChildAt(score + 1).left
            selectMaskView!!.setBackgroundResource(R.drawable.widgets_main_bg_feedback_score_select_mask)
        }
        onScoreSelectListener?.invoke(this.score)
        // Returning true keeps the gesture, so later move events also reach here and the selection
        // follows the finger.
        return true
    }

    private fun initViews() {
        View.inflate(context, R.layout.widgets_main_feedback_score_widget, this)
        scoreTextLayout = findViewById(R.id.score_text_layout)
        emojiView = findViewById(R.id.iv_score_emoji)
        selectMaskView = findViewById(R.id.score_select_mask)
        for (i in 0..10) {
            // Cells are added in order from 0 to 10, so each child index equals the score that
            // onScoreTouch reads back with getChildAt.
            val scoreView = TextView(context, null, 0, R.style.widgets_main_feedback_score_text)
            scoreView.text = i.toString()
            scoreView.setTextColor(ContextCompat.getColor(context, R.color.widgets_feedback_market_text_color))
            val params = LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.space_kit_len_23),
                resources.getDimensionPixelOffset(R.dimen.space_kit_len_30)
            )
            scoreTextLayout!!.addView(scoreView, params)
            scoreTextLayout!!.setOnTouchListener { v, event -> onScoreTouch(v, event) }
        }
    }
}
