/*
 * Sends the settings page's analytics events. Each method builds a new map holding one parameter
 * and passes it, with a fixed event name, to the AnalyticService given to the constructor. Most
 * events carry a caller-supplied "from", "menu_item" or "target_name" value. The membership event
 * instead sends the constant "membership". No state is shared between calls apart from the service
 * reference, so the methods can be called in any order.
 */
package com.evtedor.setting.report;

import com.evtedor.app.contract.AnalyticService;

import java.util.HashMap;
import java.util.Map;

/**
 * settingPage埋点
 */
public class SettingAnalysis {

    private final static String TAG = "SettingAnalysis";

    /**
     * Set once by the constructor and never checked, so a null service makes every report method
     * throw NullPointerException.
     */
    private AnalyticService mAnalyticService;

    public SettingAnalysis(AnalyticService analyticService) {
        mAnalyticService = analyticService;
    }

    /* 意见反馈入口点击 */
    public void reportFeedbackVisit(final String from) {
        // A new map is built on each call, so the service never gets a map that a later report
        // call changes.
        Map<String, Object> args = new HashMap<>();
        args.put("from", from);

        mAnalyticService.trackEventExt("client_feedback_visit", args);
    }

    /* 意见反馈获得奖励 */
    public void reportFeedbackReward(final String from) {
        Map<String, Object> args = new HashMap<>();
        args.put("from", from);

        mAnalyticService.trackEventExt("client_feedback_reward", args);
    }

    /* 会员升级页展示 */
    public void reportUpgradePageShow(final String from) {
        Map<String, Object> args = new HashMap<>();
        args.put("from", from);

        mAnalyticService.trackEventExt("client_upgrade_page_show", args);
    }

    /* 邀请页展示 */
    public void reportInvitationPageShow(final String from) {
        Map<String, Object> args = new HashMap<>();
        args.put("from", from);

        mAnalyticService.trackEventExt("client_invitation_page_show", args);
    }

    /* 外观设置入口点击 */
    public void reportClickDarkMode(final String menuItem) {
        Map<String, Object> args = new HashMap<>();
        // This event uses the key "menu_item" rather than "from", even though the method is named
        // for the dark mode entry.
        args.put("menu_item", menuItem);

        mAnalyticService.trackEventExt("client_click_settings_appearance", args);
    }

    /* 个人资料点击 */
    public void reportClickProfile(String targetName) {
        Map<String, Object> args = new HashMap<>();
        // The entry-click events from here on send their caller's string under "target_name".
        args.put("target_name", targetName);
        mAnalyticService.trackEventExt("client_click_profile", args);
    }

    /* 设置的入口点击 */
    public void reportClickGeneralSetting(String targetName) {
        Map<String, Object> args = new HashMap<>();
        args.put("target_name", targetName);
        mAnalyticService.trackEventExt("client_click_setting_panel", args);
    }

    /* 使用技巧入口点击 */
    public void reportHelpManualSetting(String targetName) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("target_name", targetName);
        mAnalyticService.trackEventExt("client_click_profile_tips_for_use", args);
    }

    /* 热力图点击 */
    public void reportClickHeatMap(String targetName) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("target_name", targetName);
        mAnalyticService.trackEventExt("client_heat_map_click", args);
    }

    /* 分享热力图点击 */
    public void reportClickShareHeatMap(String targetName) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("target_name", targetName);
        mAnalyticService.trackEventExt("client_share_heat_map_click", args);
    }

    /* 点击查看会员详情 */
    public void reportOpenSeniorPage() {
        HashMap<String, Object> args = new HashMap<>();
        // The only event whose value is fixed here, so callers pass nothing and every call sends
        // target_name=membership.
        args.put("target_name", "membership");
        mAnalyticService.trackEventExt("client_click_my", args);
    }

}
