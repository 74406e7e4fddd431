/*
 * Shows download progress in a dialog whose views are driven by an UpdateProgressListener
 * registered with the builder's UpdateManager. The listener is attached in onActivityCreated,
 * after onCreateDialog has bound the views it writes to, and it is removed in onDestroy. The right
 * button's integer tag switches it between a background action and a retry that resets the views
 * and calls ButtonListener.onRetryClick. A 100 ms animator drains the bar to zero on each reset
 * and is paused, resumed and cancelled along with the fragment lifecycle.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.util.Logger;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.widgets.R;
import com.evtedor.common_app_lib.serviceimpl.update.listener.UpdateProgressListener;

import java.lang.ref.WeakReference;

/**
 * 更新进度框
 */
public final class ProgressDialog extends DialogFragment {
    ProgressDialog.Builder builder;
    private TextView titleView;
    private TextView progressText;
    private ProgressBar progressBar;
    private TextView tipView;
    private TextView errorView;
    private View dividerView;
    private LinearLayout buttonBar;
    private Button leftButton;
    private Button rightButton;
    private ButtonListener buttonListener;
    private UpdateProgressListener updateListener;
    private ValueAnimator progressAnimator;

    /**
     * The fragment framework uses this no-argument constructor when it re-creates the dialog. It
     * gets a Builder with no activity and no UpdateManager, so no progress listener is registered
     * for such an instance.
     */
    public ProgressDialog() {
        this(new ProgressDialog.Builder(null, null));
    }

    private ProgressDialog(ProgressDialog.Builder builder) {
        this.builder = builder;
        b(this.builder.cancelable);
        if (this.builder.buttonListener != null) {
            this.buttonListener = this.builder.buttonListener;
        }
        // updateListener is still null here, so every instance builds its own listener. Its
        // callbacks write to views that exist only after onCreateDialog has succeeded.
        if (this.updateListener == null) {
            this.updateListener = new UpdateProgressListener() {
                @Override
                public final void onComplete(String title, String subTitle) {
                    buttonBar.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    tipView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
                    titleView.setText(title);
                    tipView.setText(subTitle);
                    // Completion forces the bar and text to 100 before b() is called.
                    updateProgress(100);
                    b();
                }

                @Override
                public final void onError(String error) {
                    tipView.setVisibility(View.GONE);
                    errorView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
                    errorView.setText(error);
                    // Retagging to RETRY makes the next right-button click reset the views and
                    // call onRetryClick instead of taking the background branch.
                    rightButton.setText(getString(R.string.MubuNative_Common_Retry));
                    rightButton.setTag(RightButtonStatus.RETRY);
                }

                @Override
                public final void onProgress(int progress) {
                    // Clamps to 0..100: for example, 130 shows as 100% and -5 shows as 0%.
                    if (progress < 0) {
                        progress = 0;
                    }
                    if (progress > 100) {
                        progress = 100;
                    }
                    updateProgress(progress);
                }

                @Override
                public final void onClose() {
                    b();
                }
            };
        }
    }

    @androidx.annotation.NonNull
    @Override
    public final Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {
        Dialog dialog;
        try {
            dialog = new Dialog(getActivity(), R.style.WidgetsDialogStyle);
            final View content = LayoutInflater.from(getActivity())
                    .inflate(R.layout.widgets_progress_dialog, null);
            dialog.setContentView(content);
            titleView = content.findViewById(R.id.tv_title);
            progressText = content.findViewById(R.id.tv_progress);
            progressBar = content.findViewById(R.id.progress_bar);
            tipView = content.findViewById(R.id.tv_tip);
            errorView = content.findViewById(R.id.tv_error_tip);
            dividerView = content.findViewById(R.id.bottom_divider);
            buttonBar = content.findViewById(R.id.ll_bottom_button);
            leftButton = content.findViewById(R.id.btn_left);
            rightButton = content.findViewById(R.id.btn_right);
            leftButton.setOnClickListener(this::onLeftButtonClick);
            rightButton.setOnClickListener(this::onRightButtonClick);
            resetViews();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Leaves a 36 dp margin on each side. On a 1080 px wide screen where dp2px(36) is 108,
            // the width is 1080 - 216 = 864 px.
            params.width = ScreenUtil.getSystemScreenWidth() -
                    ScreenUtil.dp2px(36) * 2;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception e) {
            Logger.error("ProgressDialog", "onStart()..." + e);
            // On any failure the base class's dialog is returned without the custom layout, so the
            // view fields set above may be unassigned.
            return super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    @Override
    public final void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is skipped when the dialog was built without an UpdateManager, as with the
        // no-argument constructor.
        if (builder.updateManager != null) {
            builder.updateManager.addProgressListener(updateListener);
        }
    }

    private void onLeftButtonClick(View v) {
        // The left button notifies the listener before calling b(), while the right button's
        // background branch calls b() without notifying it.
        if (buttonListener != null) {
            buttonListener.onBackgroundClick();
        }
        b();
    }

    private void onRightButtonClick(View v) {
        // Tags are boxed Integers set by resetViews or onError, so equals compares against the
        // autoboxed constants 1 and 2.
        if (v.getTag().equals(RightButtonStatus.DO_IN_BACKGROUND)) {
            Logger.info("ProgressDialog", "do in background...");
            b();
        } else if (v.getTag().equals(RightButtonStatus.RETRY)) {
            resetViews();
            if (buttonListener != null) {
                buttonListener.onRetryClick();
            }
        }
    }

    private void resetViews() {
        titleView.setText(
                TextUtils.isEmpty(builder.title) ? getString(R.string.MubuNative_Common_Downloading) : builder.title);
        tipView.setVisibility(TextUtils.isEmpty(builder.tip) ? View.GONE : View.VISIBLE);
        tipView.setText(builder.tip);
        errorView.setVisibility(View.GONE);
        rightButton.setText(getString(R.string.MubuNative_Common_UpdateInBackground));
        rightButton.setTag(RightButtonStatus.DO_IN_BACKGROUND);
        // Each reset drains the bar from its current value back to zero instead of jumping.
        animateProgressToZero();
    }

    private void updateProgress(int progress) {
        // Shows the value as a percentage, for example 42 becomes "42%". On API 24 and later the
        // bar animates to the new value.
        progressText.setText(String.format("%d%%", progress));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    private void animateProgressToZero() {
        // The previous animator is only paused, not cancelled, before the field is replaced, so
        // onResume, onStop and onDestroy act on the newest animator only.
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
        // Starts from the bar's current progress. With progress at 60, the animator emits values
        // from 60 down to 0 over 100 ms, and each value is passed to updateProgress.
        progressAnimator = ValueAnimator.ofInt(progressBar.getProgress(), 0);
        progressAnimator.setDuration(100);
        progressAnimator.addUpdateListener(this::onProgressAnimated);
        progressAnimator.start();
    }

    private void onProgressAnimated(ValueAnimator animation) {
        int num = (int) animation.getAnimatedValue();
        updateProgress(num);
    }

    @Override
    public final void onResume() {
        super.onResume();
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
        // The dismiss listener is notified on destroy. The animator is then cancelled, and the
        // listener is handed to removeProgressListener, undoing the registration made in
        // onActivityCreated.
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismiss();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (builder.updateManager != null) {
            builder.updateManager.removeProgressListener(this.updateListener);
        }
    }

    interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Integer constants stored as the right button's tag to select its click behaviour.
     */
    @interface RightButtonStatus {
        int DO_IN_BACKGROUND = 1;
        int RETRY = 2;
    }

    public interface ButtonListener {
        void onBackgroundClick();

        void onRetryClick();
    }

    public static final class Builder {
        /**
         * The activity is held through a WeakReference, so the builder does not keep it alive;
         * cancelable defaults to false.
         */
        WeakReference<FragmentActivity> activityRef;
        CharSequence title;
        CharSequence tip;
        boolean cancelable = false;
        ProgressDialog.ButtonListener buttonListener;
        ProgressDialog.OnDismissListener dismissListener;
        UpdateManager updateManager;

        public Builder(FragmentActivity activity, UpdateManager updateManager) {
            this.activityRef = new WeakReference<>(activity);
            this.updateManager = updateManager;
        }
    }
}
