/*
 * Shows one-time guide dialogs for new users in the editor: a centered, wrap-content dialog with a
 * title, a message, a Glide-loaded image and one button that dismisses it. showDescGuide,
 * showFinishGuide and showZoomInGuide each get past their static flag at most once per process.
 * Each shows a dialog only while its first-install key is still set, and clears that key first.
 * Each builds the dialog through GuideDialogBuilder and displays it with show.
 */
package com.evtedor.app.editor.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.R;

import com.evtedor.app.util.appconfig.AppSettingsManager;
import dialog.BaseDialog;
import com.evtedor.app.util.appconfig.AppFirstInstallFlag;

import java.util.Objects;

public class GuideDialog {

    /**
     * Process-wide guards, one per guide. Each is set by the first call that passes the
     * null-context check, whether or not a dialog then appears, and is never cleared.
     */
    private static boolean descGuideShown;
    private static boolean zoomInGuideShown;
    private static boolean finishGuideShown;

    private Dialog      dialog;
    private ImageView   contentView;
    private Button      actionButton;
    private TextView    titleView;
    private TextView    messageView;

    /**
     * The tag argument is not read, and build passes null for it. All views are inflated and bound
     * here, so the dialog is fully set up before show.
     */
    GuideDialog(final GuideDialogBuilder builder, GuideDialogConstructorTag tag) {
        dialog = new BaseDialog(builder.context, R.style.WidgetsDialogStyle);
        final View displayView = LayoutInflater.from(builder.context)
                .inflate(R.layout.editor_guide_layout, null);
        dialog.setContentView(displayView);
        dialog.setCancelable(true);

        final Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        titleView = displayView.findViewById(R.id.tv_title);
        messageView = displayView.findViewById(R.id.tv_message);
        contentView = displayView.findViewById(R.id.iv_content);
        actionButton = displayView.findViewById(R.id.button);

        titleView.setText(builder.title);
        messageView.setText(builder.message);
        // The button only dismisses the dialog. Any dismiss listener from the builder then runs,
        // as it does for any other dismissal.
        actionButton.setOnClickListener(v -> dismissDialog(this, builder, v));
        Glide.with(contentView).load(contentView.getContext().getDrawable(builder.iconRes)).into(contentView);
        // Without a builder listener the dialog has no dismiss callback. With one, the callback
        // also fires when the cancelable dialog is closed with back.
        if (builder.dismissListener != null) {
            dialog.setOnDismissListener(builder.dismissListener);
        }
    }

    public static void dismissDialog(final GuideDialog guideDialog, final GuideDialogBuilder builder,
                                     final View view) {
        if (guideDialog.dialog != null) {
            guideDialog.dialog.dismiss();
        }
    }

    /**
     * Returns true only when the description guide is actually shown. It returns false on a repeat
     * call in this process, for a null context, or when the first-install key is absent.
     */
    public static boolean showDescGuide(final Context context, final BaseWebView webView) {
        if (descGuideShown || context == null) {
            return false;
        }
        final boolean newUser = AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_desc_guide");
        // The flag is set before the new-user test, so a later call in the same process returns
        // false even if this call showed nothing.
        descGuideShown = true;
        if (!newUser) {
            return false;
        }
        // The key is cleared before the dialog is shown, so it stays cleared even if show fails.
        AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_desc_guide");
        new GuideDialogBuilder(context)
                .setIconRes(R.drawable.editor_gif_desc_guide)
                .setTitle(context.getString(R.string.MubuNative_Editor_NoteAction))
                .setDismissListener(dialog -> webView.evaluateScript("note"))
                .setMessage(context.getString(R.string.MubuNative_Editor_NoteActionDesc))
                .build()
                .show();
        return true;
    }

    public static void showFinishGuide(final Context context) {
        if (finishGuideShown || context == null) {
            return;
        }
        final boolean newUser = AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_finish_guide");
        finishGuideShown = true;
        if (!newUser) {
            return;
        }
        AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_finish_guide");
        new GuideDialogBuilder(context)
                .setIconRes(R.drawable.editor_gif_finish_guide)
                .setTitle(context.getString(R.string.MubuNative_Editor_CompleteAction))
                .setMessage(context.getString(R.string.MubuNative_Editor_CompleteActionDesc))
                .build()
                .show();
    }

    public static void showZoomInGuide(final Context context) {
        if (zoomInGuideShown || context == null) {
            return;
        }
        final boolean newUser = AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_zoom_in_guide");
        zoomInGuideShown = true;
        if (!newUser) {
            return;
        }
        AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_zoom_in_guide");

        // The drillMethod setting defaults to tap. Only the exact value doubleTap selects the
        // double-tap description; any other value selects the tap one.
        final boolean isDoubleTapDrillMethod = "doubleTap".equals(new AppSettingsManager()
                .get("drillMethod", "tap"));

        new GuideDialogBuilder(context)
                .setIconRes(R.drawable.editor_gif_zoom_in_guide)
                .setTitle(context.getString(R.string.MubuNative_Editor_ZoomInItem))
                .setMessage(context.getString(
                        isDoubleTapDrillMethod ?
                                R.string.MubuNative_Editor_DoubleZoomInItemDesc :
                                R.string.MubuNative_Editor_TapZoomInItemDesc
                ))
                .build()
                .show();
    }

    /**
     * Does nothing if dialog is null. Any exception from Dialog.show is caught and dropped, so
     * callers get no sign that the guide failed to appear.
     */
    public void show(){
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Collects the guide's content. Every setter returns the builder for chaining, and fields left
     * unset are still null or 0 when build runs.
     */
    public static class GuideDialogBuilder {

        private Context context;
        @DrawableRes
        private int iconRes;
        private CharSequence title;
        private CharSequence message;
        private DialogInterface.OnDismissListener dismissListener;

        public GuideDialogBuilder(Context context) {
            this.context = context;
        }

        public GuideDialog build() {
            return new GuideDialog(this, null);
        }

        public GuideDialogBuilder setIconRes(final int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public GuideDialogBuilder setTitle(final CharSequence title) {
            this.title = title;
            return this;
        }

        public GuideDialogBuilder setMessage(final CharSequence message) {
            this.message = message;
            return this;
        }

        public GuideDialogBuilder setDismissListener(final DialogInterface.OnDismissListener listener){
            this.dismissListener = listener;
            return this;
        }
    }
}
