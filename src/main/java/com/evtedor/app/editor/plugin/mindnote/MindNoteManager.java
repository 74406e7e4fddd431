/*
 * Adds a mind-map mode to a web-based editor by observing the editor view model and showing or
 * hiding a floating style button at the bottom-left of the plugin container. The web page drives
 * the mode through bridge handlers registered in onWebViewReady: "mind-open" sets the style state
 * to 2, "mind-close" sets it to 1, and "themeUpdate" caches the page's current theme, structure
 * and VIP theme list. setWebPluginHost must run before onWebViewReady and before any observer
 * fires, since every path reads the host, view model and activity it stores. Tapping the button
 * builds the style dialog on first use and fills it with the cached message.
 */
package com.evtedor.app.editor.plugin.mindnote;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.contract.webview.INativeBridge;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.guide.EditorMindGuideManager;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.pluginmanage.IWebPlugin;
import com.evtedor.app.editor.pluginmanage.IWebPluginHost;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.UIUtils;

import java.util.List;

public class MindNoteManager implements IWebPlugin {

    private final String TAG = "MindNoteManager";

    private EditorViewModel mEditorViewModel;
    private FragmentActivity mActivityHost;
    private ImageView mIvMind;
    private EditorMindGuideManager mMindGuideManager;
    private MindStyleSelectDialog mMindStyleSelectDialog;
    /**
     * Last theme message from the page, kept so a dialog created later can be filled at once;
     * stays null until the first "themeUpdate" arrives.
     */
    private MindStyleUpdateHandler.UpdateMessage mUpdateMessage;
    /**
     * Floating style button; inflated and attached on the first request to show it, then only its
     * visibility changes.
     */
    private View mIvMindStyle;
    private IWebPluginHost mIWebPluginHost;

    /**
     * ivMind is used only as the anchor whose on-screen rectangle positions the guide overlay.
     */
    public MindNoteManager(ImageView ivMind) {
        mIvMind = ivMind;
    }

    @Override
    public void setWebPluginHost(IWebPluginHost iWebPluginHost) {
        mIWebPluginHost = iWebPluginHost;
        mEditorViewModel = iWebPluginHost.getEditorViewModel();
        mActivityHost = mIWebPluginHost.getActivityHost();

        // On an orientation change while in mind mode, the guide is removed in a task posted to
        // the decor view, so removal runs on a later UI-thread pass rather than inside the
        // observer callback; the guide object itself is kept.
        mEditorViewModel.getOrientation().observe(mActivityHost, integer -> {
            if (mEditorViewModel.isInMind()) {
                if (mMindGuideManager != null) {
                    mActivityHost.getWindow().getDecorView().post(() -> mMindGuideManager.remove());
                }
            }
        });

        // State 2 comes from MindOpenHandler and 1 from MindCloseHandler; any other value leaves
        // the button unchanged. Opening a tutorial document shows neither the guide nor the
        // button.
        mEditorViewModel.getStyleStateLiveData().observe(mActivityHost, integer -> {
            Log.i(TAG, "getStyleStateLiveData style:" + integer);
            if (integer == 2) {
                if (!mEditorViewModel.getDocData().isTutorial()) {
                    showMindGuide();
                    setMindStyleVisibility(View.VISIBLE);
                }
            } else if (integer == 1) {
                setMindStyleVisibility(View.GONE);
            }
        });

        // A visible toolbar hides the button; a hidden toolbar shows it again only while in mind
        // mode, so toggling the toolbar outside mind mode never shows it.
        mEditorViewModel.getToolBarShowState().observe(mActivityHost, aBoolean -> {
            Log.i(TAG, "getToolBarShowState style:" + aBoolean);
            if (aBoolean) {
                setMindStyleVisibility(View.GONE);
            } else {
                if (mEditorViewModel.isInMind()) {
                    setMindStyleVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only VISIBLE builds the button; any other value just hides it, and does nothing if it was
     * never built.
     */
    private void setMindStyleVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (mIvMindStyle == null) {
                mIvMindStyle = View.inflate(mActivityHost, R.layout.editor_mind_style_btn_layout, null);

                FrameLayout layout = mActivityHost.findViewById(R.id.editor_plugin_container);

                // The button is a 48dp square placed bottom-left in the plugin container, 31dp
                // from the left edge.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dip2px(48),
                        ScreenUtil.dip2px(48));
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.leftMargin = ScreenUtil.dip2px(31);
                // The bottom margin is fixed when the button is built: 125dp for tutorial
                // documents, 26dp otherwise.
                layoutParams.bottomMargin = ScreenUtil.dip2px(mEditorViewModel.getDocData().isTutorial() ? 125 : 26);
                layout.addView(mIvMindStyle, layoutParams);

                mIvMindStyle.setOnClickListener(view -> {
                    if (mMindStyleSelectDialog == null) {
                        mMindStyleSelectDialog = new MindStyleSelectDialog(mActivityHost,
                                R.style.EditorMindStyleSelectBottomSheetDialog,
                                mIWebPluginHost.getWebView(),
                                mIWebPluginHost.getService(AppSkinService.class));
                    }
                    // setData returns early on null, so before the first "themeUpdate" the dialog
                    // opens with an empty theme grid.
                    mMindStyleSelectDialog.show();
                    mMindStyleSelectDialog.setData(mUpdateMessage);
                });
            }
            mIvMindStyle.setVisibility(View.VISIBLE);
        } else {
            if (mIvMindStyle != null) {
                mIvMindStyle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWebViewReady() {
        AbstractBridgeWebView webView = mIWebPluginHost.getWebView();
        if (webView != null) {
            // Handlers are registered only when the host already has a web view; otherwise events
            // from the page never reach this plugin.
            webView.getNativeBridge().registerHandler("mind-close", new MindCloseHandler());
            webView.getNativeBridge().registerHandler("mind-open", new MindOpenHandler());
            webView.getNativeBridge().registerHandler("themeUpdate", new MindStyleUpdateHandler());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the guide is showing; the reference is cleared so the next
        // showMindGuide builds a new guide with a fresh anchor rectangle.
        if (mMindGuideManager != null && mMindGuideManager.isShowing()) {
            mMindGuideManager.remove();
            mMindGuideManager = null;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * An existing guide is reused; its anchor rectangle is computed from mIvMind only when the
     * guide is created.
     */
    public void showMindGuide() {
        if (mMindGuideManager == null) {
            mMindGuideManager = new EditorMindGuideManager(mActivityHost,
                    mIWebPluginHost.getService(AppSkinService.class), mIWebPluginHost.getWebView(),
                    UIUtils.getRectInFrame(mIvMind, UIUtils.isFullScreenActivity(mActivityHost)));
        }
        mMindGuideManager.show();
    }

    /**
     * Caches each theme message from the page and forwards it to the dialog if one exists.
     */
    class MindStyleUpdateHandler extends INativeBridge.AbsBaseUIThreadHandler<MindStyleUpdateHandler.UpdateMessage> {

        private static final String TAG = "MindStyleUpdateHandler";

        /**
         * selectTheme and selectStruct are compared with the dialog's themeName and structName
         * entries; vipTheme lists theme names that get a VIP badge.
         */
        public class UpdateMessage {
            String selectTheme;
            String selectStruct;
            List<String> vipTheme;

            @Override
            public String toString() {
                return "UpdateMessage{" +
                        "selectTheme='" + selectTheme + '\'' +
                        ", selectStruct='" + selectStruct + '\'' +
                        ", vipTheme=" + vipTheme +
                        '}';
            }
        }

        @Override
        public JsonObject handleMessageInUIThread(UpdateMessage webJSMessage) {
            Log.i(TAG, webJSMessage.toString());
            // Stored even when no dialog exists yet, so the first tap on the style button can fill
            // the new dialog.
            mUpdateMessage = webJSMessage;
            if (mMindStyleSelectDialog != null) {
                mMindStyleSelectDialog.setData(mUpdateMessage);
            }
            return null;
        }
    }

    class MindOpenHandler extends INativeBridge.AbsWebJSMessageHandler<Object> {

        private static final String TAG = "MindOpenHandler";

        @Override
        public JsonObject handleMessage(Object webJSMessage) {
            // Both open and close handlers return null, so the page receives no reply payload.
            mEditorViewModel.setStyleState(2);
            return null;
        }
    }

    class MindCloseHandler extends INativeBridge.AbsWebJSMessageHandler<Object> {

        private static final String TAG = "MindCloseHandler";

        @Override
        public JsonObject handleMessage(Object webJSMessage) {
            mEditorViewModel.setStyleState(1);
            return null;
        }
    }
}
