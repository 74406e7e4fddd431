/*
 * Base dialog fragment whose window is sized to the soft keyboard's height and pinned to the
 * bottom of the screen, so it sits over the keyboard area. onCreate subscribes to the activity's
 * KeyboardHeightProvider, onCreateDialog builds the window around createContentView,
 * onKeyboardHeightChanged resizes it while it is showing, and onDestroy unsubscribes. A cloud
 * config value can drop the layout-in-screen flag for listed system names.
 */
package com.evtedor.app.facade.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import dialog.BaseDialog;
import mvp.MvpView;
import mvp.Presenter;
import app.locator.ServiceLocator;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

/**
 * 展示时会覆盖键盘
 */
@Deprecated
public abstract class CoverKeyboardDialogFragment<V extends MvpView, P extends Presenter<V>>
        extends MvpDialogFragment<V, P>
        implements KeyboardHeightObserver {

    @Keep
    private static class FixedKeyboardWindowConfig {
        private boolean enableFixedKeyboardWindow = true;
        private List<String> fixedAndroidSystems = Arrays.asList("SMARTISAN OS105");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing before the dialog exists lets the first height change reach it; onDestroy
        // holds the matching removal.
        KeyboardHeightProvider.Companion.getInstance(getActivity()).addKeyboardHeightObserver(this);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BaseDialog(getActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = createContentView();
        // A view that still has a parent cannot be set as content, so the parent is emptied first,
        // which also drops any other children it holds.
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The initial height comes from the provider; onKeyboardHeightChanged replaces it once
            // a positive height arrives.
            lp.height = KeyboardHeightProvider.Companion.getInstance(getActivity()).getKeyBoardHeight(1);
            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
            // Not focusable, so the dialog does not take input focus from the window below.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            String systemName = ServiceLocator.get(InfoProvideService.class).getSystemName();
            FixedKeyboardWindowConfig fixedKeyboardWindowConfig = ServiceLocator.get(
                    AppCloudConfigService.class).getConfigValue(
                    "fixed_keyboard_window_config",
                    new FixedKeyboardWindowConfig());
            List<String> fixedAndroidSystemList = fixedKeyboardWindowConfig.fixedAndroidSystems;
            // All three must hold: with the default config, a device whose system name equals the
            // one listed entry loses the flag, while an empty or unlisted name keeps it.
            if (fixedKeyboardWindowConfig.enableFixedKeyboardWindow
                    && !TextUtils.isEmpty(systemName)
                    && fixedAndroidSystemList.contains(systemName)) {
                // 云配置中列出的系统不使用 FLAG_LAYOUT_IN_SCREEN
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
            // No dimming and a transparent background keep what lies beneath visible around the
            // bottom-anchored window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Removal is skipped when the activity is gone or its fragment manager is already
        // destroyed, and it runs before super.onDestroy detaches the presenter.
        if (getActivity() != null && !getActivity().getSupportFragmentManager().isDestroyed()) {
            KeyboardHeightProvider.Companion.getInstance(getActivity()).removeKeyboardHeightObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void onKeyboardHeightChanged(@NotNull KeyboardHeightProvider watcher, int height, int orientation) {
        // Non-positive heights are ignored, so the window keeps its last height; a report of 820
        // sets the showing window to 820 px tall at the bottom.
        if (height > 0) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.isShowing()) {
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.height = height;
                    window.getWindowManager().updateViewLayout(decorView, layoutParams);
                }

            }
        }
    }

    /**
     * Called on every onCreateDialog; the view it returns becomes the dialog's content.
     */
    protected abstract View createContentView();

}
