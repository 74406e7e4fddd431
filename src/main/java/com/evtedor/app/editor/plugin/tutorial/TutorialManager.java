/*
 * Runs an onboarding tutorial inside the editor as a web plugin. Once the host is set, it hides
 * the title and lays a native intro view over the activity content; the start button removes the
 * view and asks the page to focus. The page drives the rest through two bridge messages: one exits
 * to the main screen, and the other shows a completion view whose layout and animation depend on
 * the tutorial info. The completion view and its animator are kept in fields so they can be
 * replaced or cancelled. setWebPluginHost must run before the methods that read host, container or
 * eventTracker.
 */
package com.evtedor.app.editor.plugin.tutorial;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.tutorial.TutorialInfo;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.bean.TutorialKeyboardMaskConfigDesc;
import com.evtedor.app.util.ThreadUtils;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import animation.Interpolators;
import editor.guide.TutorialIndentGuideManager;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;
import com.evtedor.app.util.keyboard.KeyBoardUtils;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import template.RosettaHelper;
import app.analytics2.TraceReporter;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;
import app.widgets.CustomToast;

public class TutorialManager implements WebPlugin, KeyboardHeightObserver {

    private       WebPluginHost           host;
    private       StatisticsService       eventTracker;
    private       ViewGroup               container;
    private       TutorialInfo            tutorialInfo;
    /**
     * Settings store that holds the serialized tutorial info while the tutorial runs, and the skip
     * flag after it exits.
     */
    private final AppSettingsManager      tutorialStorage;
    /**
     * The completion view currently attached, or null before completion; the intro view is not
     * kept here.
     */
    private       View                    tutorialView;
    /**
     * The running completion animator, kept so onDestroy and a repeated completion can cancel it.
     */
    private       ValueAnimator           animator;

    public TutorialManager(TutorialInfo tutorialInfo) {
        this.tutorialInfo = tutorialInfo;
        this.tutorialStorage = new AppSettingsManager();
        // The info is written as JSON on creation and removed by both exit paths, so while it is
        // present in settings the tutorial has not been left through them.
        this.tutorialStorage.put("key_tutorial_info", new Gson().toJson(this.tutorialInfo));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Registers on each visible call when a webview exists. skip-tutorial carries a stage; the
     * data sent with complete-tutorial is not read.
     */
    @Override
    public void onVisible() {
        BaseWebView webView = host.getWebView();
        if (webView != null) {
            ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("skip-tutorial", new SkipTutorialHandler());
            ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("complete-tutorial", new CompleteTutorialHandler());
        }
    }

    @Override
    public void onDestroy() {
        if (tutorialView != null) {
            container.removeView(tutorialView);
        }
        if(animator != null){
            animator.cancel();
        }
    }

    @Override
    public void setWebPluginHost(WebPluginHost host) {
        this.host = host;
        // The tutorial views are added to the activity's content root, so they cover the whole
        // editor rather than a plugin slot.
        container = (ViewGroup) host.getActivity2().findViewById(android.R.id.content);
        this.host.getEditorViewModel().setTitleVisible(false);
        eventTracker = this.host.getService(StatisticsService.class);
        showIntroView();
    }

    private void showIntroView() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "show");
        eventTracker.trackPage("client_onboarding_tutorial_welcome", hashMap);
        View introView = View.inflate(host.getActivity2(), R.layout.editor_tutorial_introduce_layout, null);
        container.addView(introView);
        Button skipBtn = introView.findViewById(R.id.skip_tutorial);
        TextView title = introView.findViewById(R.id.tv_title);
        TextView desc  = introView.findViewById(R.id.tv_description);
        title.setText(R.string.MubuNative_Editor_NoviceTutorial);
        desc.setText(R.string.MubuNative_Editor_TutorialStartQuickly);
        skipBtn.setText(R.string.MubuNative_Common_Close);
        skipBtn.setVisibility(View.INVISIBLE);
        // The close button is hidden for the first 3000 ms so it cannot be tapped right away.
        ThreadUtils.postDelayed(() -> skipBtn.setVisibility(View.VISIBLE), 3 * 1000);
        skipBtn.setOnClickListener(new TutorialClickListener(this, 1));
        introView.findViewById(R.id.start_tutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the start action and page 2. The intro reported page 1 when shown, and
                // the completion view reports page 4.
                TraceReporter.INSTANCE.reportTutorialPageAction("start");
                TraceReporter.INSTANCE.reportTutorialPage(2);
                Toast.makeText(v.getContext(),"仅为演示，内容不会保存",Toast.LENGTH_LONG).show();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("type", "start");
                eventTracker.trackPage("client_onboarding_tutorial_welcome", hashMap);
                container.removeView(introView);
                // The editor is focused only once back navigation is enabled. If it is not enabled
                // yet, an observer waits for that.
                Boolean value = host.getEditorViewModel().getBackEnabled().getValue();
                if (Boolean.TRUE.equals(value)) {
                    focusEditorAfterStart(TutorialManager.this);
                } else {
                    host.getEditorViewModel().getBackEnabled().observe(host.getActivity2(), new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean value) {
                            // The observer removes itself once the value is true, so it focuses
                            // the editor once; a false value keeps it waiting.
                            if (Boolean.TRUE.equals(value)) {
                                focusEditorAfterStart(TutorialManager.this);
                                host.getEditorViewModel().getBackEnabled().removeObserver(this);
                            }
                        }
                    });
                }
            }
        });
        TraceReporter.INSTANCE.reportTutorialPage(1);
    }

    /**
     * Sends a focus-last request over the tutorial-operation bridge and resets the indent flag. It
     * then posts TutorialRunnable with 0 after 300 ms, unless the cloud config sets
     * enableMaskInTutorial to false.
     */
    static void focusEditorAfterStart(TutorialManager tutorialManager) {
        JsonObject ret = new JsonObject();
        ret.addProperty("type", "focus-last");
        if (tutorialManager.host.getWebView() != null) {
            tutorialManager.host.getWebView().callBridge(ret, "tutorial-operation");
        }
        // Resetting it here lets onKeyboardHeightChanged, which checks this flag, act again after
        // a new start.
        TutorialIndentGuideManager.indentTapped = false;
        TutorialKeyboardMaskConfigDesc.TutorialKeyboardMaskConfig config =
                tutorialManager.host.getService(AppCloudConfigService.class)
                        .getConfig(new TutorialKeyboardMaskConfigDesc());
        // A missing config counts as enabled.
        if (config == null || config.enableMaskInTutorial) {
            ThreadUtils.postDelayed(new TutorialRunnable(tutorialManager, 0), 300);
        }
    }

    @Override
    public void onKeyboardHeightChanged(@NotNull KeyboardHeightProvider keyboardHeightWatcher, int state, int height) {
        // Acts only on state 0 while indentTapped is false. It unregisters itself first, so each
        // registration shows the intro at most once.
        if (state == 0 && !TutorialIndentGuideManager.indentTapped) {
            KeyboardHeightProvider.getInstance(host.getActivity2()).removeKeyboardHeightObserver(this);
            showIntroView();
        }
    }

    /**
     * Stage 2 also sets KEY_MIND_GUIDE in a new settings store. Every stage marks the skip flag,
     * drops the saved info, finishes this activity and opens /main/activity as a new task.
     */
    private void exitTutorial(int stage) {
        if (stage == 2) {
            new AppSettingsManager().put("KEY_MIND_GUIDE", true);
        }
        tutorialStorage.put("key_need_show_skip_tutorial", true);
        tutorialStorage.remove("key_tutorial_info");
        host.getActivity2().finish();
        RouteService.PostCard postCard = host.getService(RouteService.class).build("/main/activity");
        postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postCard.navigation();
    }

    @Keep
    static class Msg {

        int stage;
    }

    private class SkipTutorialHandler extends NativeBridge.AsyncBridgeHandler<Msg> {

        @Override
        public JsonObject buildResult(Msg msgData) {
            Log.i("TutorialManager", "SKIP_TUTORIAL:" + msgData.stage);
            exitTutorial(msgData.stage);
            return null;
        }
    }

    /**
     * Quit exits with stage 0, so it sets the skip flag but never KEY_MIND_GUIDE.
     */
    public static void onQuitClick(TutorialManager tutorialManager, View v) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "quit");
        tutorialManager.eventTracker.trackPage("client_onboarding_tutorial_welcome", hashMap);
        TraceReporter.INSTANCE.reportTutorialPageAction("finish");
        tutorialManager.exitTutorial(0);
    }

    /**
     * Leaves like exitTutorial, but always sets KEY_MIND_GUIDE and never sets
     * key_need_show_skip_tutorial.
     */
    public static void onEnterClick(TutorialManager tutorialManager, View v) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "ENTER");
        hashMap.put("action", "enter");
        tutorialManager.eventTracker.trackPage("client_onboarding_tutorial_finish", hashMap);
        TraceReporter.INSTANCE.reportTutorialPageAction("enter");
        tutorialManager.tutorialStorage.remove("key_tutorial_info");
        new AppSettingsManager().put("KEY_MIND_GUIDE", true);
        tutorialManager.host.getActivity2().finish();
        RouteService.PostCard postCard = tutorialManager.host.getService(RouteService.class).build("/main/activity");
        postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postCard.navigation();
    }

    /**
     * Only reports and shows the completion hint; the tutorial stays open.
     */
    public static void onDetailClick(TutorialManager tutorialManager, View v) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "DETAIL");
        hashMap.put("action", "detail");
        tutorialManager.eventTracker.trackPage("client_onboarding_tutorial_finish", hashMap);
        CustomToast.showPlain(tutorialManager.host.getActivity2(),
                tutorialManager.host.getActivity2().getString(R.string.MubuNative_Editor_TutorialCompleteHint));
    }

    private class CompleteTutorialHandler extends NativeBridge.AsyncBridgeHandler<Object> {

        @Override
        public JsonObject buildResult(Object msgData) {
            Log.i("TutorialManager", "COMPLETE_TUTORIAL:");
            showCompleteView(TutorialManager.this);
            return null;
        }
    }

    /**
     * Rebuilds the completion view from scratch. It hides the keyboard, removes any earlier
     * completion view and cancels its animator, inflates one of two layouts, adds the view and
     * posts TutorialRunnable with 1.
     */
    static void showCompleteView(TutorialManager tutorialManager) {
        KeyBoardUtils.hideKeyboard(tutorialManager.host.getActivity2());
        if (tutorialManager.tutorialView != null) {
            tutorialManager.container.removeView(tutorialManager.tutorialView);
        }
        if (tutorialManager.animator != null) {
            tutorialManager.animator.cancel();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "show");
        // The reward layout is chosen only when vip_time is positive and the user is registered.
        // playRewardAnimation tests the same condition, so both read views from the same layout.
        if(tutorialManager.tutorialInfo.vip_time > 0 && tutorialManager.tutorialInfo.is_register){
            hashMap.put("show_pro_flag", "premium");
            tutorialManager.tutorialView = View.inflate(tutorialManager.host.getActivity2(), R.layout.editor_tutorial_complete_give_vip_layout, null);
            View vipContent = tutorialManager.tutorialView.findViewById(R.id.rv_vip_content);
            TextView giveVipHint = tutorialManager.tutorialView.findViewById(R.id.tv_give_vip_hint);
            String vipTime = tutorialManager.tutorialInfo.vip_time + "";
            String str = RosettaHelper.renderTemplate(tutorialManager.host.getActivity2(),
                    R.string.MubuNative_Editor_TutorialGiveVipHint, "num", vipTime);
            SpannableString spannableString = new SpannableString(str);
            // indexOf takes the first occurrence, and the span colours the number plus one
            // following character. For example, if vipTime is "30" at index 5, the span covers 5
            // to 8 exclusive.
            int startIndex = str.indexOf(vipTime);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5856D5")), startIndex,
                    startIndex + vipTime.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            giveVipHint.setText(spannableString);
            // The reward content uses click listener type 2, the completion button type 0, and the
            // intro close button type 1.
            vipContent.setOnClickListener(new TutorialClickListener(tutorialManager, 2));
        }else{
            hashMap.put("show_pro_flag", "normal");
            tutorialManager.tutorialView = View.inflate(tutorialManager.host.getActivity2(), R.layout.editor_tutorial_complete_layout, null);
        }
        tutorialManager.eventTracker.trackPage("client_onboarding_tutorial_finish", hashMap);
        tutorialManager.tutorialView.findViewById(R.id.complete_tutorial).setOnClickListener(new TutorialClickListener(tutorialManager, 0));
        tutorialManager.container.addView(tutorialManager.tutorialView);
        TraceReporter.INSTANCE.reportTutorialPage(4);
        ThreadUtils.post(new TutorialRunnable(tutorialManager, 1));
    }

    /**
     * Adds this manager to the activity's keyboard height provider; onKeyboardHeightChanged
     * removes it again.
     */
    public static void registerOnboardingListener(TutorialManager manager){
        KeyboardHeightProvider.getInstance(manager.host.getActivity2()).addKeyboardHeightObserver(manager);
    }

    /**
     * Reads views from tutorialView, so it must follow showCompleteView under the same tutorial
     * info.
     */
    public static void playRewardAnimation(TutorialManager manager){
        if (manager.tutorialInfo.vip_time > 0 && manager.tutorialInfo.is_register) {// 赠送会员
            ImageView handIcon = manager.tutorialView.findViewById(R.id.iv_hands);
            TextView tvHint1 = manager.tutorialView.findViewById(R.id.tv_hint1);
            ImageView fireIcon = manager.tutorialView.findViewById(R.id.iv_firework);
            TextView giveVipHint = manager.tutorialView.findViewById(R.id.tv_give_vip_hint);
            View bgView = manager.tutorialView.findViewById(R.id.iv_bg);
            View tutorialLay = manager.tutorialView.findViewById(R.id.complete_tutorial);
            // Staggered fades, in ms: hands 200 to 700, first hint 200 to 1000, background 800 to
            // 2000, fireworks 1200 to 2800, and the completion button 2200 to 3650 with a bezier
            // interpolator.
            handIcon.animate().setStartDelay(200)
                    .alphaBy(1.f).setDuration(500)
                    .start();
            tvHint1.animate().setStartDelay(200).alphaBy(1.f).setDuration(800).start();
            fireIcon.animate().setStartDelay(1200).alphaBy(1.f).setDuration(1600).start();
            tutorialLay.animate().setStartDelay(2200).setInterpolator(Interpolators.C_BEZIER).alphaBy(1.f).setDuration(1450).start();
            bgView.animate().setStartDelay(800).alphaBy(1.f).setDuration(1200).start();
            // The hint starts at 0.288 scale and grows to full size from 1530 to 2280 ms, with
            // PivotAlphaUpdateListener given 0 on each frame.
            giveVipHint.setScaleX(0.288f);
            giveVipHint.setScaleY(0.288f);
            giveVipHint.animate().setStartDelay(1530).scaleY(1).scaleX(1)
                    .setUpdateListener(new PivotAlphaUpdateListener(giveVipHint, 0)).setDuration(750).start();
            // A second 0 to 1 animator with the same 1530 ms delay runs for 1050 ms and drives the
            // hint through the listener given 1.
            manager.animator = ValueAnimator.ofFloat(0, 1);
            manager.animator.setDuration(1050);
            manager.animator.setStartDelay(1530);
            manager.animator.start();
            manager.animator.addUpdateListener(new PivotAlphaUpdateListener(giveVipHint, 1));
        } else {
            TextView tvTitle = manager.tutorialView.findViewById(R.id.tv_hint2);
            TextView tvHint1 = manager.tutorialView.findViewById(R.id.tv_hint1);
            ImageView hands = manager.tutorialView.findViewById(R.id.iv_hands);
            View completeTutorial = manager.tutorialView.findViewById(R.id.complete_tutorial);
            // Without the reward, a single 300 ms animator fades the first hint, tv_hint2, the
            // hands and the completion button together.
            manager.animator = ValueAnimator.ofFloat(0, 1);
            manager.animator.setDuration(300);
            manager.animator.start();
            manager.animator.addUpdateListener(new FadeViewsUpdateListener(tvHint1, tvTitle, hands, completeTutorial));
        }
    }

}
