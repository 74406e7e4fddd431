/*
 * Shows the signed-in user's profile tab: account name and level, VIP expiry or upgrade prompt,
 * usage stats with an optional heat map, an ad banner, and entry rows that open web pages or other
 * screens. onCreate reads the invite service and cloud config and registers the fragment as an
 * invite-info observer; onViewCreated binds views, sets listeners and asks the presenter for user
 * data, ads, the explore red dot, activity stats and price settings. Presenter results come back
 * through updateUI, showAdvertisement, hideAdvertisement, updateExploreRedDot and
 * updateUserActiveInfo, and invite results through inviteInfoValue. Red-dot dismissals are stored
 * in the inherited settings manager so they stay hidden after a restart.
 */
package com.evtedor.setting.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtedor.app.base.resource.RosettaHelper;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InviteActivityService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.pro.ProRewardBean;
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.UriUtil;
import com.evtedor.app.util.glide.CommonGlideUrl;
import com.evtedor.app.widgets.feedback.FeedbackWidget;
import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.setting.R;
import com.evtedor.setting.account.model.GetAdvertisementResponse;
import com.evtedor.setting.account.model.StudentActivityConfigDesc;
import com.evtedor.setting.account.model.UserUseStatusResponse;
import com.evtedor.setting.heat.HeatMapAdapter;
import com.evtedor.setting.heat.HeatMapFragment;

import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends BaseProfileFragment implements InviteActivityService.InviteInfoObserver {
    /**
     * Query parameter appended to the ad banner and upgrade-note URLs by createUrlQueryMap, so
     * those pages receive appAppendOpenSource=mobile_profile_tab.
     */
    private static final String URL_QUERY_KEY   = "appAppendOpenSource";
    private static final String URL_QUERY_VALUE = "mobile_profile_tab";

    private static final String TAG = "ProfileFragment";

    private ImageView mIvRecommendV2RedDot;
    private ImageView mIvNoviceRewardRedDot;
    private ImageView mIvStudentActivityRedDot;
    private TextView mTvExplore;
    private LinearLayout mLlItemContainerOne;
    private LinearLayout mLlItemContainerTwo;
    private LinearLayout mLlExplore;
    private LinearLayout mLlMyCollection;
    private LinearLayout mLlUpgradeNote;
    private LinearLayout mLlStudentActivity;
    private LinearLayout mLlRecommendV2;
    private LinearLayout mLlNoviceReward;
    private ImageView mIvExploreRedDot;
    private ConstraintLayout mCslAdSense;
    private ImageView mIvAdSense;
    private TextView mTvAdSense;
    private RecyclerView mRvHotFootMap;
    private HeatMapAdapter mHeatMapAdapter;
    private TextView mTvUseDay;
    private TextView mTvDocNum;
    private TextView mTvEditWordNum;
    private TextView mTvNoviceReward;
    private ImageView mIvVipDiamond;

    private TextView mTvUserTodayStatusEmoji;
    private TextView mTvUserTodayStatus;
    private LinearLayout mLlHeatMap;
    private LinearLayout mLlContactUs;
    private LinearLayout mLlUserStatusDes;
    private TextView mTvVipTip;
    private View mHeatMapDivider;
    private View mHeatMapDividerLine;
    private View mHeatMapDividerBottomLine;
    private View mUseStatusDesDivider;

    /**
     * Read once in onCreate from the cloud config; initView uses it to show or hide the student
     * activity row, so a config change is not picked up until the fragment is recreated.
     */
    private boolean mIsShowStudentActivity;

    private View mRlUserLayout;

    private InviteActivityService mInviteActivityService;

    /**
     * Last stats passed to updateUserActiveInfo; null until the first one arrives. updateHeatMap
     * redraws from it, and the heat map click hands it to HeatMapFragment.
     */
    private UserUseStatusResponse mUserUseStatusResponse;

    public static ISupportFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer added here is removed in onDestroy, so registration and removal follow the
        // fragment's own lifetime rather than its view's.
        mInviteActivityService = getService(InviteActivityService.class);
        mIsShowStudentActivity = getService(AppCloudConfigService.class).getConfigValue(new StudentActivityConfigDesc()).student_activity_entry_show;
        mInviteActivityService.addInviteInfoObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragment_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListener, because initListener sets listeners on the views
        // that initView looks up.
        initView(view);
        initListener();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLlItemContainerOne = view.findViewById(R.id.ll_item_container_one);
        mLlItemContainerTwo = view.findViewById(R.id.ll_item_container_two);
        mIvVipDiamond = view.findViewById(R.id.iv_vip_diamond);
        mLlStudentActivity = view.findViewById(R.id.ll_student_activity);
        mIvStudentActivityRedDot = view.findViewById(R.id.iv_student_activity_red_dot);
        mLlExplore = view.findViewById(R.id.ll_explore);
        mTvExplore = view.findViewById(R.id.tv_explore);
        mIvExploreRedDot = view.findViewById(R.id.iv_explore_red_dot);
        mLlMyCollection = view.findViewById(R.id.ll_my_collection);
        mLlUpgradeNote = view.findViewById(R.id.ll_upgrade_note);
        mLlRecommendV2 = view.findViewById(R.id.ll_recommend_v2);
        mIvRecommendV2RedDot = view.findViewById(R.id.iv_recommend_v2_red_dot);
        mIvNoviceRewardRedDot = view.findViewById(R.id.iv_novice_reward_red_dot);
        mTvNoviceReward = view.findViewById(R.id.tv_novice_reward);
        mLlNoviceReward = view.findViewById(R.id.ll_novice_reward);

        mCslAdSense = view.findViewById(R.id.csl_ad_sense);
        mIvAdSense = view.findViewById(R.id.iv_ad_sense);
        mTvAdSense = view.findViewById(R.id.tv_ad_sense);
        mTvVipTip = view.findViewById(R.id.tv_vip_tip);

        mLlContactUs = view.findViewById(R.id.ll_contact_us);
        mRvHotFootMap = view.findViewById(R.id.rv_hot_foot_map);
        mTvUseDay = view.findViewById(R.id.tv_use_day);
        mTvDocNum = view.findViewById(R.id.tv_doc_num);
        mTvEditWordNum = view.findViewById(R.id.tv_edit_word_num);
        mTvUserTodayStatusEmoji = view.findViewById(R.id.tv_user_today_status_emoji);
        mTvUserTodayStatus = view.findViewById(R.id.tv_user_today_status);
        mLlUserStatusDes = view.findViewById(R.id.ll_user_status_des);
        mLlHeatMap = view.findViewById(R.id.ll_heat_map);
        mHeatMapDivider = view.findViewById(R.id.heat_map_divider);
        mHeatMapDividerLine = view.findViewById(R.id.heat_map_divider_line);
        mHeatMapDividerBottomLine = view.findViewById(R.id.heat_map_divider_bottom_line);
        mUseStatusDesDivider = view.findViewById(R.id.use_status_des_divider);

        mRlUserLayout = view.findViewById(R.id.rl_user_layout);

        // Three cases for the invite rows: invites disabled hides both; V2 enabled shows only the
        // V2 row; otherwise only the inherited older row is shown.
        if (mInviteActivityService.isEnableShowInviteFriend()) {
            if (mInviteActivityService.isEnableInviteFriendV2()) {
                mLlRecommendV2.setVisibility(View.VISIBLE);
                mLlRecommend.setVisibility(View.GONE);
            } else {
                mLlRecommendV2.setVisibility(View.GONE);
                mLlRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            mLlRecommend.setVisibility(View.GONE);
            mLlRecommendV2.setVisibility(View.GONE);
        }

        // The stored flag defaults to true, so the student activity dot shows until the user first
        // taps that row, which stores false.
        boolean isShowStudentActivityRedDot = mAppSettingsManager.get("setting_need_show_student_activity_red_dot", true);
        mIvStudentActivityRedDot.setVisibility(isShowStudentActivityRedDot ? View.VISIBLE : View.GONE);

        mLlStudentActivity.setVisibility(mIsShowStudentActivity ? View.VISIBLE : View.GONE);
        // Both labels are built by inserting the app name into a localized string, not taken
        // straight from resources.
        mTvExplore.setText(RosettaHelper.formatAppName(getContext(), R.string.MubuNative_Setting_MubuJingXuan));
        mTvRecommend.setText(RosettaHelper.formatAppName(getContext(), R.string.MubuNative_Invite_InviteFriends));

        // These requests run after every view is bound, because their results are written straight
        // into those views.
        getPresenter().getUserDataToUpdateUI();
        getPresenter().getAdvertisement();
        getPresenter().getExploreRedDotTip();
        getPresenter().getUserActiveInfo();
        getPresenter().getPriceSetting(null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvVipTip.setOnClickListener(this);
        mLlExplore.setOnClickListener(this);
        mLlMyCollection.setOnClickListener(this);
        mLlUpgradeNote.setOnClickListener(this);
        mLlStudentActivity.setOnClickListener(this);
        mLlRecommendV2.setOnClickListener(this);
        mLlNoviceReward.setOnClickListener(this);
        mLlContactUs.setOnClickListener(this);
        mLlHeatMap.setOnClickListener(this);

        mRlUserLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When the checker returns false the click is dropped before reaching super.onClick, so
        // inherited click handling is throttled as well.
        if (!FastClickChecker.isThrottled()) {
            return;
        }
        super.onClick(v);

        if (v.getId() == R.id.ll_explore) {
            // Hiding the explore dot here changes only the view; nothing is stored, so the dot
            // comes back whenever the presenter reports it again.
            if (mIvExploreRedDot.getVisibility() == View.VISIBLE) {
                mIvExploreRedDot.setVisibility(View.GONE);
            }
            openExplore();
        } else if (v.getId() == R.id.rl_user_layout) {
            jumpToAccountSettingActivity();
        } else if (v.getId() == R.id.ll_my_collection) {
            openMyCollection();
        } else if (v.getId() == R.id.ll_upgrade_note) {
            openUpgradeNote();
        } else if (v.getId() == R.id.ll_student_activity) {
            mSettingAnalysis.reportClickProfile("student_active");
            if (mIvStudentActivityRedDot.getVisibility() == View.VISIBLE) {
                mAppSettingsManager.put("setting_need_show_student_activity_red_dot", false);
                mIvStudentActivityRedDot.setVisibility(View.GONE);
            }
            jumpToStudentActivityPage();
        } else if (v.getId() == R.id.tv_vip_tip) {
            mSettingAnalysis.reportClickProfile("renew");
            openSeniorPage();
        } else if (v.getId() == R.id.ll_novice_reward) {
            mSettingAnalysis.reportClickProfile("novice_reward");
            // The dot's visibility marks a first tap: only then is false stored, the dot hidden
            // and the label set back from its highlight color to the normal item color.
            if (mIvNoviceRewardRedDot.getVisibility() == View.VISIBLE) {
                mAppSettingsManager.put("setting_need_show_novice_reward_red_dot", false);
                mIvNoviceRewardRedDot.setVisibility(View.GONE);
                mTvNoviceReward.setTextColor(ContextCompat.getColor(getContext(), R.color.setting_profile_item_text_color));
            }
            jumpToNoviceRewardActivityPage();
        } else if (v.getId() == R.id.ll_recommend_v2) {
            mSettingAnalysis.reportClickProfile("invite");
            if (mIvRecommendV2RedDot.getVisibility() == View.VISIBLE) {
                mAppSettingsManager.put("setting_need_show_recommend_v2_red_dot", false);
                mIvRecommendV2RedDot.setVisibility(View.GONE);
            }
            jumpToRecommendV2ActivityPage();
        } else if (v.getId() == R.id.ll_contact_us) {
            openContactUs();
        } else if (v.getId() == R.id.ll_help_manual) {
            jumpToHelpManualPage();
        } else if (v.getId() == R.id.ll_heat_map) {
            mSettingAnalysis.reportClickProfile("heat_map");
            // The fragment is given the cached stats plus the account's VIP state, photo, name and
            // id, so mAccount must already be set by updateUI.
            HeatMapFragment heatMapFragment = HeatMapFragment.newInstance(mUserUseStatusResponse, mAccount.isVip(), mAccount.photo, mAccount.name, mAccount.id);
            // Added by tag only, with no container id, so it is not placed into this fragment's
            // layout; commitAllowingStateLoss lets the commit go through even after state has been
            // saved.
            getChildFragmentManager().beginTransaction().add(heatMapFragment, HeatMapFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    private void openContactUs() {
        mSettingAnalysis.reportClickProfile("chat_with_us");
        getService(H5PageJumpService.class).jumpH5Page(4);
    }

    protected void jumpToHelpManualPage() {
        mSettingAnalysis.reportClickProfile("tips_for_use");
        // Opens the profile settings activity by route, with KEY_PROFILE_PAGE telling it to show
        // the help manual page.
        getService(RouteService.class).build("/setting/profilesetting/activity")
                .withString("KEY_PROFILE_PAGE", "helpManualPage")
                .navigation();
    }

    private void jumpToStudentActivityPage() {
        // Page address is the service's H5 host followed by a fixed path; no token is added,
        // unlike openExplore.
        getService(H5PageJumpService.class).jumpH5Page(getService(H5PageJumpService.class).getH5Host() + "/go/schoolSeasonActivities");
    }

    private void jumpToRecommendV2ActivityPage() {
        mInviteActivityService.jumpToRecommendV2ActivityPage();
    }

    private void jumpToNoviceRewardActivityPage() {
        mInviteActivityService.jumpToNoviceRewardActivityPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the invite service for fresh data on every resume; this fragment takes invite data
        // only through the inviteInfoValue callback.
        mInviteActivityService.refreshInviteInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInviteActivityService.removeInviteInfoObserver(this);
    }

    @Override
    public void inviteInfoValue(NewUserInvitedInfoResponse newUserInvitedInfo) {
        // The novice reward row appears only for a new user, or one with tasks shown, and only
        // when invite V2 is enabled; otherwise it is hidden wherever it currently sits.
        if ((newUserInvitedInfo.isNew || newUserInvitedInfo.showTasks) && mInviteActivityService.isEnableInviteFriendV2()) {
            mLlNoviceReward.setVisibility(View.VISIBLE);
            // A finished reward moves to the end of container two. The indexOfChild checks make
            // each move happen once and only from the other container, so a row in neither
            // container stays where it is.
            if (newUserInvitedInfo.rewardFinished) {
                if (mLlItemContainerOne.indexOfChild(mLlNoviceReward) >= 0) {
                    mLlItemContainerOne.removeView(mLlNoviceReward);
                    mLlItemContainerTwo.addView(mLlNoviceReward);
                }
            } else {
                if (mLlItemContainerTwo.indexOfChild(mLlNoviceReward) >= 0) {
                    // Remove from container two before adding to container one.
                    // Order matters here: addView throws if the view still has a parent. Container
                    // one gets it at index 0 so an unfinished reward shows first.
                    mLlItemContainerTwo.removeView(mLlNoviceReward);
                    mLlItemContainerOne.addView(mLlNoviceReward, 0);
                }
            }
        } else {
            mLlNoviceReward.setVisibility(View.GONE);
        }
        // A stored value wins over the computed default. With no stored value, isNew=true,
        // showTasks=false and rewardFinished=false give a default of true, so the dot shows with
        // the highlight color until a tap stores false.
        boolean needShowNoviceRewardRedDot = mAppSettingsManager.get("setting_need_show_novice_reward_red_dot", (newUserInvitedInfo.isNew ||
                newUserInvitedInfo.showTasks) && !newUserInvitedInfo.rewardFinished);
        if (needShowNoviceRewardRedDot) {
            mIvNoviceRewardRedDot.setVisibility(View.VISIBLE);
            mTvNoviceReward.setTextColor(ContextCompat.getColor(getContext(), R.color.setting_profile_novice_reward_highlight_text_color));
        } else {
            mIvNoviceRewardRedDot.setVisibility(View.GONE);
            mTvNoviceReward.setTextColor(ContextCompat.getColor(getContext(), R.color.setting_profile_item_text_color));
        }
        // Defaults to true only for a user who is neither new nor shown tasks, i.e. the case where
        // the V2 invite row is shown instead of novice rewards.
        boolean needShowRecommendV2RedDot = mAppSettingsManager.get("setting_need_show_recommend_v2_red_dot", !newUserInvitedInfo.isNew && !newUserInvitedInfo.showTasks);
        if (needShowRecommendV2RedDot) {
            mIvRecommendV2RedDot.setVisibility(View.VISIBLE);
        } else {
            mIvRecommendV2RedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateUI(AccountService.Account account) {
        // A null account is logged and ignored, so the previous mAccount and views stay in place.
        if (account == null) {
            Log.i(TAG, "updateUI()... account = null!");
            return;
        }
        mAccount = account;
        setViews();
        setAvatar();
    }

    @Override
    protected void openSeniorPage() {
        // The inherited behaviour runs first, then ProActivity is started on top of it.
        super.openSeniorPage();
        startActivity(new Intent(getActivity(), ProActivity.class));
    }

    private void openExplore() {
        mSettingAnalysis.reportClickProfile("explore");
        // Builds host + "/client_redirect/new?token=<account token>&next=/explore"; mAccount must
        // already be set or mAccount.token throws.
        getService(H5PageJumpService.class).jumpH5Page(
                getService(H5PageJumpService.class).getH5Host() +
                        "/client_redirect/new?token=" + mAccount.token + "&next=/explore");
    }

    private void openMyCollection() {
        mSettingAnalysis.reportClickProfile("explore_collect");
        // Same redirect form as openExplore, with next pointing at the collection page instead.
        getService(H5PageJumpService.class).jumpH5Page(
                getService(H5PageJumpService.class).getH5Host() +
                        "/client_redirect/new?token=" + mAccount.token + "&next=/collect");
    }


    private void openUpgradeNote() {
        mSettingAnalysis.reportClickProfile("change_log");
        // Update log URL gets header=0 plus the open-source query parameter, and the account token
        // is passed to ProfileWebActivity separately from the URL.
        getActivity().startActivity(ProfileWebActivity.newIntent(getActivity(),
                UriUtil.appendUrlQueryParam(getService(H5PageJumpService.class).getH5Host() + "/update_log?header=0",
                        createUrlQueryMap()
                ), mAccount.token));
    }

    @Override
    public void getRewardSucceed() {
        mSettingAnalysis.reportFeedbackReward("profile");
        // Shown after a 1000 ms delay; by then the fragment may be detached, so the activity is
        // checked for null, destroyed and finishing before the widget is built.
        MainLooper.postDelayed(() -> {
            // Number of donor months shown in the widget comes from the cloud config value
            // donor_pro_months, read when the delay ends, not when the reward arrived.
            ProRewardBean proRewardBean = getService(AppCloudConfigService.class).getConfigValue("donor_pro_months", new ProRewardBean());
            int feedDonor = proRewardBean.getFeedDonor();
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                FeedbackWidget feedbackRewardWidget = new FeedbackWidget(activity);
                // The first callback closes the widget and opens the pro page; the second does
                // nothing.
                feedbackRewardWidget.showFeedbackReward(feedDonor, () -> {
                    feedbackRewardWidget.dissmiss();
                    openSeniorPage();
                    return null;
                }, () -> null) ;
            }
        }, 1000);
    }

    private Map<String, String> createUrlQueryMap() {
        // A new map is built for each call, holding the single open-source key/value pair.
        Map<String, String> urlQueryMap = new HashMap<>();
        urlQueryMap.put(URL_QUERY_KEY, URL_QUERY_VALUE);
        return urlQueryMap;
    }

    @Override
    public void showAdvertisement(GetAdvertisementResponse advertiseInfo) {
        mCslAdSense.setVisibility(View.VISIBLE);
        // Picture and text are replaced only when non-empty, so an empty field keeps whatever the
        // banner showed before.
        if (!TextUtils.isEmpty(advertiseInfo.picture)) {
            Glide.with(getContext()).asBitmap().load(new CommonGlideUrl(advertiseInfo.picture)).into(mIvAdSense);
        }
        if (!TextUtils.isEmpty(advertiseInfo.content)) {
            mTvAdSense.setText(advertiseInfo.content);
        }
        // Each call replaces the click listener, so a tap always opens the openUrl of the latest
        // ad, with the open-source parameter appended.
        mCslAdSense.setOnClickListener(view -> {
            mSettingAnalysis.reportClickProfile("ad_banner");
            getService(H5PageJumpService.class).jumpH5Page(UriUtil.appendUrlQueryParam(advertiseInfo.openUrl, createUrlQueryMap()));
        });
    }

    @Override
    public void updateExploreRedDot(boolean isShowExploreRedDot) {
        mIvExploreRedDot.setVisibility(isShowExploreRedDot ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideAdvertisement() {
        mCslAdSense.setVisibility(View.GONE);
    }

    @Override
    public void updateUserActiveInfo(UserUseStatusResponse response) {
        super.updateUserActiveInfo(response);
        // Cached before updateHeatMap runs, since updateHeatMap reads only this field.
        mUserUseStatusResponse = response;
        mLlUserStatusDes.setVisibility(View.VISIBLE);
        // Document count and registration days are turned into text with String.valueOf, while
        // wordCount is passed to setText as it is.
        mTvDocNum.setText(String.valueOf(response.docCount));
        mTvEditWordNum.setText(response.wordCount);
        mTvUseDay.setText(String.valueOf(response.registerDays));

        updateHeatMap();
    }

    void updateHeatMap() {
        // Returns early until the first stats arrive; onSupportVisible calls this method before
        // any response may have been received.
        if (mUserUseStatusResponse == null) {
            return;
        }
        // Defaults to true. When the heat map is hidden, the middle divider, its line and the
        // status divider stand in for the heat map's bottom line; when it is shown, the reverse.
        boolean isShowHeatMap = mAppSettingsManager.get("setting_need_show_heat_map", true);
        if (!isShowHeatMap) {
            mLlHeatMap.setVisibility(View.GONE);
            mHeatMapDividerBottomLine.setVisibility(View.GONE);
            mHeatMapDivider.setVisibility(View.VISIBLE);
            mHeatMapDividerLine.setVisibility(View.VISIBLE);
            mUseStatusDesDivider.setVisibility(View.VISIBLE);
        } else {
            mLlHeatMap.setVisibility(View.VISIBLE);
            mHeatMapDividerBottomLine.setVisibility(View.VISIBLE);
            mHeatMapDivider.setVisibility(View.GONE);
            mHeatMapDividerLine.setVisibility(View.GONE);
            mUseStatusDesDivider.setVisibility(View.GONE);

            mTvUserTodayStatusEmoji.setText(mUserUseStatusResponse.getTodayStatusEmoji());
            mTvUserTodayStatus.setText(mUserUseStatusResponse.getTodayStatus(getResources().getString(R.string.MubuNative_Setting_Default_Status_Des)));

            // Adapter is created and attached lazily, once, so repeat updates reuse one adapter
            // and only feed it new data.
            checkHeatMapAdapter();
            mHeatMapAdapter.updateHeatMap(mUserUseStatusResponse);
        }
    }

    private void checkHeatMapAdapter() {
        if (mHeatMapAdapter == null) {
            mHeatMapAdapter = new HeatMapAdapter();
            // Attaches the adapter to the heat map RecyclerView, passing 0 as its second argument.
            mHeatMapAdapter.attachRv(mRvHotFootMap, 0);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the tab becomes visible the ad and stats are requested again, and the heat map
        // is redrawn straight away from any cached stats.
        getPresenter().getAdvertisement();
        getPresenter().getUserActiveInfo();
        updateHeatMap();
    }

    @Override
    protected void setViewByLevel() {
        boolean isVip = mAccount.isVip();
        boolean isLifetimeVip = mAccount.isLifetimeVip();
        StringBuilder uploadLimit = new StringBuilder();

        // An 8-character end date such as "YYYYMMDD" gets separators: inserting at 4 gives
        // "YYYY/MMDD", and since that insert moved the rest right, inserting at 7 gives
        // "YYYY/MM/DD". Other lengths are shown unchanged.
        if (!TextUtils.isEmpty(mAccount.vipEndDate)) {
            uploadLimit = new StringBuilder(mAccount.vipEndDate);
            if (uploadLimit.length() == 8) {
                uploadLimit.insert(4, "/");
                uploadLimit.insert(7, "/");
            }
        }
        if (isVip) {
            mIvAvatar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.setting_bg_vip_avatar));
            mTvDueDate.setVisibility(View.VISIBLE);
            mIvVipDiamond.setVisibility(View.VISIBLE);
            mIvVipDiamond.setImageResource(R.drawable.setting_ic_vip_diamond);
            // Lifetime VIPs get a fixed label; other VIPs get the localized expiry text with the
            // date filled in.
            if (isLifetimeVip) {
                mTvDueDate.setText(getString(R.string.MubuNative_Profile_LifeTimePro));
            } else {
                String expiredToDateFormatStr = RosettaHelper.formatByKey(
                        getContext(),
                        R.string.MubuNative_Profile_ExpiredToDate,
                        "date",
                        uploadLimit.toString()
                );
                SpannableString expiredToDateSpannableStr = new SpannableString(expiredToDateFormatStr);
                int indexOfUploadLimit = expiredToDateFormatStr.indexOf(uploadLimit.toString());
                // The date is colored only when it is found past the first character; a match at
                // index 0 or no match (-1) leaves the whole text plain.
                if (indexOfUploadLimit > 0) {
                    expiredToDateSpannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.setting_profile_vip_due_date_text_color)), indexOfUploadLimit, indexOfUploadLimit + uploadLimit.toString().length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mTvDueDate.setText(expiredToDateSpannableStr);
            }
        } else {
            mIvAvatar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.setting_bg_basic_avatar));
            mTvDueDate.setVisibility(View.VISIBLE);
            mIvVipDiamond.setVisibility(View.GONE);
            // For non-VIP users the pro text is inserted into the description and made a clickable
            // span that opens the pro page.
            String followingText = getString(R.string.MubuNative_Profile_ProDescription);
            String uploadLimitFormatStr = RosettaHelper.formatByKey(
                    getContext(),
                    R.string.MubuNative_Profile_NormalDescription,
                    "proText",
                    followingText
            );
            SpannableString uploadLimitSpannableStr = new SpannableString(uploadLimitFormatStr);
            int indexOfFollowingText = uploadLimitFormatStr.indexOf(followingText);
            // As in the VIP branch, the span is set only when the pro text is found after index 0.
            if (indexOfFollowingText > 0) {
                uploadLimitSpannableStr.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Applies the tip color and turns off the default link underline, so the
                        // span does not look like a standard link.
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.setting_profile_vip_tip_text_color));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        mSettingAnalysis.reportClickProfile("upgrade");
                        openSeniorPage();
                    }
                }, indexOfFollowingText, indexOfFollowingText + followingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvDueDate.setText(uploadLimitSpannableStr);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so the pro text would not respond to taps.
            mTvDueDate.setMovementMethod(LinkMovementMethod.getInstance());
            // Only the non-VIP branch hides the VIP tip; the VIP branch leaves its visibility as
            // it was.
            mTvVipTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViews() {
        mTvUsername.setText(mAccount.name);
        // Joins the localized account-id label and the id with no separator between them.
        mTvAccountId.setText(String.format("%s%s", getString(R.string.MubuNative_Setting_AccountId), mAccount.id));
        setViewByLevel();
    }

    @Override
    protected void setAvatar() {
        // With no photo URL the default avatar drawable is loaded; otherwise the URL is loaded
        // with that drawable as the placeholder.
        if (TextUtils.isEmpty(mAccount.photo)) {
            int profileResId = R.drawable.setting_ic_default_avatar;
            Glide.with(getContext()).asBitmap()
                    .load(profileResId)
                    .into(mIvAvatar);
        } else {
            int profileResId = R.drawable.setting_ic_default_avatar;
            Glide.with(getContext()).asBitmap()
                    .load(new CommonGlideUrl(mAccount.photo))
                    .placeholder(profileResId)
                    .into(mIvAvatar);
        }
    }
}
