/*
 * Shows a dismissible onboarding bubble that points at an undo control, with a looping gesture
 * hint. The caller passes the control's on-screen x/y through newInstance, and onCreate reads it
 * back into mAnchorViewPosition. onCreateDialog builds a wrap-content window pinned to the
 * top-start corner. onActivityCreated then sets the margins of the bubble and its text from that
 * anchor and the window width, and starts the gesture animation. A tap on the content or any
 * configuration change dismisses it with state loss allowed.
 */
package com.evtedor.app.editor.plugin.guide

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog
import com.evtedor.app.editor.R
import com.evtedor.app.util.Log
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.UIUtils

class EditorUndoOnBoardingDialogFragment : DialogFragment() {

    companion object {

        const val TAG = "editor->EditorUndoOnBoardingDialogFragment"
        const val ANCHOR_VIEW_POSITION = "anchor_view_position"

        /**
         * The array is stored as-is in the arguments bundle, so it survives fragment recreation;
         * index 0 is read as x and index 1 as y.
         */
        fun newInstance(anchorViewPosition: IntArray): EditorUndoOnBoardingDialogFragment {
            val args = Bundle()
            args.putIntArray(ANCHOR_VIEW_POSITION, anchorViewPosition)
            val fragment = EditorUndoOnBoardingDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays [0, 0] when the argument is missing, so the margin math still runs and places the
     * bubble at the window's top-left.
     */
    private var mAnchorViewPosition = IntArray(2)

    private var mGestureImg: ImageView? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Margins are computed once from the old window width and anchor position, so the dialog
        // is closed rather than left misplaced.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.getIntArray(ANCHOR_VIEW_POSITION) != null) {
            mAnchorViewPosition = arguments?.getIntArray(ANCHOR_VIEW_POSITION)!!
        } else {
            Log.e(TAG, RuntimeException("arguments is null"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.editor_undo_onboarding, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AvoidLeakDialog(
            context!!,
            R.style.EditorUndoOnBoardingDialog
        )
        dialog.window?.run {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Top-start gravity makes the child margins set later act as offsets from the window's
            // top-left corner.
            layoutParams.gravity = Gravity.TOP or Gravity.START
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 点击任意位置关闭
        view?.setOnClickListener {
            Log.i(TAG, "dismiss")
            dismissAllowingStateLoss()
        }

        // 设置撤销引导气泡位置
        val undoOnBoardingView = view?.findViewById<View>(R.id.editor_undo_onboarding)
        val undoTextView = view?.findViewById<View>(R.id.editor_undo_text)
        val textLp = undoTextView?.layoutParams as? LinearLayout.LayoutParams
        // Right-aligns the text: left = window width − (space_kit_len_43 + text width). For
        // example, 1080 − (120 + 300) = 660; without a context it is 0.
        textLp?.leftMargin =
            context?.run {
                ScreenUtil.getDisplayWindowWidth(this).minus(
                    resources.getDimensionPixelOffset(com.evtedor.app.editor.R.dimen.space_kit_len_43)
                        .plus(UIUtils.getWidth(undoTextView))
                )
            } ?: 0
        // Lifts the text above the anchor's y by the bubble and text heights, e.g. 1800 − 200 − 60
        // = 1540.
        textLp?.topMargin =
            mAnchorViewPosition[1] -
            UIUtils.getHeight(undoOnBoardingView) -
            UIUtils.getHeight(undoTextView)

        undoTextView?.requestLayout()
        val lp = undoOnBoardingView?.layoutParams as? LinearLayout.LayoutParams
        // The bubble starts at the anchor's x and spans the full window width.
        lp?.leftMargin = mAnchorViewPosition[0]
        lp?.width = context?.let { ScreenUtil.getDisplayWindowWidth(it) } ?: 0
        undoOnBoardingView?.requestLayout()
        mGestureImg = view?.findViewById(R.id.editor_gesture_onboarding)
        val toolbarHeight =
            resources.getDimensionPixelOffset(com.evtedor.app.editor.R.dimen.editor_toolbar_height)
        // Keyframes run from one toolbar height up, down to the resting spot, then back up; with
        // REVERSE, each 700 ms pass replays that path backwards, endlessly while shown.
        val editorAnimator =
            ObjectAnimator.ofFloat(
                mGestureImg,
                "translationY",
                -toolbarHeight.toFloat(),
                0F,
                -toolbarHeight.toFloat()
            )
        editorAnimator.duration = 700L
        editorAnimator.repeatCount = ValueAnimator.INFINITE
        editorAnimator.repeatMode = ValueAnimator.REVERSE
        editorAnimator.start()
    }
}
