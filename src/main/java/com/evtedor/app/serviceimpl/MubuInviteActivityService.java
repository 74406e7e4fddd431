/*
 * Runs the new-user invite and novice-reward flow on top of services resolved from Koin. The
 * server's invite info is cached in AppSettingsManager under one key, and a login-status change to
 * 1 clears that cache. checkNoviceReward runs once per first-install flag: it checks the cloud
 * switch, fetches and caches the info, and may show a reward dialog. refreshInviteInfo first
 * pushes the cached value to observers and may then refetch and push again.
 * notifyInviteInfoObservers remembers the last value it delivered and skips observers when the new
 * one is equal.
 */
package com.evtedor.app.serviceimpl;

import android.app.Activity;

import com.evtedor.app.R;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InviteActivityService;
import com.evtedor.app.contract.NewUserInvitedManager;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.setting.InviteConfigDesc;
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse;
import com.evtedor.app.facade.net.consumer.NetErrorConsumer;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.appconfig.AppFirstInstallFlag;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.setting.account.api.SettingApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class MubuInviteActivityService implements NewUserInvitedManager {

    private static final String TAG = "MubuInviteActivityService";

    /**
     * 缓存新用户邀请信息的键
     */
    private static final String INVITE_V2_CONFIG_VALUE_KEY = "INVITE_V2_CONFIG_VALUE_KEY";

    private AppCloudConfigService mAppCloudConfigService;
    private AccountService mAccountService;
    private NetService mNetService;
    private AnalyticService mAnalyticService;
    private AppSettingsManager mAppSettingsManager;
    private SettingApi.NetApi mSettingApi;
    /**
     * Cloud switch values loaded lazily by the first isEnable... call and then reused by both
     * isEnable methods without reloading.
     */
    private InviteConfigDesc.EnableInviteBean configValue;
    /**
     * Plain list that accepts duplicates, notified in registration order on the thread that calls
     * notifyInviteInfoObservers.
     */
    private List<InviteActivityService.InviteInfoObserver> inviteInfoObservers = new ArrayList<>();
    /**
     * Last value delivered to observers; null until the first notifyInviteInfoObservers call.
     */
    private NewUserInvitedInfoResponse mNewUserInvitedInfoResponse;

    /**
     * Resolves every dependency from Koin, so those services must be registered before this object
     * is built.
     */
    public MubuInviteActivityService() {
        mAppCloudConfigService = KoinJavaComponent.get(AppCloudConfigService.class);
        mNetService = KoinJavaComponent.get(NetService.class);
        mAccountService = KoinJavaComponent.get(AccountService.class);
        mAnalyticService = KoinJavaComponent.get(AnalyticService.class);
        mSettingApi = mNetService.createApi(SettingApi.NetApi.class);
        mAppSettingsManager = new AppSettingsManager();
        mAccountService.registerLoginStateChangeObserver(new AccountService.LoginStatusChangeObserver() {
            @Override
            public void onLoginStatusChange(AccountService.Account account,
                                            int loginStatus) {
                // 状态 1 时清除缓存的邀请信息
                if (loginStatus == 1) {
                    // With the key gone, the next refreshInviteInfo fails the contains check and
                    // refetches, and observers get a default response until then.
                    mAppSettingsManager.remove(INVITE_V2_CONFIG_VALUE_KEY);
                }
            }
        });
    }

    /**
     * Returns null when the first-install flag is absent or the v2 switch is off. Otherwise it
     * returns the request's Disposable so the caller can cancel it before the dialog appears.
     */
    @Override
    public Disposable checkNoviceReward(final Activity activity) {
        if (AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_novice_reward")) {
            // 是新用户,且需要弹框
            AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_novice_reward");

            // The flag was reset just above, so a disabled switch still uses up this one-time
            // check.
            if (!isEnableInviteFriendV2()) {
                // 没有开启
                return null;
            }

            // 同服务器确定
            return mSettingApi.getNewUserInvitedInfo()
                    .compose(new NetDataTransformer<>())
                    .subscribe(new Consumer<NewUserInvitedInfoResponse>() {
                        @Override
                        public void accept(NewUserInvitedInfoResponse newUserInvitedInfoResponse)
                                throws Exception {
                            Log.i(TAG, "getNewUserInvitedInfo()... succeed");
                            // Cached before the show decision, so later refreshes find the key
                            // even when no dialog appears. Observers are not notified here.
                            mAppSettingsManager.putObject(INVITE_V2_CONFIG_VALUE_KEY, newUserInvitedInfoResponse);
                            // Example: isNew=false, showTasks=true, rewardFinished=false shows the
                            // dialog with the official hint text; isNew=true selects the novice
                            // hint instead; rewardFinished=true shows nothing.
                            if ((newUserInvitedInfoResponse.isNew || newUserInvitedInfoResponse.showTasks) && !newUserInvitedInfoResponse.rewardFinished) {
                                // 需要显示,且未完成任务才显示
                                reportShowDialog();

                                // Not cancelable, so the dialog closes only through a button and
                                // each close produces an "ok" or "cancel" report.
                                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                                        .setNeedManage(true)
                                        .setCancelable(false)
                                        .setMessage(activity.getString(newUserInvitedInfoResponse.isNew ? R.string.MubuNative_Setting_NoviceRewardDialogHint : R.string.MubuNative_Setting_NoviceRewardOfficialHint))
                                        .setLeftBtnText(activity.getString(R.string.MubuNative_Setting_Cancel))
                                        .setRightBtnText(activity.getString(R.string.MubuNative_Setting_NoviceRewardDialogGetIt))
                                        .setNeedGuidePressButton(true)
                                        .setRightBtnListener(new CommonAlertDialog.DialogItemClickListener() {
                                            @Override
                                            public void onMenuItemClick() {
                                                reportActionDialog("ok");
                                                // 进入新手奖励页面
                                                jumpToNoviceRewardActivityPage();

                                            }
                                        })
                                        .setLeftBtnListener(new CommonAlertDialog.DialogItemClickListener() {
                                            @Override
                                            public void onMenuItemClick() {
                                                // 只上报取消，不做其它处理
                                                reportActionDialog("cancel");
                                            }
                                        });

                                builder.build().show();

                            }
                        }
                    }, new NetErrorConsumer() {
                        @Override
                        public void acceptError(Throwable throwable) {
                            Log.e(TAG, "getNewUserInvitedInfo()... error", throwable);
                        }
                    });
        }
        // 不是新用户
        return null;
    }

    /**
     * Same page_location and target_name as the show event, plus the button chosen.
     */
    private void reportActionDialog(String actionType) {
        HashMap<String, String> targetMap = new HashMap<>();
        targetMap.put("page_location", "home");
        targetMap.put("target_name", "get_novice_reward");
        targetMap.put("action", actionType);

        mAnalyticService.trackEventExt("client_exec_m_dialog", targetMap);
    }

    private void reportShowDialog() {
        HashMap<String, String> data = new HashMap<>();
        data.put("page_location", "home");
        data.put("target_name", "get_novice_reward");

        mAnalyticService.trackEventExt("client_show_m_dialog", data);
    }

    @Override
    public boolean isEnableInviteFriendV2() {
        if (configValue == null) {
            // The cast assumes the cloud config service returns an EnableInviteBean for an
            // InviteConfigDesc.
            configValue = (InviteConfigDesc.EnableInviteBean) mAppCloudConfigService.getConfigValue(new InviteConfigDesc());
        }
        return configValue.enableInviteFriendV2;
    }

    @Override
    public boolean isEnableShowInviteFriend() {
        if (configValue == null) {
            configValue = (InviteConfigDesc.EnableInviteBean) mAppCloudConfigService.getConfigValue(new InviteConfigDesc());
        }
        return configValue.enableShowInviteFriend;
    }

    @Override
    public void jumpToRecommendV2ActivityPage() {
        // Target URL is the H5 host followed by a fixed path; jumpToNoviceRewardActivityPage
        // follows the same pattern with another path.
        KoinJavaComponent.get(H5PageJumpService.class).jumpH5Page(KoinJavaComponent.get(H5PageJumpService.class).getH5Host() + "/mobile/invite-friends-v2");
    }

    @Override
    public void jumpToNoviceRewardActivityPage() {
        KoinJavaComponent.get(H5PageJumpService.class).jumpH5Page(KoinJavaComponent.get(H5PageJumpService.class).getH5Host() + "/mobile/novice-reward");
    }

    @Override
    public void refreshInviteInfo() {
        // Runs first so that observers receive the cached value even when the switch is off. It
        // also ensures mNewUserInvitedInfoResponse is non-null for the condition below.
        notifyInviteInfoObservers();

        if (!isEnableInviteFriendV2()) {
            return;
        }
        // 没有缓存，或缓存的任务仍需展示且未完成时才重新请求
        if (!mAppSettingsManager.contains(INVITE_V2_CONFIG_VALUE_KEY) || ((mNewUserInvitedInfoResponse.isNew || mNewUserInvitedInfoResponse.showTasks) && !mNewUserInvitedInfoResponse.rewardFinished)) {
            mSettingApi.getNewUserInvitedInfo()
                    .compose(new NetDataTransformer<>())
                    .subscribe(new Consumer<NewUserInvitedInfoResponse>() {
                        @Override
                        public void accept(NewUserInvitedInfoResponse newUserInvitedInfoResponse)
                                throws Exception {
                            Log.i(TAG, "getNewUserInvitedInfo()... succeed");
                            mAppSettingsManager.putObject(INVITE_V2_CONFIG_VALUE_KEY, newUserInvitedInfoResponse);
                            // If the fetched value equals the one just delivered, observers are
                            // not called a second time.
                            notifyInviteInfoObservers();

                        }
                    }, new NetErrorConsumer() {
                        @Override
                        public void acceptError(Throwable throwable) {
                            Log.e(TAG, "getNewUserInvitedInfo()... error", throwable);
                        }
                    });
        }
    }

    private void notifyInviteInfoObservers() {
        NewUserInvitedInfoResponse favoriteValue = mAppSettingsManager.getObject(INVITE_V2_CONFIG_VALUE_KEY, NewUserInvitedInfoResponse.class);
        if (favoriteValue == null) {
            // A missing cache becomes a default response, so observers never receive null.
            favoriteValue = new NewUserInvitedInfoResponse();
        }
        // Whether two responses count as equal depends on NewUserInvitedInfoResponse.equals.
        if (mNewUserInvitedInfoResponse != null && mNewUserInvitedInfoResponse.equals(favoriteValue)) {
            return;
        }
        mNewUserInvitedInfoResponse = favoriteValue;
        for (InviteActivityService.InviteInfoObserver observer : inviteInfoObservers) {
            observer.inviteInfoValue(favoriteValue);
        }
    }

    @Override
    public void addInviteInfoObserver(InviteActivityService.InviteInfoObserver inviteInfoChangeListener) {
        inviteInfoObservers.add(inviteInfoChangeListener);
    }

    @Override
    public void removeInviteInfoObserver(InviteActivityService.InviteInfoObserver inviteInfoChangeListener) {
        // List.remove(Object) drops only the first matching registration.
        inviteInfoObservers.remove(inviteInfoChangeListener);
    }
}
