/*
 * Decides when to fetch the new-user invite reward info, shows its prompt, and keeps registered
 * callbacks told of the latest value. Each fetched response is written to the settings cache under
 * one key. notifyObservers reads it back and pushes it only when it differs from the copy held in
 * invitedInfo. showInvitedDialog and subscribeInvitedInfo start the request and pass this service
 * to the result consumers. onInvitedInfoLoaded builds the alert, whose buttons return through
 * InviteDialogAction to onOkClicked or onCancelClicked. isInvited gates both fetch paths on a
 * lazily read cloud config flag.
 */
package app.invite;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import app.consumer.ErrorConsumer;
import app.dispatch3.ResultConsumer;
import app.dispatch3.SwitchConsumer;
import app.locator.ServiceLocator;
import com.evtedor.app.util.appconfig.AppFirstInstallFlag;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import app.setting.api.AccountApi;
import app.widgets.CommonAlertDialog;

import com.evtedor.app.R;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.NewUserInvitedManager;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.setting.InviteConfigDesc;
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteService implements NewUserInvitedManager {

    /**
     * Only notifyObservers calls these. A callback added twice is called twice, and removeCallback
     * drops one entry.
     */
    private List<InvitedInfoCallback> observers = new ArrayList<>();
    private AppCloudConfigService cloudConfigService = ServiceLocator.get(AppCloudConfigService.class);
    private EnvironmentProvider userService = ServiceLocator.get(EnvironmentProvider.class);
    private AccountService accountService = ServiceLocator.get(AccountService.class);
    private StatisticsService analyticsService = ServiceLocator.get(StatisticsService.class);
    /**
     * Built while fields initialise, so userService above must be assigned first; keep this field
     * order.
     */
    private AccountApi userInfoProvider = userService.createService(AccountApi.class);
    private AppSettingsManager cacheStore = new AppSettingsManager();

    /**
     * Read on the first isInvited call and then kept for the life of this service.
     */
    private InviteConfigDesc.EnableInviteBean inviteConfig;
    /**
     * Last value pushed to callbacks; null until notifyObservers first runs.
     */
    private NewUserInvitedInfoResponse invitedInfo;

    public InviteService() {
        accountService.addLoginStatusObserver(new AccountService.LoginStatusChangeObserver() {
            @Override
            public void onStatusChanged(@Nullable AccountService.Account account, int status) {
                // On status 1 the cached response is dropped, so the next showInvitedDialog finds
                // no cache and fetches again.
                if (status == 1) {
                    cacheStore.remove("INVITE_V2_CONFIG_VALUE_KEY");
                }
            }
        });
    }

    public static void onInvitedInfoLoaded(InviteService invite, Activity activity, NewUserInvitedInfoResponse response) {
        int noErrorCode = LogUtil.noErrorCode;
        Log.i("MubuInviteActivityService", "getNewUserInvitedInfo()... succeed");
        // Cached before any check, so the response is kept even when no dialog follows.
        invite.cacheStore.putObject("INVITE_V2_CONFIG_VALUE_KEY", response);

        // && binds first: stop when the user is neither new nor shown tasks, or when the reward is
        // finished. Example: isNew false, showTasks true, rewardFinished false goes on to the
        // dialog.
        if (!response.isNew && !response.showTasks || response.rewardFinished) {
            return;
        }

        Map<String, String> extras = new HashMap<>();
        extras.put("page_location", "home");
        extras.put("target_name", "get_novice_reward");
        // Tracked before the activity check, so the show event is sent even when a finishing
        // activity then gets no dialog.
        invite.analyticsService.trackPage("client_show_m_dialog", extras);

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.setAlternateTheme(true);
        builder.setCancelable(false);
        // isNew picks the first-time text; a user who only has showTasks set gets the invite-again
        // text.
        builder.setMessage(activity.getString(response.isNew ? R.string.Mubu_App_Text_InviteFriends_Homepop : R.string.Mubu_App_Text_InviteFriends_InviteAgain));
        builder.setLeftText(activity.getString(R.string.Mubu_App_Text_InviteFriends_Later));
        builder.setRightText(activity.getString(R.string.Mubu_App_Text_InviteFriends_InviteNow));
        builder.setGuideMode(true);
        builder.setRightListener(new InviteDialogAction(invite, 0));
        builder.setLeftListener(new InviteDialogAction(invite, 1));
        builder.create().show();
    }

    public static void onOkClicked(InviteService invite) {
        // Reports the click, then opens the novice reward page through loadInvitedInfo.
        invite.reportDialogAction("ok");
        invite.loadInvitedInfo();
    }

    public static void onCancelClicked(InviteService invite) {
        invite.reportDialogAction("cancel");
    }

    public static void onInvitedInfoFetched(InviteService invite, NewUserInvitedInfoResponse response) {
        int noErrorCode = LogUtil.noErrorCode;
        Log.i("MubuInviteActivityService", "getNewUserInvitedInfo()... succeed");
        // Cache first, because notifyObservers reads the value back from the cache, not from this
        // argument.
        invite.cacheStore.putObject("INVITE_V2_CONFIG_VALUE_KEY", response);

        invite.notifyObservers();
    }

    private void notifyObservers() {
        // 读取缓存, 如果没有, 则赋值为 0 值
        NewUserInvitedInfoResponse cacheValue =
                cacheStore.getObject("INVITE_V2_CONFIG_VALUE_KEY", NewUserInvitedInfoResponse.class);
        // Even an empty response is pushed on the first call, because invitedInfo starts null.
        if (cacheValue == null) {
            cacheValue = new NewUserInvitedInfoResponse();
        }

        // 当前持有的 InvitedInfo 为空, 或者和 缓存 不一致, 通知更新
        if (invitedInfo == null || !invitedInfo.equals(cacheValue)) {
            invitedInfo = cacheValue;
            // Callbacks must not add or remove callbacks during this loop, since the ArrayList
            // iterator throws ConcurrentModificationException.
            for (InvitedInfoCallback observer : observers) {
                observer.onInvitedInfo(cacheValue);
            }
        }
    }


    private void reportDialogAction(String action) {
        Map<String, String> extras = new HashMap<>();
        extras.put("page_location", "home");
        extras.put("target_name", "get_novice_reward");
        extras.put("action", action);
        analyticsService.trackPage("client_exec_m_dialog", extras);
    }

    @Override
    public void addCallback(InvitedInfoCallback callback) {
        observers.add(callback);
    }

    @Override
    public void removeCallback(InvitedInfoCallback callback) {
        observers.remove(callback);
    }

    @Override
    public void loadInvitedInfo() {
        // Appends the novice reward path to the service's current URL and hands the result back to
        // the same service.
        ServiceLocator.get(H5PageJumpService.class).setPageUrl(ServiceLocator.get(H5PageJumpService.class).getCurrentUrl() + "/mobile/novice-reward");
    }

    @Override
    public void showInvitedDialog() {
        // Runs first so invitedInfo is non-null before the else-if below reads it; with nothing
        // cached it becomes an empty response.
        notifyObservers();
        if (!isInvited()) {
            return;
        }
        // 缓存无数据
        if (!cacheStore.contains("INVITE_V2_CONFIG_VALUE_KEY")) {
            // Errors are only logged, so on that path the cache stays empty and the next call
            // requests again.
            RxCollectUtils.collectList(userInfoProvider.getNewUserInvite())
                    .o(
                            new ResultConsumer(this), new ErrorConsumer() {
                                @Override
                                public void accept(Throwable e) {
                                    int noErrorCode = LogUtil.noErrorCode;
                                    Log.e("MubuInviteActivityService", "getNewUserInvitedInfo()... error", e);
                                }
                            }
                    );
            // 缓存有数据, 并且是新用户或者显示任务, 且未完成领取
        } else if ((invitedInfo.isNew || invitedInfo.showTasks) && !invitedInfo.rewardFinished) {
            // A cached response that is still open is refreshed. Once rewardFinished is true, or
            // isNew and showTasks are both false, no request is made.
            RxCollectUtils.collectList(userInfoProvider.getNewUserInvite())
                    .o(
                            new ResultConsumer(this), new ErrorConsumer() {
                                @Override
                                public void accept(Throwable e) {
                                    int noErrorCode = LogUtil.noErrorCode;
                                    Log.e("MubuInviteActivityService", "getNewUserInvitedInfo()... error", e);
                                }
                            }
                    );
        }
    }

    @Override
    public void hideInvitedDialog() {
        ServiceLocator.get(H5PageJumpService.class).setPageUrl(ServiceLocator.get(H5PageJumpService.class).getCurrentUrl() + "/mobile/invite-friends-v2");
    }

    @Override
    public io.reactivex.disposables.b_2 subscribeInvitedInfo(Activity mActivity) {

        // Callers must handle the null returned when the first-install flag is absent or invites
        // are disabled.
        if (!AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_novice_reward")) {
            return null;
        }
        // Reset before the invite check, so this runs even when the method then returns null.
        AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_novice_reward");
        if (!isInvited()) {
            return null;
        }
        // SwitchConsumer gets both this service and the activity; the value returned by o goes
        // back to the caller.
        return RxCollectUtils.collectList(userInfoProvider.getNewUserInvite()).o(
                        new SwitchConsumer(
                                this, mActivity), new ErrorConsumer() {
                            @Override
                            public void accept(Throwable e) {
                                int noErrorCode = LogUtil.noErrorCode;
                                Log.e("MubuInviteActivityService", "getNewUserInvitedInfo()... error", e);
                            }
                        }
                );
    }


    @Override
    public boolean isInvited() {
        // Once a config is stored, later calls reuse it without asking the cloud service.
        if (inviteConfig == null) {
            inviteConfig = cloudConfigService.getConfig(new InviteConfigDesc());
        }
        return inviteConfig.enableInviteFriendV2;
    }

}
