/*
 * Shows a centered dialog that tracks a download run by an UpdateTask, with a title, tip, error
 * text, percentage and progress bar, and reports its two buttons through an ActionListener. The
 * private constructor takes a Params bundle and builds a DownloadListener. onCreateDialog inflates
 * the layout and binds the views. onActivityCreated then registers that listener on the task, so
 * callbacks write to views that are already bound. onDestroy cancels the animator, unregisters the
 * listener and calls the DismissListener.
 */
package com.evtedor.common_app_lib.serviceimpl.update.impl;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evtedor.app.basewidgets.dialog.BaseDialog;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.widgets.R;
import com.evtedor.common_app_lib.serviceimpl.update.listener.DownloadListener;

/**
 * 展示下载进度的Dialog
 */
public final class ProgressDialogFragment extends DialogFragment {

    interface DismissListener {
        void onDismiss();
    }

    public interface ActionListener {
        // 用户取消更新
        void onCancel();

        // 用户重试
        void onRetry();
    }

    /**
     * Its values are stored as the right button's tag through setTag, so they are boxed Integers,
     * and onRightButtonClick compares them with equals.
     */
    @IntDef({RightButtonStatus.DO_IN_BACKGROUND, RightButtonStatus.RETRY})
    @interface RightButtonStatus {
        // 后台进行
        int DO_IN_BACKGROUND = 1;
        // 重新尝试更新
        int RETRY = 2;
    }

    /**
     * A constructor-only configuration holder; showProgress is passed to a() and callback becomes
     * the click listener.
     */
    public static final class Params {

        UpdateTask updateTask;
        CharSequence title;
        CharSequence content;

        boolean showProgress = false;
        DismissListener dismissListener;
        ActionListener callback;

        public Params(@NonNull UpdateTask updateTask) {
            this.updateTask = updateTask;
        }
    }

    private Params params;

    private ActionListener listener;

    private DownloadListener downloadListener;

    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private TextView tipView;
    private TextView errorView;
    private TextView progressText;
    private ProgressBar progressBar;
    private View dividerView;
    private LinearLayout bottomButtonsLayout;

    private ValueAnimator progressAnimator;

    /**
     * When the framework recreates the fragment through this constructor, params stays null, so
     * initView binds nothing and onActivityCreated calls b() and returns.
     */
    public ProgressDialogFragment() {
    }

    private ProgressDialogFragment(Params params) {
        this.params = params;
        a(this.params.showProgress);
        if (this.params.callback != null) {
            listener = this.params.callback;
        }
        if (downloadListener == null) {
            downloadListener = new DownloadListener() {

                @Override
                public void onProgressChanged(int progress) {
                    // Clamps out-of-range values to 0..100 before display, for example -5 becomes
                    // 0 and 130 becomes 100.
                    if (progress < 0) {
                        progress = 0;
                    }
                    updateProgress(progress > 100 ? 100 : progress);
                }

                @Override
                public void onRetryableError(String tip) {
                    // 失败之后，展示重试按钮
                    tipView.setVisibility(View.GONE);
                    // The tip is hidden and the error text is shown only when non-empty. The
                    // button is retagged so its next click takes the retry path instead of the
                    // background path.
                    errorView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
                    errorView.setText(tip);
                    rightButton.setText(getString(R.string.MubuNative_Common_Retry));
                    rightButton.setTag(RightButtonStatus.RETRY);
                }

                @Override
                public void onFailure(String title, String content) {
                    // A final failure hides the error line and the whole button row, fills the bar
                    // to 100, shows the given title and content, then calls b().
                    errorView.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    bottomButtonsLayout.setVisibility(View.GONE);
                    tipView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
                    titleView.setText(title);
                    tipView.setText(content);
                    updateProgress(100);
                    b();
                }

                @Override
                public void onComplete() {
                    b();
                }
            };
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // If anything here throws, the error is logged and the superclass dialog is returned
        // instead, with none of these views bound.
        try {
            Dialog dialog = new BaseDialog(getActivity(), R.style.WidgetsDialogStyle);
            final View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.widgets_progress_dialog, null);
            dialog.setContentView(view);
            initView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Leaves a 36dp margin on each side. For example, on a 1080 px screen where dp2px(36)
            // returns 108, the width is 1080 - 216 = 864 px.
            layoutParams.width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dp2px(36) * 2;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            return dialog;
        } catch (Exception e) {
            LogUtil.e("ProgressDialog", "onStart()..." + e);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    private void initView(@NonNull View root) {
        // With no params there is nothing to render, so every view field stays null.
        if (params == null) {
            return;
        }
        titleView = root.findViewById(R.id.tv_title);
        progressText = root.findViewById(R.id.tv_progress);
        progressBar = root.findViewById(R.id.progress_bar);
        tipView = root.findViewById(R.id.tv_tip);
        errorView = root.findViewById(R.id.tv_error_tip);
        dividerView = root.findViewById(R.id.bottom_divider);
        bottomButtonsLayout = root.findViewById(R.id.ll_bottom_button);
        leftButton = root.findViewById(R.id.btn_left);
        rightButton = root.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this::onLeftButtonClick);
        rightButton.setOnClickListener(this::onRightButtonClick);
        // Must run after all views are found, since it writes to the title, tip, error, button and
        // bar.
        resetToDownloading();
    }

    private void onLeftButtonClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        b();
    }

    private void onRightButtonClick(View view) {
        // The tag is first set by resetToDownloading and later changed only by onRetryableError,
        // so it always holds one of the two RightButtonStatus values once the views are bound.
        if (view.getTag().equals(RightButtonStatus.DO_IN_BACKGROUND)) {
            LogUtil.i("ProgressDialog", "do in background...");
            b();
        } else if (view.getTag().equals(RightButtonStatus.RETRY)) {
            // The dialog returns to its downloading state, with the bar animating back to zero,
            // before the listener is asked to retry.
            resetToDownloading();
            if (listener != null) {
                listener.onRetry();
            }
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.params == null) {
            b();
            return;
        }
        if (this.params.updateTask != null) {
            this.params.updateTask.addDownloadListener(downloadListener);
        }
    }

    private void resetToDownloading() {
        // 准备下载
        titleView.setText(TextUtils.isEmpty(params.title) ? getString(R.string.MubuNative_Common_Downloading) : params.title);
        tipView.setVisibility(TextUtils.isEmpty(params.content) ? View.GONE : View.VISIBLE);
        tipView.setText(params.content);
        errorView.setVisibility(View.GONE);
        rightButton.setText(getString(R.string.MubuNative_Common_UpdateInBackground));
        rightButton.setTag(RightButtonStatus.DO_IN_BACKGROUND);
        animateProgressToZero();
    }

    private void updateProgress(int progress) {
        // Renders the value as a percentage, for example 42 becomes "42%".
        this.progressText.setText(String.format("%d%%", progress));
        // The animated setProgress overload exists only from API 24, so older versions jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    private void animateProgressToZero() {
        // Any running reset animation is paused first so that two animators do not both drive the
        // bar.
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
        // Animates from the bar's current value down to zero in 100 ms, for example 60 to 0, and
        // each frame goes through updateProgress so the text follows the bar.
        progressAnimator = ValueAnimator.ofInt(progressBar.getProgress(), 0);
        progressAnimator.setDuration(100);
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        updateProgress((Integer) animation.getAnimatedValue());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes an animation that onStop paused.
        if (progressAnimator != null) {
            progressAnimator.resume();
        }
    }

    @Override
    public final void b() {
        super.b();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops further frames from reaching the views once the fragment is gone.
        // Removing the listener stops the task from calling back into it afterwards.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (params != null) {
            if (params.updateTask != null) {
                this.params.updateTask.removeDownloadListener(downloadListener);
            }
            if (params.dismissListener != null) {
                params.dismissListener.onDismiss();
            }
        }
    }
}
