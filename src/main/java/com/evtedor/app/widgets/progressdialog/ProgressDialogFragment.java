/*
 * Shows a modal dialog for a download-style task, with a title, a percentage text, a progress bar,
 * a tip or error line and up to two bottom buttons. Callers configure it through
 * ProgressDialogBuilder and drive it through the ProgressDialogHandle methods. Progress updates
 * are clamped and drawn. Success fills in the completion texts and then dismisses the dialog, and
 * failure switches the buttons to close and retry. Button clicks arrive through
 * ButtonClickListener. The right button's view tag records whether a click sends the task to the
 * background or retries it. A ValueAnimator resets the bar and follows the fragment's stop, resume
 * and destroy callbacks.
 */
package com.evtedor.app.widgets.progressdialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ViewUtils;
import com.evtedor.app.widgets.R;
import dialog.BaseDialog;
import androidx.core.content.ContextCompat;

/**
 * 带进度条的下载对话框
 */
public class ProgressDialogFragment extends DialogFragment implements ProgressDialogHandle {

    /**
     * Stays null when the framework recreates the fragment through the no-argument constructor,
     * and the lifecycle methods check for that case.
     */
    private ProgressDialogBuilder params;

    /**
     * Copied from the builder. When null, cancel and retry clicks only change the dialog.
     */
    private ProgressDialogListener listener;

    private TextView titleView;
    private TextView progressTextView;
    private ProgressBar progressBar;

    private TextView tipView;
    private TextView errorTipView;

    private View bottomDivider;
    private View bottomButtonDivider;
    private LinearLayout buttonContainer;
    private Button leftButton;
    private Button rightButton;

    /**
     * Values stored as the right button's tag. onRightButtonClick compares them as boxed Integers.
     */
    private @interface RightButtonStatus {

        /** 正在下载状态, 点击使其转到后台进行下载 */
        int DO_IN_BACKGROUND = 1;
        /** 下载出错状态, 点击重试 */
        int RETRY = 2;
    }

    /**
     * Replaced on every entry to the downloading state. Paused in onStop, resumed in onResume and
     * cancelled in onDestroy.
     */
    private ValueAnimator progressAnimator;

    public ProgressDialogFragment() {
    }

    /**
     * The ConstructorTag argument is not read. build() passes null for it.
     */
    ProgressDialogFragment(ProgressDialogBuilder builder, ConstructorTag args) {
        this.params = builder;
        // Back presses and outside touches therefore do not close the dialog. Only the buttons,
        // completion or an explicit dismiss do.
        this.setCancelable(false);
        if (this.params.listener != null) {
            this.listener = this.params.listener;
        }
    }

    private void initViews(View container) {

        // With no builder there is nothing to configure. onActivityCreated dismisses this
        // instance.
        if (params == null) {
            return;
        }

        // 标题内容
        titleView = (TextView) container.findViewById(R.id.tv_title);
        progressTextView = (TextView) container.findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) container.findViewById(R.id.progress_bar);
        tipView = (TextView) container.findViewById(R.id.tv_tip);

        errorTipView = (TextView) container.findViewById(R.id.tv_error_tip);

        // 分割线部分
        bottomDivider = container.findViewById(R.id.bottom_divider);
        bottomButtonDivider = container.findViewById(R.id.bottom_btn_divider);
        buttonContainer = (LinearLayout) container.findViewById(R.id.ll_bottom_button);
        leftButton = (Button) container.findViewById(R.id.btn_left);
        rightButton = (Button) container.findViewById(R.id.btn_right);

        // An empty label hides the button together with the divider between the buttons. The text
        // set here is overwritten by showDownloadingState at the end, so in effect the builder
        // texts only decide which buttons are visible.
        if (TextUtils.isEmpty(params.leftButtonText)) {
            leftButton.setVisibility(View.GONE);
            bottomButtonDivider.setVisibility(View.GONE);
        } else {
            leftButton.setText(params.leftButtonText);
        }

        if (TextUtils.isEmpty(params.rightButtonText)) {
            rightButton.setVisibility(View.GONE);
            bottomButtonDivider.setVisibility(View.GONE);
        } else {
            rightButton.setText(params.rightButtonText);
        }

        // Index 0 becomes the cancel handler and index 1 the right-button handler.
        leftButton.setOnClickListener(new ButtonClickListener(this, 0));
        rightButton.setOnClickListener(new ButtonClickListener(this, 1));

        // Must run after every view lookup above, because it writes to the title, tip, button and
        // progress views.
        showDownloadingState();
    }

    /**
     * 显示正在下载的状态
     */
    private void showDownloadingState() {
        // Uses the builder title when it is non-empty, and otherwise the generic downloading
        // string.
        titleView.setText(
                TextUtils.isEmpty(params.title) ? getString(R.string.MubuNative_Common_Downloading) : params.title);
        // 下载中不显示提示文字
        tipView.setVisibility(View.GONE);
        tipView.setText((CharSequence) null);

        errorTipView.setVisibility(View.GONE);

        leftButton.setText(getString(R.string.MubuNative_Common_Cancel));

        rightButton.setText(getString(R.string.MubuNative_Common_UpdateInBackground));
        // The tag is what makes a right-button click send the dialog to the background instead of
        // retrying.
        rightButton.setTag(RightButtonStatus.DO_IN_BACKGROUND);

        // Restores the normal text color after showError switched it to the error color.
        progressTextView
                .setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_b650));

        // 重置进度条
        if (progressAnimator != null) {
            // Stops the previous animator before a new one replaces the reference, so two
            // animators never drive the bar together.
            progressAnimator.pause();
        }
        // Animates from the current value down to 0 over 100 ms. Each frame goes through
        // onProgressAnimationUpdate into updateProgress, so a bar at 37 counts the text down from
        // 37% to 0%.
        progressAnimator = ValueAnimator.ofInt(progressBar.getProgress(), 0);
        progressAnimator.setDuration(100);
        progressAnimator.addUpdateListener(animation -> onProgressAnimationUpdate(this, animation));
        progressAnimator.start();
    }

    /**
     * Writes the value unclamped. Callers keep it in range: setProgress clamps, and the reset
     * animation only produces values between the current progress and 0.
     */
    private void updateProgress(int progress) {
        progressTextView.setText(String.format("%d%%", progress));
        // The two-argument setProgress with animation disabled exists from API 24. Older versions
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(progress, false);
        } else {
            progressBar.setProgress(progress);
        }
    }

    /**
     * 显示下载错误状态
     */
    public void showError(String error) {
        tipView.setVisibility(View.GONE);
        // An empty message hides the error line instead of showing a blank row.
        errorTipView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
        errorTipView.setText(error);

        progressTextView
                .setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_r650));

        leftButton.setText(getString(R.string.MubuNative_Common_Close));
        rightButton.setText(getString(R.string.MubuNative_Common_Retry));
        // The RETRY tag makes the next right-button click restart the downloading state and call
        // onRetry.
        rightButton.setTag(RightButtonStatus.RETRY);

    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * 显示下载完成状态
     */
    public void showCompleted(String title, String tip) {
        // Hides the buttons and their divider, since no action remains after completion.
        buttonContainer.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);

        errorTipView.setVisibility(View.GONE);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);

        titleView.setText(title);
        tipView.setText(tip);

        // Forces the bar and text to 100% whatever the last reported progress was.
        updateProgress(100);

        // Dismisses directly after setting the completion texts. The state-loss variant avoids an
        // exception when the host state is already saved.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored instance has no builder, listener or configured views, so it closes itself.
        if (params == null) {
            super.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            // On tablets the width is 480 dp converted to pixels. Otherwise it is 90% of the
            // activity's screen width, for example 1080 px becomes 972 px.
            Dialog dialog = new BaseDialog(getActivity(), R.style.WidgetsDialogStyle);
            View inflate = LayoutInflater.from(getActivity())
                    .inflate(R.layout.widgets_progress_dialog, null);
            dialog.setContentView(inflate);
            initViews(inflate);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 宽度为480dp或屏幕宽度的90%
            layoutParams.width =
                    DeviceUtils.isTablet(getActivity()) ? ViewUtils.dpToPx(getActivity(), 480.0F) :
                            (int) (ScreenUtil.getActivityScreenWidth(getActivity()) * 0.9f);
            // 高度wrap_content
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            return dialog;
        } catch (Exception e) {
            Log.e("ProgressDialog", "onStart()..." + e, null);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != progressAnimator) {
            // Stops further frame callbacks from reaching views of a destroyed fragment.
            progressAnimator.cancel();
        }
        // The dismiss listener is notified on destroy, not on every dismiss call.
        if (null != params && null != params.dismissListener) {
            params.dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != progressAnimator) {
            progressAnimator.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != progressAnimator) {
            progressAnimator.pause();
        }
    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    @Override
    public void onUpdateProgress(int value) {
        setProgress(value);
    }

    @Override
    public void onTaskSuccess(String taskSuccessName, String taskSuccessDesc) {
        showCompleted(taskSuccessName, taskSuccessDesc);
    }

    @Override
    public void onTaskFailed(String taskFailedReason) {
        showError(taskFailedReason);
    }

    @Override
    public void onUnknownError() {
        showError(getString(R.string.MubuNative_Exception_UnknownError));
    }

    /**
     * Clamps to 0..100 before drawing, so 150 shows as 100% and -5 shows as 0%.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        updateProgress(progress);
    }

    public static class ProgressDialogBuilder {

        private CharSequence title;
        private CharSequence leftButtonText;
        private CharSequence rightButtonText;

        private ProgressDialogListener listener;
        private DismissListener dismissListener;

        public ProgressDialogBuilder() {
        }

        public ProgressDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ProgressDialogBuilder setLeftButtonText(CharSequence leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public ProgressDialogBuilder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ProgressDialogBuilder setListener(ProgressDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ProgressDialogBuilder setRightButtonText(CharSequence rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public ProgressDialogHandle build() {
            // build() only constructs the fragment. The caller still has to call showDialog.
            return new ProgressDialogFragment(this, null);
        }
    }

    /**
     * The listener, when present, is told about the cancel before the dialog is dismissed.
     */
    public static void onCancelClick(ProgressDialogFragment fragment, View view) {
        if (null != fragment.listener) {
            fragment.listener.cancel();
        }
        fragment.dismissAllowingStateLoss();
    }

    public static void onRightButtonClick(ProgressDialogFragment fragment, View view) {
        // The tag is set on every entry to the downloading or error state, so it holds
        // DO_IN_BACKGROUND or RETRY here. Background mode just dismisses, with no listener call.
        if (view.getTag().equals(RightButtonStatus.DO_IN_BACKGROUND)) {
            Log.i("ProgressDialog", "do in background...");
            fragment.dismissAllowingStateLoss();
        } else if (view.getTag().equals(RightButtonStatus.RETRY)) {
            // The UI goes back to the downloading state (reset bar, cancel and background labels)
            // before onRetry is called.
            fragment.showDownloadingState();
            if (null != fragment.listener) {
                fragment.listener.onRetry();
            }
        }
    }

    public static void onProgressAnimationUpdate(ProgressDialogFragment fragment,
            ValueAnimator paramAnimator) {
        fragment.updateProgress(((Integer) paramAnimator.getAnimatedValue()).intValue());
    }

    public interface DismissListener {

        void onDismiss();
    }

    public interface ProgressDialogListener {

        /**
         * 点击取消
         */
        void cancel();

        /**
         * 点击重新下载
         */
        void onRetry();
    }
}
