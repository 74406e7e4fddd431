/*
 * Lets the web page drive the tutorial's title-bar buttons and bottom button, and sends taps on
 * them back to the page. Once the plugin is visible, it registers a bridge handler under
 * "tutorial-button". Each message to that handler sets a button's text, icon, visibility and tag,
 * and the tag holds an action string. Taps on all four buttons share one listener, which sends
 * that tag to the page as the "type" of a "tutorial-operation" call and reports analytics. A
 * keyboard-height observer restyles the title-bar next button whenever the keyboard height
 * changes.
 */
package com.evtedor.app.editor.plugin.tutorial;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

import app.analytics2.TraceReporter;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;
import app.editor.plugin.PluginUtils;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;

public class TutorialTitleBar implements WebPlugin {

    /**
     * Title-bar button whose tag switches between the next, finish and skip actions; the keyboard
     * observer reads this tag to pick its style.
     */
    private TextView nextText;
    private View modeLayout;
    private TextView modeText;
    private TextView resetText;
    /**
     * Found through rootView.getRootView(), so the search covers the whole view hierarchy, not
     * only views under rootView.
     */
    private Button bottomNextButton;
    private View rootView;
    /**
     * Set by setWebPluginHost. onVisible, the click dispatcher and the bridge handler all
     * dereference it, so it must be set before onVisible runs.
     */
    private WebPluginHost webPluginHost;
    /**
     * Log tag used when the bridge handler meets an unknown button name.
     */
    private static final String TAG = "TutorialManager";

    /**
     * Button names the page sends in ButtonBean.button; the bridge handler switches on these
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonStr {

        String NEXT = "next";
        String BOTTOM_NEXT = "bottomNext";
        String FINISH = "finish";
        String BOTTOM_FINISH = "bottomFinish";
        String SKIP = "skip";
        String MINDMAP = "mindmap";
        String OUTLINE = "outline";
        String RESET = "reset";
    }

    /**
     * Values of ButtonBean.show. Only 1 changes most buttons; 0 leaves them as they were, except
     * for reset.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonVisible {

        int VISIBLE = 1;
        int INVISIBLE = 0;
    }

    /**
     * Action strings stored as view tags; a tap sends the tag back to the page as the operation
     * type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonAction {

        String FOCUS_LAST = "focus-last";
        String NEXT = "step-next";
        String FINISH = "finish";
        String SKIP = "step-over";
        String CHANGE_VIEWTYPE = "change-viewtype";
        String RESET = "reset";
    }

    /**
     * Values of ButtonBean.disable. 0 makes the bottom button selected, and any other value
     * unselects it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonHighlight {

        int HIGHLIGHT = 0;
        int GRAY = 1;
    }


    /**
     * Looks up every view once. tv_next, mode, mode_layout and tv_reset are searched under
     * rootView, and findViewById gives null for any that are missing.
     */
    public TutorialTitleBar(View rootView) {
        this.rootView = rootView;
        nextText = rootView.findViewById(R.id.tv_next);
        modeText = this.rootView.findViewById(R.id.mode);
        modeLayout = this.rootView.findViewById(R.id.mode_layout);
        resetText = this.rootView.findViewById(R.id.tv_reset);
        bottomNextButton = rootView.getRootView().findViewById(R.id.btn_bottom_next);
    }

    @Override
    public void setWebPluginHost(WebPluginHost webPluginHost) {
        this.webPluginHost = webPluginHost;
    }

    @Override
    public boolean onBackPressed() {
        // The whole back-press result comes from PluginUtils.isPluginBlocked for this plugin.
        return PluginUtils.isPluginBlocked(this);
    }

    @Override
    public void onVisible() {
        // The host's web view must already exist here. Its bridge is cast to the facade
        // implementation so a named handler can be registered on it.
        NativeBridge nativeBridge = webPluginHost.getWebView().getNativeBridge();
        // Registered under "tutorial-button", the name the page uses to push button states.
        ControlTutorialHandler controlTutorialButtonHandler = new ControlTutorialHandler();
        ((com.evtedor.app.facade.web.NativeBridge) nativeBridge).registerHandler("tutorial-button", controlTutorialButtonHandler);

        // One listener serves all four buttons. What it does depends only on the tapped view's
        // tag, so a button that has no tag yet does nothing.
        View.OnClickListener dispatchClickListener = view -> onTutorialButtonClick(this, view);

        nextText.setOnClickListener(dispatchClickListener);
        bottomNextButton.setOnClickListener(dispatchClickListener);
        resetText.setOnClickListener(dispatchClickListener);
        modeText.setOnClickListener(dispatchClickListener);

        // On each keyboard height change, the title-bar button gets the highlight background and
        // white text only while the keyboard is open and the tag is step-next or finish. Otherwise
        // it gets the plain style. For example, height 300 with tag step-over gives the plain
        // style.
        KeyboardHeightProvider.getInstance(webPluginHost.getActivity2()).addKeyboardHeightObserver((view, pxH, screenH) -> {
            if (pxH > 0 && (Objects.equals(nextText.getTag(), ButtonAction.NEXT) || Objects.equals(nextText.getTag(), ButtonAction.FINISH))) {
                nextText.setBackgroundResource(R.drawable.tutorial_highlight_next_btn);
                nextText.setTextColor(Color.WHITE);
            } else {
                // Resource id 0 removes the background.
                nextText.setBackgroundResource(0);
                nextText.setTextColor(nextText.getResources().getColor(R.color.base_color_b650));
            }
        });
    }

    public static void onTutorialButtonClick(TutorialTitleBar tutorialTitleBar, View view) {
        // A view that the bridge handler never tagged is ignored completely, including analytics.
        if (view.getTag() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", view.getTag().toString());
            // If the web view is gone, the call to the page is skipped, but the analytics below
            // still run.
            if (tutorialTitleBar.webPluginHost.getWebView() != null) {
                tutorialTitleBar.webPluginHost.getWebView().callBridge(jsonObject, "tutorial-operation");
            }
            // step-next reports tutorial page 3, while skip and finish report named actions. Reset
            // and view-type taps report nothing.
            if (view.getTag().toString().equals(ButtonAction.NEXT)) {
                TraceReporter.instance.reportTutorialPage(3);
            } else if (view.getTag().toString().equals(ButtonAction.SKIP)) {
                TraceReporter.instance.reportTutorialPageAction("skip");
            } else if (view.getTag().toString().equals(ButtonAction.FINISH)) {
                TraceReporter.instance.reportTutorialPageAction("finish");
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    class ControlTutorialHandler extends NativeBridge.AsyncBridgeHandler {

        @Override
        public JsonObject buildResult(Object arg) {
            // arg must already be a ControlTutorialMsg; anything else throws ClassCastException.
            ControlTutorialMsg controlNodeActiveMsg = (ControlTutorialMsg) arg;
            // A message without a buttons list changes nothing. Entries are applied in list order,
            // so a later entry for the same view overrides an earlier one; for example, next
            // followed by skip leaves the title button tagged step-over.
            if (controlNodeActiveMsg.buttons != null) {
                Log.i("TutorialManager", "ControlTutorialButton:" + controlNodeActiveMsg.toString());
                for (ControlTutorialMsg.ButtonBean buttonBean : controlNodeActiveMsg.buttons) {
                    switch (buttonBean.button) {
                        case ButtonStr.NEXT:
                            // show 0 leaves the title button as it was; nothing in this handler
                            // hides it.
                            if (buttonBean.show == ButtonVisible.VISIBLE) {
                                nextText.setTag(ButtonAction.NEXT);
                                nextText.setText(R.string.MubuNative_Login_Continue);
                                // Applies the same styling as the keyboard observer, so the
                                // highlight is right even if no keyboard change follows.
                                if (KeyboardHeightProvider.getInstance(webPluginHost.getActivity2()).getVisibleKeyboardHeight() > 0) {
                                    nextText.setBackgroundResource(R.drawable.tutorial_highlight_next_btn);
                                    nextText.setTextColor(Color.WHITE);
                                } else {
                                    nextText.setBackgroundResource(0);
                                    nextText.setTextColor(nextText.getResources().getColor(R.color.base_color_b650));
                                }
                            }
                            break;
                        case ButtonStr.FINISH:
                            if (buttonBean.show == ButtonVisible.VISIBLE) {
                                nextText.setTag(ButtonAction.FINISH);
                                nextText.setText(R.string.MubuNative_Editor_Complete);
                            }
                            break;
                        case ButtonStr.SKIP:
                            if (buttonBean.show == ButtonVisible.VISIBLE) {
                                nextText.setTag(ButtonAction.SKIP);
                                nextText.setText(R.string.MubuNative_Guide_Skip);
                            }
                            break;
                        // Outline and mindmap share the mode button and the same change-viewtype
                        // tag, so a tap sends the same action either way; only the label and icon
                        // differ.
                        case ButtonStr.OUTLINE:
                            if (buttonBean.show == ButtonVisible.VISIBLE) {
                                modeLayout.setVisibility(View.VISIBLE);
                                modeText.setTag(ButtonAction.CHANGE_VIEWTYPE);
                                modeText.setText(R.string.MubuNative_Editor_OutlineTitle);
                                modeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.tutorial_ic_title_bar_outline, 0, 0, 0);
                            }
                            break;
                        case ButtonStr.MINDMAP:
                            if (buttonBean.show == ButtonVisible.VISIBLE) {
                                modeText.setTag(ButtonAction.CHANGE_VIEWTYPE);
                                modeText.setText(R.string.MubuNative_Editor_MindMapTitle);
                                modeLayout.setVisibility(View.VISIBLE);
                                modeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.tutorial_ic_title_bar_mind, 0, 0, 0);
                            }
                            break;
                        case ButtonStr.BOTTOM_NEXT:
                            if (buttonBean.show == ButtonVisible.VISIBLE) {
                                bottomNextButton.setVisibility(View.VISIBLE);
                                bottomNextButton.setTag(ButtonAction.NEXT);
                                // Selected is true only when disable is 0, the highlight value.
                                bottomNextButton.setSelected(buttonBean.disable == ButtonHighlight.HIGHLIGHT);
                                bottomNextButton.setText(R.string.MubuNative_Login_Continue);
                            }
                            break;
                        case ButtonStr.BOTTOM_FINISH:
                            if (buttonBean.show == ButtonVisible.VISIBLE) {
                                bottomNextButton.setTag(ButtonAction.FINISH);
                                bottomNextButton.setSelected(buttonBean.disable == ButtonHighlight.HIGHLIGHT);
                                bottomNextButton.setVisibility(View.VISIBLE);
                                bottomNextButton.setText(R.string.MubuNative_Editor_Complete);
                            }
                            break;
                        // Reset is the only button that show 0 hides, and GONE also frees its
                        // layout space.
                        case ButtonStr.RESET:
                            resetText.setTag(ButtonAction.RESET);
                            resetText.setVisibility(buttonBean.show == ButtonVisible.VISIBLE ? View.VISIBLE : View.GONE);
                            break;
                        default:
                            Log.e(TAG, "unknown button", null);
                    }
                }
            }
            // No result object is returned to the page.
            return null;
        }

    }

    /**
     * 被web控制显示按钮样式的消息体
     */
    @Keep
    private static class ControlTutorialMsg {

        /**
         * One button entry: button holds a ButtonStr name, show a ButtonVisible value and disable
         * a ButtonHighlight value.
         */
        @Keep
        private static class ButtonBean {
            String button;
            int show;
            int disable;

            @Override
            public String toString() {
                return "ControlTutorialMsg{" +
                        "button='" + button + '\'' +
                        ", show=" + show +
                        ", disable=" + disable +
                        '}';
            }

        }

        /**
         * Null when the page omits the list, in which case buildResult does nothing.
         */
        List<TutorialTitleBar.ControlTutorialMsg.ButtonBean> buttons;

        @Override
        public String toString() {
            return "ControlTutorialMsg{" +
                    "buttons=" + buttons +
                    '}';
        }
    }
}
