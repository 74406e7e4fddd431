/*
 * Base dialog fragment that shows a subclass's content view as a full-width, bottom-anchored,
 * non-focusable window and resizes it to keyboard heights reported by KeyboardHeightProvider.
 * onCreate registers the fragment with the activity's provider, and onDestroy removes it.
 * onCreateDialog sets the starting height, and onKeyboardHeightChanged later updates the live
 * window. Each method first calls PatchProxy.proxy and skips its body when that reports
 * isSupported.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.evtedor.app.basewidgets.dialog.BaseDialog;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.facade.mvp.MvpView;
import com.evtedor.app.util.keyboard.KeyboardHeightListener;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseKeyboardDialogFragment<V extends MvpView, P extends BaseMvpPresenter<V>>
        extends BaseMvpDialogFragment<V, P> implements KeyboardHeightListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1643).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        KeyboardHeightProvider.Companion.getInstance(getActivity()).addListener(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1644).isSupported) {
            return;
        }
        // The provider is looked up through the activity, so removal is skipped once the activity
        // is gone or its fragment manager is already destroyed.
        if (getActivity() != null && !getActivity().getSupportFragmentManager().isDestroyed()) {
            KeyboardHeightProvider.Companion.getInstance(getActivity()).removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    @NotNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1645);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        Dialog dialog = new BaseDialog(getActivity(), theme);
        dialog.requestWindowFeature(1);
        View contentView = getContentView();
        // getContentView may return a view still attached to an earlier parent. Clearing that
        // parent lets setContentView add it, since a view that already has a parent cannot be
        // added again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            KeyboardHeightProvider keyboardHeightProvider = KeyboardHeightProvider.Companion.getInstance(getActivity());
            // The starting height comes either from a PatchProxy result or from
            // KeyboardHeightProvider.getWindowHeight, and holds until the first keyboard report.
            PatchProxyResult heightResult = PatchProxy.proxy(new Object[0], keyboardHeightProvider,
                    KeyboardHeightProvider.changeQuickRedirect, false, 4563);
            layoutParams.height = heightResult.isSupported
                    ? (Integer) heightResult.result
                    : KeyboardHeightProvider.getWindowHeight(keyboardHeightProvider);
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
            // With FLAG_NOT_FOCUSABLE the dialog window does not take input focus from the window
            // beneath it. SOFT_INPUT_STATE_UNCHANGED leaves the keyboard as it is.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            String systemVersion = getService(InfoProvideService.class).getSystemVersion();
            // If the cloud config has no value, a new FixedKeyboardWindowConfig is used, whose
            // defaults enable the check for a one-entry system list.
            FixedKeyboardWindowConfig fixedKeyboardWindowConfig = getService(AppCloudConfigService.class).getConfigValue(
                    "fixed_keyboard_window_config", new FixedKeyboardWindowConfig());
            List<String> fixedAndroidSystems = fixedKeyboardWindowConfig.fixedAndroidSystems;
            boolean enableFixedKeyboardWindow = fixedKeyboardWindowConfig.enableFixedKeyboardWindow;
            // Example: with the check enabled and a system version found in fixedAndroidSystems,
            // FLAG_LAYOUT_IN_SCREEN is cleared again. An empty version, or one not in the list,
            // keeps the flag.
            if (enableFixedKeyboardWindow
                    && !TextUtils.isEmpty(systemVersion)
                    && fixedAndroidSystems.contains(systemVersion)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
            // No dimming and a transparent background leave only the content view visible, and
            // touches outside do not cancel the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    public abstract View getContentView();

    @Override
    public void onKeyboardHeightChanged(@NotNull KeyboardHeightProvider keyboardHelper,
                                        int height, int currentOrientation) {
        if (PatchProxy.proxy(new Object[]{keyboardHelper, height, currentOrientation}, this, changeQuickRedirect, false, 1646).isSupported) {
            return;
        }
        // Heights of zero or less are ignored, so the window keeps its last height. For example, a
        // report of 600 on a showing dialog sets lp.height to 600 and relays out the decor view at
        // once.
        if (height > 0 && dialog != null && dialog.isShowing()) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.height = height;
                window.getWindowManager().updateViewLayout(window.getDecorView(), lp);
            }
        }
    }

    /**
     * Defaults for the cloud config lookup; onCreateDialog reads the private fields directly from
     * the enclosing class.
     */
    @Keep
    static class FixedKeyboardWindowConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean enableFixedKeyboardWindow = true;
        private List<String> fixedAndroidSystems = Arrays.asList("SMARTISAN OS105");

        private FixedKeyboardWindowConfig() {}
    }
}
