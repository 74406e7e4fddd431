/*
 * Drives the mind-map style UI from the editor's view model and the web page's bridge messages.
 * setWebPluginHost must run first: it captures the view model and activity, creates the
 * disposables that onDestroy disposes, and subscribes three LiveData streams through
 * MindNoteObserver kinds 0, 1 and 2, bound to the activity lifecycle. onVisible registers bridge
 * handlers; mind-close and mind-open set style state 1 or 2, which returns through the style-state
 * observer to onStyleStateChanged, where guides are shown and the floating style button is
 * toggled. Clicking that button opens a new MindStyleDialog, and themeUpdate messages are
 * forwarded to it.
 */
package com.evtedor.app.editor.plugin.mindnote;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectCoachMark;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.ViewUtils;

import editor.guide.EditorDragGuideManager;
import editor.guide.MindGuideManager;
import editor.guide.MultiSelectGuideManager;
import editor.guide.OutlineGuideManager;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;
import app.settings.AppPreferences;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.util.Locale;

/**
 *  脑图 - 脑图样式管理器
 *
 */
public class MindNotePlugin implements WebPlugin {

    /**
     * Anchor view whose on-screen location, offset by the activity's top offset, positions every
     * guide built here.
     */
    private final ImageView              styleIcon;
    private       WebPluginHost          host;
    private       io.reactivex.disposables.CompositeDisposable disposables;
    private       FragmentActivity       activity;
    /**
     * Latest dialog opened by the style button; each click replaces it, and theme updates go only
     * to this one.
     */
    private       MindStyleDialog        bottomSheet;
    private       EditorViewModel        viewModel;
    private       View                   styleButton;
    /**
     * Created lazily on a qualifying panel close and reused while non-null; onBackPressed clears
     * it.
     */
    private       MindGuideManager       guide;
    /**
     * Built on first use and then reused, so this guide and the drag guide keep the anchor
     * location measured at that time.
     */
    private       OutlineGuideManager    styleGuide;
    private       EditorDragGuideManager dragGuide;

    public MindNotePlugin(ImageView styleIcon) {
        this.styleIcon = styleIcon;
    }

    @Override
    public void setWebPluginHost(WebPluginHost host) {
        // Created here rather than in the constructor, so onDestroy requires this method to have
        // run first.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.host = host;
        viewModel = this.host.getEditorViewModel();
        activity = this.host.getActivity2();
        // Kind 0 forwards orientation changes to onEditorReady; LiveData drops these observers
        // when the activity is destroyed.
        viewModel.getOrientation().observe(
                activity, new MindNoteObserver(this, 0));
        // 脑图状态监听
        viewModel.getStyleState().observe(
                activity, new MindNoteObserver(this, 1));
        // Kind 2 passes panel visibility to updateToolBarState.
        viewModel.getPanelVisible().observe(activity, new MindNoteObserver(this, 2));
    }

    @Override
    public void onVisible() {
        BaseWebView webView = host.getWebView();
        // Handlers are registered only when a web view exists; otherwise this call registers
        // nothing.
        if (webView != null) {
            // 关闭导图样式侧边栏通知
            ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler(
                    "mind-close", new MindCloseHandler());
            // 打开导图样式侧边栏通知
            ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler(
                    "mind-open", new MindOpenHandler());
            // 主题更新回调
            ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler(
                    "themeUpdate", new ThemeUpdateHandler());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only while the mind guide is showing, and drops the reference so
        // later checks treat the guide as gone.
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
            guide = null;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    /**
     * 样式按钮创建
     *
     * @param visible 是否可见, 8: 不可见，0：可见
     */
    private void setStyleButtonVisible(int visible) {
        // Any value other than View.VISIBLE, including INVISIBLE, hides the button with GONE;
        // hiding before the first show does nothing.
        if (visible == View.VISIBLE) {
            // The button is inflated and attached only once and later calls just toggle
            // visibility, so the margins below are fixed at first creation.
            if (styleButton == null) {
                View rootLayout = View.inflate(
                        activity, R.layout.editor_mind_style_btn_layout, null);
                styleButton = rootLayout;
                FrameLayout container = (FrameLayout) activity.findViewById(
                        R.id.editor_plugin_container);
                // A 48dp square pinned bottom-left; anthology documents sit 125dp above the bottom
                // instead of 26dp.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ScreenUtil.dp2px(48), ScreenUtil.dp2px(48));
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.leftMargin = ScreenUtil.dp2px(31);
                params.bottomMargin = ScreenUtil.dp2px(
                        viewModel.getCurrentDocument().isAnthology()
                                ? 125 : 26);
                container.addView(rootLayout, params);
                View styleRedDot = rootLayout.findViewById(R.id.ivMindStyleRedDot);
                AppSettingsManager settingsManager = new AppSettingsManager();
                // The hint flag is stored as soon as the button is first built, so once it reads
                // true the red dot starts invisible.
                if (!Boolean.TRUE.equals(settingsManager.get("key_show_minder_hint", Boolean.FALSE))) {
                    settingsManager.put("key_show_minder_hint", true);
                    styleRedDot.setVisibility(View.VISIBLE);
                } else {
                    styleRedDot.setVisibility(View.INVISIBLE);
                }
                rootLayout.setOnClickListener(v -> onStyleButtonClick(this, styleRedDot, v));
            }
            styleButton.setVisibility(View.VISIBLE);
        } else if (styleButton != null) {
            styleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dereferences guide directly; onEditorReady checks that it is non-null before posting this.
     */
    public static void dismissMindGuide(MindNotePlugin plugin) {
        plugin.guide.dismiss();
    }

    // 样式按钮点击，打开样式选择面板
    public static void onStyleButtonClick(MindNotePlugin plugin, View styleRedDot, View clicked) {
        // Hides the red dot, then builds a new dialog on every click, reading the account's VIP
        // state at that moment.
        styleRedDot.setVisibility(View.INVISIBLE);
        plugin.bottomSheet = new MindStyleDialog(
                plugin.host.getEditorViewModel(),
                plugin.activity,
                R.style.EditorMindStyleSelectBottomSheetDialog,
                plugin.host.getWebView(),
                plugin.host.getService(AppSkinService.class),
                plugin.host.getService(EnvironmentProvider.class),
                plugin.host.getService(AccountService.class).getAccount().isVip());
        plugin.bottomSheet.show();
    }

    // 横竖屏变化
    public static void onEditorReady(MindNotePlugin plugin, Integer integer) {
        // Acts on each orientation change in mind style mode; the dismissal is posted to the decor
        // view, so it runs on the UI thread after the current callback returns.
        if (plugin.viewModel.isMindStyle()
                && plugin.guide != null) {
            plugin.activity.getWindow().getDecorView().post(
                    () -> dismissMindGuide(plugin));
        }
    }

    // 脑图底部tab变化
    public static void updateToolBarState(MindNotePlugin plugin, Boolean style) {
        Log.i("MindNoteManager", "getToolBarShowState style:" + style);
        // true hides the button; false shows it only in mind style mode and otherwise leaves it as
        // it is.
        if (style) {
            plugin.setStyleButtonVisible(View.GONE);
        } else if (plugin.viewModel.isMindStyle()) {
            plugin.setStyleButtonVisible(View.VISIBLE);
        }
    }

    // 样式状态变化
    public static void onStyleStateChanged(
            MindNotePlugin plugin, Integer styleState) {
        Log.i("MindNoteManager", "getStyleStateLiveData style:" + styleState);
        // State 2 (side panel opened) does nothing for anthology documents; otherwise the style
        // guide is shown on every open, followed by the button.
        if (styleState == 2) {// 样式侧边栏打开
            if (!plugin.viewModel.getCurrentDocument().isAnthology()) {
                if (plugin.styleGuide == null) {
                    plugin.styleGuide = new OutlineGuideManager(
                            plugin.activity,
                            plugin.host.getService(
                                    AppSkinService.class),
                            plugin.host.getWebView(),
                            ViewUtils.getViewLocation(
                                    plugin.styleIcon,
                                    ViewUtils.getTopOffset(plugin.activity)));
                }
                // 显示引导
                plugin.styleGuide.show();
                plugin.setStyleButtonVisible(View.VISIBLE);
            }
        } else if (styleState == 1) {  // 样式侧边栏关闭
            // 脑图引导未显示时为 true
            boolean show = true;
            // Mind guide is shown once, when its flag is unset, no drag guide is showing and the
            // first node size is at least 3; a size of 2, for example, falls through to the
            // drag-guide check.
            if (!Boolean.TRUE.equals(AppPreferences.getSettingsManager().get(
                    "key_show_mind_guide", Boolean.FALSE))
                    && !EditorDragGuideManager.dragGuideShowing
                    && plugin.viewModel.getFirstNodeSize().getValue() != null
                    && plugin.viewModel.getFirstNodeSize().getValue() >= 3) {
                if (plugin.guide == null) {
                    plugin.guide = new MindGuideManager(
                            plugin.activity, plugin.host.getService(
                            AppSkinService.class), plugin.host.getWebView(),
                            ViewUtils.getViewLocation(
                                    plugin.styleIcon,
                                    ViewUtils.getTopOffset(plugin.activity)));
                }
                plugin.guide.show();
                AppPreferences.getSettingsManager().put("key_show_mind_guide", true);
                show = false;
            }
            if (show) {
                // Drag guide is shown once only, for a valid account with at least 5 parent nodes;
                // failing any of these falls to the multi-select branch.
                boolean dragGuideShown = Boolean.TRUE.equals(AppPreferences.getSettingsManager().get(
                        "editor_has_show_drag_guide", Boolean.FALSE));
                Integer parentNodeSize = plugin.host.getEditorViewModel().getParentNodeSize().getValue();
                boolean enoughNodes = parentNodeSize != null && parentNodeSize >= 5;
                boolean verified = plugin.host.getService(AccountService.class).isAccountValid();
                if (!dragGuideShown && verified && enoughNodes) {

                    Log.i("MindNoteManager", "showDragGuide");
                    if (plugin.dragGuide == null) {
                        plugin.dragGuide = new EditorDragGuideManager(
                                plugin.host, ViewUtils.getViewLocation(
                                plugin.styleIcon,
                                ViewUtils.getTopOffset(plugin.host.getActivity2())));
                    }
                    plugin.dragGuide.show();
                    AppPreferences.getSettingsManager().put("editor_has_show_drag_guide", true);

                } else {  // 多选引导
                    // Also reached when the drag guide was already shown, so with 5 or more parent
                    // nodes show is called on a new MultiSelectGuideManager on each such close.
                    if (plugin.viewModel.getParentNodeSize().getValue() != null
                            && plugin.viewModel.getParentNodeSize().getValue() >= 5) {

                        MultiSelectGuideManager guideManager = new MultiSelectGuideManager(
                                plugin.host.getActivity2(), plugin.host.getService(AppSkinService.class),
                                new MultiSelectCoachMark(
                                        plugin.host.getEditorViewModel().getCurrentDocument(),
                                        plugin.host.getService(StatisticsService.class)));
                        guideManager.show();
                    }
                }
            }
            // Every close hides the style button whichever guide was chosen; states other than 1
            // and 2 change nothing.
            plugin.setStyleButtonVisible(View.GONE);
        }

    }

    // H5回调监听器 - 关闭导图样式侧边栏通知
    class MindCloseHandler extends NativeBridge.SyncBridgeHandler<Object> {

        @Override
        @Nullable
        public com.google.gson.JsonObject buildResult(Object data) {
            // Inner class so it can reach the plugin's viewModel; state 1 then reaches
            // onStyleStateChanged through the style-state observer.
            viewModel.setStyleState(1);
            return null;
        }
    }

    // H5回调监听器 - 打开导图样式侧边栏通知
    class MindOpenHandler extends NativeBridge.SyncBridgeHandler<Object> {

        @Override
        @Nullable
        public com.google.gson.JsonObject buildResult(Object data) {
            // State 2 reaches onStyleStateChanged the same way.
            viewModel.setStyleState(2);
            return null;
        }
    }

    // H5回调监听器 - 导图样式选择侧边栏的主题更新回调
    class ThemeUpdateHandler extends NativeBridge.SyncBridgeHandler<UpdateMessage> {

        @Override
        public com.google.gson.JsonObject buildResult(UpdateMessage data) {
            UpdateMessage message = data;
            Log.i("MindStyleUpdateHandler", message.toString());
            // The custom style is written only when a theme setting exists and exactly three color
            // components arrive; [255, 240, 200] becomes
            // {"map":{"backgroundColor":{"model":"rgb","color":[255,240,200],"valpha":1}}}.
            if (viewModel.getThemeSetting().getValue() != null
                    && message.backgroundColor != null
                    && message.backgroundColor.size() == 3) {
                viewModel.getThemeSetting().getValue().setCustomStyle(
                        String.format(
                                Locale.ROOT,
                                "{\"map\":{\"backgroundColor\":{\"model\":\"rgb\",\"color\":[%d,%d,%d],\"valpha\":1}}}",
                                message.backgroundColor.get(0),
                                message.backgroundColor.get(1),
                                message.backgroundColor.get(2)));
            }
            // The message reaches the open dialog even when the color check above fails.
            if (bottomSheet != null) {
                bottomSheet.onMessageUpdate(message);
            }
            return null;
        }
    }

}
