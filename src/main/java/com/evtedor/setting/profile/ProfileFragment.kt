/*
 * Renders the profile tab: account and membership state, usage statistics with an optional heat
 * map, an advertisement banner, app recommendations, invitation-reward entries and storage usage.
 * The presenter created by createPresenter fetches data, and each result comes back through one of
 * the overridden show methods, which update the views bound in onViewCreated. Setup runs in order:
 * onCreate reads the invitation manager and cloud config, onViewCreated binds views and starts
 * presenter loads, and onResume refreshes recommendations, unread count, storage and the explore
 * red dot. Red-dot dismissals are persisted in keyValueStore, so they survive later visits.
 */
package com.evtedor.setting.profile

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.internal.LinkedTreeMap
import com.liulishuo.okdownload.OkDownloadProvider
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.NewUserInvitedManager
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse
import com.evtedor.app.util.FastClickChecker
import com.evtedor.app.util.UriUtil
import com.evtedor.setting.R
import com.evtedor.setting.account.model.AppRecommendationConfigDesc
import com.evtedor.setting.account.model.AppRecommendationConfigDesc.AppRecommendationItem
import com.evtedor.setting.account.model.GetAdvertisementResponse
import com.evtedor.setting.account.model.StudentActivityConfigDesc
import com.evtedor.setting.account.model.UserUseStatusResponse
import com.evtedor.setting.model.UserStorageSpace
import com.evtedor.setting.notification.UserNotificationActivity
import com.evtedor.setting.storage.CloudStorageActivity
import app.analytics2.TraceReporter
import app.glide.CustomGlideUrl
import app.heatmap.HeatMapAdapter
import app.heatmap.HeatMapDialogFragment
import app.locator.ServiceLocator
import app.payback.ProPayViewModel
import app.settings.ui.AppRecommendAdapter
import app.analytics2.ChannelUtil
import androidx.core.content.ContextCompat
import org.json.JSONObject
import com.evtedor.app.base.resource.RosettaHelper

/**
 * Registered with NewUserInvitedManager in onCreate and removed in onDestroy, so onInvitedInfo can
 * be called at any point between those two callbacks.
 */
class ProfileFragment : BaseProfileFragment(), NewUserInvitedManager.InvitedInfoCallback {

    private lateinit var exploreRedDot: ImageView
    private lateinit var studentActivityRedDot: ImageView
    private lateinit var noviceRewardRedDot: ImageView
    private lateinit var recommendV2RedDot: ImageView
    private lateinit var studentActivityLayout: LinearLayout
    private lateinit var myCollectionLayout: LinearLayout
    private lateinit var upgradeNoteLayout: LinearLayout
    private lateinit var noviceRewardLayout: LinearLayout
    private lateinit var recommendV2Layout: LinearLayout
    private lateinit var contactUsLayout: LinearLayout
    private lateinit var exploreLayout: LinearLayout
    private lateinit var adSenseLayout: ConstraintLayout
    private lateinit var adSenseImage: ImageView
    private lateinit var adSenseText: TextView
    private lateinit var vipTipText: TextView
    private lateinit var exploreText: TextView
    private lateinit var noviceRewardText: TextView
    /**
     * The novice-reward entry sits at the top of containerOne while its reward is unfinished, and
     * is moved to containerTwo once the reward is finished; see onInvitedInfo.
     */
    private lateinit var containerOne: LinearLayout
    private lateinit var containerTwo: LinearLayout
    private lateinit var userStatusLayout: LinearLayout
    private lateinit var heatMapLayout: LinearLayout
    private lateinit var useDayText: TextView
    private lateinit var docNumText: TextView
    private lateinit var editWordNumText: TextView
    private lateinit var todayStatusText: TextView
    private lateinit var todayStatusEmojiText: TextView
    private lateinit var vipDiamondIcon: ImageView

    private lateinit var heatMapDivider: View
    private lateinit var heatMapDividerLine: View
    private lateinit var heatMapDividerBottomLine: View
    private lateinit var useStatusDesDivider: View
    private lateinit var heatMapRecycler: RecyclerView
    /**
     * Created lazily on the first refreshHeatMap that shows the map, then reused for every later
     * status update.
     */
    private var heatMapAdapter: HeatMapAdapter? = null

    private lateinit var invitedManager: NewUserInvitedManager
    /**
     * Read from cloud config in onCreate and only applied in onViewCreated, so the value is fixed
     * for the fragment's lifetime.
     */
    private var studentActivityEntryShow: Boolean = false
    /**
     * Last status passed to showUseStatus; null until the presenter delivers one, which makes
     * refreshHeatMap a no-op and lets openHeatMap pass a null parcelable.
     */
    private var userUseStatus: UserUseStatusResponse? = null

    private lateinit var appRecommendLayout: LinearLayout
    private lateinit var appRecommendRecycler: RecyclerView
    private lateinit var appRecommendAdapter: AppRecommendAdapter
    /**
     * Backing list for appRecommendAdapter; onResume refills it in place and then calls
     * notifyDataSetChanged.
     */
    private val appRecommendList: MutableList<AppRecommendationItem> = mutableListOf()

    private lateinit var userNotificationLayout: LinearLayout
    private lateinit var notificationRedDot: ImageView
    private lateinit var userLayout: View


    private lateinit var cloudStorageLayout: LinearLayout
    private lateinit var storageUsageText: TextView

    private lateinit var addContainer: FrameLayout
    private lateinit var addIcon: ImageView
    /**
     * Activity-scoped ProPayViewModel, shared with other fragments of the same activity; it stays
     * null if the fragment had no activity when its view was created.
     */
    private var viewModel: ProPayViewModel? = null

    /**
     * Refreshes account and usage data when the tab is first shown. refreshHeatMap only has an
     * effect if a use status has already arrived; otherwise showUseStatus runs it later.
     */
    override fun onLazyInitView() {
        super.onLazyInitView()
        presenter?.refreshAccount()
        presenter?.refreshUseStatus()

        TraceReporter.instance.reportTabShow("tab_profile")
        refreshHeatMap()
    }

    /**
     * Hides the ad banner; showAdvertisement makes it visible again.
     */
    override fun hideLoading() {
        adSenseLayout.visibility = View.GONE
    }

    /**
     * Shows the novice-reward entry only when the response is new or has tasks and the manager
     * reports the user was invited. Each move between containers checks that the view is still in
     * its old parent, so a repeated callback with the same state does nothing.
     */
    override fun onInvitedInfo(response: NewUserInvitedInfoResponse) {
        if ((response.isNew || response.showTasks) && invitedManager.isInvited()) {
            noviceRewardLayout.visibility = View.VISIBLE
            if (response.rewardFinished) {
                if (containerOne.indexOfChild(noviceRewardLayout) >= 0) {
                    containerOne.removeView(noviceRewardLayout)
                    containerTwo.addView(noviceRewardLayout)
                }
            } else {
                if (containerTwo.indexOfChild(noviceRewardLayout) >= 0) {
                    // Index 0 puts the entry first in containerOne. It is added before being
                    // removed from containerTwo, so a parent that has not yet released the view
                    // could reject the add.
                    containerOne.addView(noviceRewardLayout, 0)
                    containerTwo.removeView(noviceRewardLayout)
                }
            }
        } else {
            noviceRewardLayout.visibility = View.GONE
        }
        // The stored flag wins once written. Before that, the default is derived from the
        // response: for example isNew=true, rewardFinished=false shows the dot and the highlight
        // colour. Clicking the entry stores false permanently.
        if (keyValueStore.get("setting_need_show_novice_reward_red_dot", (response.isNew || response.showTasks) && !response.rewardFinished) == true) {
            noviceRewardRedDot.visibility = View.VISIBLE
            noviceRewardText.setTextColor(ContextCompat.getColor(requireContext(), R.color.setting_profile_novice_reward_highlight_text_color))
        } else {
            noviceRewardRedDot.visibility = View.GONE
            noviceRewardText.setTextColor(ContextCompat.getColor(requireContext(), R.color.setting_profile_item_text_color))
        }

        // Defaults to showing the dot only for users who are neither new nor offered tasks;
        // onClick stores false after the first tap.
        if (keyValueStore.get("setting_need_show_recommend_v2_red_dot", !(response.isNew || response.showTasks)) == true) {
            recommendV2RedDot.visibility = View.VISIBLE
        } else {
            recommendV2RedDot.visibility = View.GONE
        }
    }

    /**
     * Starts ProActivity2 with from=user_renewal and reports the upgrade page as opened from the
     * profile.
     */
    protected fun openProRenewal() {
        tracker.reportUpgradePageShow("profile")
        val activity = requireActivity()
        val intent = Intent(activity, ProActivity2::class.java)
        intent.putExtra("from", "user_renewal")
        activity.startActivity(intent)
    }

    /**
     * Does nothing until userUseStatus is set. The stored flag, true by default, switches between
     * the heat-map block and the three divider views shown in its place, so exactly one of the two
     * layouts is visible.
     */
    fun refreshHeatMap() {
        val useStatus = userUseStatus
        if (useStatus != null) {
            if (keyValueStore.get("setting_need_show_heat_map", true) == true) {
                heatMapLayout.visibility = View.VISIBLE
                heatMapDividerBottomLine.visibility = View.VISIBLE
                heatMapDivider.visibility = View.GONE
                heatMapDividerLine.visibility = View.GONE
                useStatusDesDivider.visibility = View.GONE
                todayStatusEmojiText.text = useStatus.todayStatusEmoji
                // The default status string is passed to getTodayStatus, which returns the text to
                // display.
                todayStatusText.text = useStatus.getTodayStatus(resources.getString(R.string.MubuNative_Setting_Default_Status_Des))
                if (heatMapAdapter == null) {
                    heatMapAdapter = HeatMapAdapter()
                    heatMapAdapter?.attachRecyclerView(0, heatMapRecycler, 0
                    )
                }
                heatMapAdapter?.setUseStatus(useStatus)
            } else {
                heatMapLayout.visibility = View.GONE
                heatMapDividerBottomLine.visibility = View.GONE
                heatMapDivider.visibility = View.VISIBLE
                heatMapDividerLine.visibility = View.VISIBLE
                useStatusDesDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Despite the method name, this toggles the cloud-storage entry.
     */
    override fun showVipEntry(show: Boolean) {
        cloudStorageLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Stores the status first, because refreshHeatMap and the heat-map click read it from the
     * field.
     */
    override fun showUseStatus(userUseStatus: UserUseStatusResponse) {
        this.userUseStatus = userUseStatus
        userStatusLayout.visibility = View.VISIBLE
        docNumText.text = userUseStatus.docCount.toString()
        editWordNumText.text = userUseStatus.wordCount
        useDayText.text = userUseStatus.registerDays.toString()
        refreshHeatMap()
    }

    /**
     * Makes the banner visible and reports a view event each time an ad arrives. The picture and
     * text are only replaced when non-empty, so earlier values stay in place otherwise. A null ad
     * id is reported as an empty string.
     */
    override fun showAdvertisement(response: GetAdvertisementResponse) {
        adSenseLayout.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(response.picture)) {
            Glide.with(context!!).asBitmap().load(CustomGlideUrl(response.picture)).into(adSenseImage)
        }
        val adId = response.id
        val params = HashMap<String, Any>()
        params["ad_id"] = adId ?: ""
        params["action_type"] = "visit"
        TraceReporter.instance.reportEvent("cm_mini_ad_view", params)
        if (!TextUtils.isEmpty(response.content)) {
            adSenseText.text = response.content
        }
        // Routed through the companion helper, which forwards to the instance method below.
        adSenseLayout.setOnClickListener { view -> onAdBannerClick(this, response, view) }
    }

    /**
     * Adds the profile-tab source parameter to the ad's open URL, hands the URL to the H5 jump
     * service, and reports the action event with the same ad id fallback used in
     * showAdvertisement.
     */
    fun onAdBannerClick(response: GetAdvertisementResponse, v: View?) {
        tracker.reportClickProfile("ad_banner")
        val jumpService = ServiceLocator.get(H5PageJumpService::class.java)
        var url = response.openUrl
        val params: MutableMap<String?, String?> = HashMap()
        params["appAppendOpenSource"] = "mobile_profile_tab"
        url = UriUtil.appendUrlQueryParam(url, params)
        jumpService.setPageUrl(url)
        val adId = response.id
        val eventParams = HashMap<String, Any>()
        eventParams["ad_id"] = adId ?: ""
        eventParams["action_type"] = "visit"
        TraceReporter.instance.reportEvent("cm_mini_ad_action", eventParams)
    }

    /**
     * Any positive count shows the notification dot; zero or negative hides it.
     */
    override fun showUnreadCount(count: Int) {
        if (count > 0) {
            notificationRedDot.visibility = View.VISIBLE
        } else {
            notificationRedDot.visibility = View.GONE
        }
    }

    /**
     * Handles every click listener set in onViewCreated except the long-click, the ad banner and
     * the quit-pay icon. The body runs only when FastClickChecker.isThrottled() returns true. The
     * base class handles its own ids first in super.onClick, then the branches below match ids
     * specific to this fragment.
     */
    override fun onClick(v: View) {
        if (FastClickChecker.isThrottled()) {
            super.onClick(v)
            if (v.id == R.id.ll_explore) {
                if (exploreRedDot.visibility == View.VISIBLE) {
                    exploreRedDot.visibility = View.GONE
                }
                tracker.reportClickProfile("explore")
                val context = requireContext()
                // The channel falls back to an empty string on null or on an exception, so the
                // TextUtils.equals check below always receives a value.
                var channel: String? = ""
                try {
                    channel = ChannelUtil.getChannel(context)
                    if (channel == null) {
                        channel = ""
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    channel = ""
                }
                // Only the one channel compared here gets the native ExploreDialog; every other
                // channel opens the explore page through an H5 redirect that carries the account
                // token.
                if (TextUtils.equals(channel, "huawei")) {
                    ExploreDialog(requireActivity(), R.style.WidgetsActionSheetDialogStyle).show()
                } else {
                    TraceReporter.instance.reportScene("cm_explore_center_view")
                    val jumpService = ServiceLocator.get(H5PageJumpService::class.java)
                    jumpService.setPageUrl((ServiceLocator.get(H5PageJumpService::class.java).currentUrl + "/client_redirect/new?token="
                            + account.token + "&next=/explore"))
                }
            } else if (v.id == R.id.rl_user_layout) {
                openProfileSettings()
            } else if (v.id == R.id.ll_my_collection) {
                tracker.reportClickProfile("explore_collect")
                val jumpService = ServiceLocator.get(H5PageJumpService::class.java)
                jumpService.setPageUrl((ServiceLocator.get(H5PageJumpService::class.java).currentUrl + "/client_redirect/new?token="
                        + account.token + "&next=/collect"))
            } else if (v.id == R.id.ll_upgrade_note) {
                tracker.reportClickProfile("change_log")
                val activity = requireActivity()
                var url = ServiceLocator.get(H5PageJumpService::class.java).currentUrl + "/update_log?header=0"
                val params: MutableMap<String?, String?> = HashMap()
                params["appAppendOpenSource"] = "mobile_profile_tab"
                url = UriUtil.appendUrlQueryParam(url, params)
                // Opens the changelog in ProfileWebActivity rather than through the jump service,
                // and passes the token separately as an extra.
                val intent = Intent(requireActivity(), ProfileWebActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("token", account.token)
                activity.startActivity(intent)
            } else if (v.id == R.id.ll_student_activity) {
                tracker.reportClickProfile("student_active")
                // The red dot is dismissed for good through keyValueStore; onViewCreated reads the
                // same key, defaulting to true.
                if (studentActivityRedDot.visibility == View.VISIBLE) {
                    keyValueStore.put("setting_need_show_student_activity_red_dot", false)
                    studentActivityRedDot.visibility = View.GONE
                }
                ServiceLocator.get(H5PageJumpService::class.java).setPageUrl((ServiceLocator.get(H5PageJumpService::class.java).currentUrl + "/go/schoolSeasonActivities"))
            } else if (v.id == R.id.tv_vip_tip) {
                tracker.reportClickProfile("renew")
                openProRenewal()
            } else if (v.id == R.id.ll_novice_reward) {
                tracker.reportClickProfile("novice_reward")
                // Clears the highlight immediately and persists the dismissal, then reloads
                // invitation info, which can move or hide the entry through onInvitedInfo.
                if (noviceRewardRedDot.visibility == View.VISIBLE) {
                    keyValueStore.put("setting_need_show_novice_reward_red_dot", false)
                    noviceRewardRedDot.visibility = View.GONE
                    noviceRewardText.setTextColor(ContextCompat.getColor(requireContext(), R.color.setting_profile_item_text_color))
                }
                invitedManager.loadInvitedInfo()
            } else if (v.id == R.id.ll_recommend_v2) {
                tracker.reportClickProfile("invite")
                if (recommendV2RedDot.visibility == View.VISIBLE) {
                    keyValueStore.put("setting_need_show_recommend_v2_red_dot", false)
                    recommendV2RedDot.visibility = View.GONE
                }
                // Tapping the invite entry clears its persisted red dot and hides any invitation
                // dialog the manager is showing.
                invitedManager.hideInvitedDialog()
            } else if (v.id == R.id.ll_contact_us) {
                TraceReporter.instance.reportTabProfileAction("chat_with_us")
                tracker.reportClickProfile("chat_with_us")
                ServiceLocator.get(H5PageJumpService::class.java).openH5Page(4)
            } else if (v.id == R.id.ll_help_manual) {
                tracker.reportClickProfile("tips_for_use")
                ServiceLocator.get(RouteService::class.java).build("/setting/profilesetting/activity")
                        .withString("KEY_PROFILE_PAGE", "helpManualPage").navigation()
            } else if (v.id == R.id.ll_heat_map) {
                tracker.reportClickProfile("heat_map")
                // May be null if use status has not loaded yet; openHeatMap passes it through
                // unchanged.
                val useStatus = userUseStatus
                openHeatMap(useStatus)
            } else if (v.id == R.id.ll_user_notification) {
                // 统计点上报
                ServiceLocator.get(StatisticsService::class.java).trackEventWithJson("client_notification_page_show", JSONObject())
                // Uses the fragment's activity property, which is null once the fragment is
                // detached.
                startActivity(Intent(activity, UserNotificationActivity::class.java))
            } else if (v.id == R.id.llCloudStorage) {
                startActivity(Intent(activity, CloudStorageActivity::class.java))
            }
        }
    }

    /**
     * Builds the heat-map dialog's arguments from the current account plus the usage status and
     * adds it to childFragmentManager, so the dialog belongs to this fragment. The class name is
     * used as the transaction tag.
     */
    private fun openHeatMap(useStatus: UserUseStatusResponse?) {
        val profile = account.isVip
        val photo = account.photo
        val userName = account.name
        val accountId = account.id
        val args = Bundle()
        args.putString("KEY_PROFILE_USER_PHOTO", photo)
        args.putString("KEY_PROFILE_USER_NAME", userName)
        args.putLong("KEY_PROFILE_ACCOUNT_ID", accountId)
        args.putBoolean("KEY_PROFILE_VIP", profile)
        args.putParcelable("KEY_PROFILE_HEAT_MAP", useStatus)
        val heatMapDialogFragment = HeatMapDialogFragment()
        heatMapDialogFragment.arguments = args
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(heatMapDialogFragment, HeatMapDialogFragment::class.java.name)
        transaction.commit()
    }

    /**
     * Both the manager and the student-activity flag must be ready before onViewCreated, which
     * reads the flag to set the entry's visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invitedManager = ServiceLocator.get(NewUserInvitedManager::class.java)
        studentActivityEntryShow = ServiceLocator.get(AppCloudConfigService::class.java).getConfig(StudentActivityConfigDesc()).student_activity_entry_show
        invitedManager.addCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.setting_fragment_profile, container, false)
    }

    /**
     * Paired with addCallback in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        invitedManager.removeCallback(this)
    }

    /**
     * Runs on every resume. It shows any pending invitation dialog, rebuilds the recommendation
     * list from cloud config and refreshes the data the presenter owns.
     */
    override fun onResume() {
        super.onResume()
        invitedManager.showInvitedDialog()

        // The config value is cast to a list of Gson LinkedTreeMap entries, so each item is read
        // by string key rather than as a typed object.
        val appList =  ServiceLocator.get(AppCloudConfigService::class.java)
                .getConfig(AppRecommendationConfigDesc()) as List<LinkedTreeMap<String, Any>>
        val instanceList = mutableListOf<AppRecommendationItem>()
        appList.forEach{
            // Each config entry becomes one AppRecommendationItem, copied key by key; a missing
            // key leaves that field null.
            val instance = AppRecommendationItem()
            instance.title = it["name"] as String?
            instance.url = it["desc"] as String?
            instance.icon = it["iconUrl"] as String?
            instance.description = it["packageName"] as String?
            instanceList.add(instance)
        }
        Log.e("AppRecommendConfig", "appConfigList size = ${appList.size}",null)
        // An empty config hides the section and leaves the previous list contents untouched; a
        // non-empty one replaces the list wholesale.
        if (instanceList.isEmpty()){
            appRecommendLayout.visibility = View.GONE
        } else {
            appRecommendLayout.visibility = View.VISIBLE
            appRecommendList.clear()
            appRecommendList.addAll(instanceList)
            appRecommendAdapter.notifyDataSetChanged()
        }

        // Refreshes unread notifications, storage usage and the explore red dot on every resume,
        // which keeps them current after returning from those screens.
        if(presenter!=null){
            presenter?.refreshUnreadCount()
            presenter?.refreshStorageSpace()
            presenter?.refreshExploreRedDot()
        }
    }

    /**
     * Binds views in two groups, the base-class fields first and then this class's own. It then
     * applies the initial visibility and text, starts the presenter loads and wires the click
     * listeners. Every lateinit view used by the show methods must be bound here before any
     * presenter callback arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind view
        redDot = view.findViewById(R.id.iv_profile_setting_red_dot)
        trashLayout = view.findViewById(R.id.ll_trash)
        helpManualLayout = view.findViewById(R.id.ll_help_manual)
        recommendLayout = view.findViewById(R.id.ll_recommend)
        storageText = view.findViewById(R.id.tv_recommend)
        // avatarView is bound to iv_setting and settingIcon to iv_avatar; showAccount draws the
        // avatar into settingIcon.
        avatarView = view.findViewById(R.id.iv_setting)
        settingIcon = view.findViewById(R.id.iv_avatar)
        usernameView = view.findViewById(R.id.tv_username)
        accountIdView = view.findViewById(R.id.tv_account_id)
        generalSettingLayout = view.findViewById(R.id.ll_general_setting)
        expireText = view.findViewById(R.id.tv_due_date)

        if (activity != null) {
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed
            // and is added again on each new view.
            viewModel = ViewModelProvider(this.requireActivity()).get(ProPayViewModel::class.java)
            viewModel?.getPopupVisible()?.observe(this.viewLifecycleOwner, Observer { showBubble -> updateQuitPayBubble(this, showBubble) })
        }
        addContainer = view.findViewById(R.id.mAddContainer)
        addIcon = view.findViewById(R.id.iv_add)

        userNotificationLayout = view.findViewById(R.id.ll_user_notification)
        notificationRedDot = view.findViewById(R.id.iv_notification_red_dot)

        studentActivityRedDot = view.findViewById(R.id.iv_student_activity_red_dot)
        recommendV2RedDot = view.findViewById(R.id.iv_recommend_v2_red_dot)
        containerOne = view.findViewById(R.id.ll_item_container_one)
        containerTwo = view.findViewById(R.id.ll_item_container_two)
        vipDiamondIcon = view.findViewById(R.id.iv_vip_diamond)
        exploreLayout = view.findViewById(R.id.ll_explore)
        exploreText = view.findViewById(R.id.tv_explore)
        exploreRedDot = view.findViewById(R.id.iv_explore_red_dot)

        myCollectionLayout = view.findViewById(R.id.ll_my_collection)
        upgradeNoteLayout = view.findViewById(R.id.ll_upgrade_note)
        studentActivityLayout = view.findViewById(R.id.ll_student_activity)
        recommendV2Layout = view.findViewById(R.id.ll_recommend_v2)
        noviceRewardRedDot = view.findViewById(R.id.iv_novice_reward_red_dot)
        noviceRewardText = view.findViewById(R.id.tv_novice_reward)
        noviceRewardLayout = view.findViewById(R.id.ll_novice_reward)
        adSenseLayout = view.findViewById(R.id.csl_ad_sense)
        adSenseImage = view.findViewById(R.id.iv_ad_sense)
        adSenseText = view.findViewById(R.id.tv_ad_sense)
        vipTipText = view.findViewById(R.id.tv_vip_tip)
        contactUsLayout = view.findViewById(R.id.ll_contact_us)
        heatMapRecycler = view.findViewById(R.id.rv_hot_foot_map)
        useDayText = view.findViewById(R.id.tv_use_day)
        docNumText = view.findViewById(R.id.tv_doc_num)
        editWordNumText = view.findViewById(R.id.tv_edit_word_num)
        todayStatusEmojiText = view.findViewById(R.id.tv_user_today_status_emoji)
        todayStatusText = view.findViewById(R.id.tv_user_today_status)
        userStatusLayout = view.findViewById(R.id.ll_user_status_des)
        heatMapLayout = view.findViewById(R.id.ll_heat_map)
        heatMapDivider = view.findViewById(R.id.heat_map_divider)
        heatMapDividerLine = view.findViewById(R.id.heat_map_divider_line)
        heatMapDividerBottomLine = view.findViewById(R.id.heat_map_divider_bottom_line)
        useStatusDesDivider = view.findViewById(R.id.use_status_des_divider)
        userLayout = view.findViewById(R.id.rl_user_layout)
        appRecommendLayout = view.findViewById(R.id.ll_app_recommend)
        appRecommendRecycler = view.findViewById(R.id.appRecommendRv)
        cloudStorageLayout = view.findViewById(R.id.llCloudStorage)
        storageUsageText = view.findViewById(R.id.storageUsageTv)

        // initView
        studentActivityRedDot.visibility = if (true.equals(keyValueStore.get("setting_need_show_student_activity_red_dot", true)))
            View.VISIBLE else View.GONE

        // Uses the flag read in onCreate.
        studentActivityLayout.visibility = if (studentActivityEntryShow) View.VISIBLE else View.GONE
        exploreText.text = RosettaHelper.formatAppName(context, R.string.MubuNative_Setting_MubuJingXuan)
        storageText.text = RosettaHelper.formatAppName(context, R.string.MubuNative_Invite_InviteFriends)
        // Clicks on a recommended app are handed to MarketLaunchCallback, which receives this
        // fragment.
        appRecommendAdapter = AppRecommendAdapter(appRecommendList,MarketLaunchCallback(this))
        // Orientation 1 is RecyclerView.VERTICAL; the list is not reversed.
        appRecommendRecycler.layoutManager = LinearLayoutManager(OkDownloadProvider.context, 1, false)
        appRecommendRecycler.setAdapter(appRecommendAdapter)
        // Starts the initial loads. Results arrive through showAccount, showAdvertisement and
        // showUseStatus, which fill in the views bound above.
        presenter?.initData()
        presenter?.refreshAccount()
        presenter?.loadAdvertisement()
        presenter?.refreshUseStatus()


        //点击事件
        avatarView.setOnClickListener(this)
        settingIcon.setOnClickListener(this)
        trashLayout.setOnClickListener(this)
        helpManualLayout.setOnClickListener(this)
        recommendLayout.setOnClickListener(this)
        generalSettingLayout.setOnClickListener(this)
        usernameView.setOnClickListener(this)
        accountIdView.setOnClickListener(this)
        // The long-click is the only one handled outside onClick; it goes through
        // handleAccountIdClick.
        accountIdView.setOnLongClickListener { v -> handleAccountIdClick(this, v) }
        vipTipText.setOnClickListener(this)
        exploreLayout.setOnClickListener(this)
        myCollectionLayout.setOnClickListener(this)
        upgradeNoteLayout.setOnClickListener(this)
        studentActivityLayout.setOnClickListener(this)
        recommendV2Layout.setOnClickListener(this)
        noviceRewardLayout.setOnClickListener(this)
        contactUsLayout.setOnClickListener(this)
        heatMapLayout.setOnClickListener(this)
        userLayout.setOnClickListener(this)
        userNotificationLayout.setOnClickListener(this)

        cloudStorageLayout.setOnClickListener(this)
        // The quit-pay icon posts a pay-back event to the shared view model through the companion
        // helper.
        addIcon.setOnClickListener { clicked -> onQuitPayBubbleClick(this, clicked) }

        // Reports a page-show event once per view creation, not once per resume.
        ServiceLocator.get(StatisticsService::class.java).trackEventWithJson("client_user_page_show", JSONObject())
    }

    /**
     * These static helpers take the fragment explicitly, which lets callbacks created inside it
     * reach its private fields.
     */
    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment = ProfileFragment()

        @JvmStatic
        fun onQuitPayBubbleClick(fragment: ProfileFragment, v: View?) {
            // Without a view model the click is ignored silently, with no trace event.
            if (fragment.viewModel != null) {
                TraceReporter.instance.reportScene("cm_bubble_quitpay_click")
                fragment.viewModel!!.postPayBackEvent(true, "personal_page")
            }
        }

        @JvmStatic
        fun updateQuitPayBubble(fragment: ProfileFragment, showBubble: Boolean) {
            // Each time the bubble becomes visible a show event is reported, so repeated true
            // emissions are reported repeatedly.
            if (showBubble) {
                fragment.addContainer.visibility = View.VISIBLE
                TraceReporter.instance.reportScene("cm_bubble_quitpay_show")
            } else {
                fragment.addContainer.visibility = View.GONE
            }
        }

        @JvmStatic
        fun onAdBannerClick(fragment: ProfileFragment, response: GetAdvertisementResponse, view: View?) {
            fragment.onAdBannerClick(response, view)
        }
    }

    /**
     * Drives only the explore entry's red dot, which onClick hides locally without persisting.
     */
    override fun showRedDot(show: Boolean) {
        exploreRedDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null account only logs and returns, leaving whatever the previous call displayed.
     */
    override fun showAccount(account: AccountService.Account?) {
        if (account == null) {
            Log.i("ProfileFragment", "updateUI()... account = null!")
            return
        }
        this.account = account
        usernameView.text = account.name
        accountIdView.text = String.format("%s%s", getString(R.string.MubuNative_Setting_AccountId), this.account.id)
        val isVip = this.account.isVip
        val isLifetimeVip = this.account.isLifetimeVip
        val vipEndStr = StringBuilder()
        if (!TextUtils.isEmpty(this.account.vipEndDate)) {
            vipEndStr.append(this.account.vipEndDate)
            // An 8-character end date gets two separators: "12345678" becomes "1234/5678" after
            // the first insert, and then "1234/56/78" at index 7. Any other length is shown as
            // stored.
            if (vipEndStr.length == 8) {
                vipEndStr.insert(4, "/")
                vipEndStr.insert(7, "/")
            }
        }
        if (isVip) {
            settingIcon.background = requireContext().getDrawable(R.drawable.setting_bg_vip_avatar)
            expireText.visibility = View.VISIBLE
            vipDiamondIcon.visibility = View.VISIBLE
            vipDiamondIcon.setImageResource(R.drawable.base_ic_vip_diamond)
            // The lifetime branch does not change vipTipText visibility.
            if (isLifetimeVip) {
                expireText.text = getString(R.string.MubuNative_Profile_LifeTimePro)
            } else {
                val expireToDate = RosettaHelper.mustacheFormat(context, R.string.MubuNative_Profile_ExpiredToDate,
                        "date", vipEndStr.toString())
                val spannableString = SpannableString(expireToDate)
                val start = expireToDate.indexOf(vipEndStr.toString())
                // The colour span is applied only when the date appears after index 0. It is
                // skipped when indexOf returns -1 or the date opens the string.
                if (start > 0) {
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.setting_profile_vip_due_date_text_color)), start, start + vipEndStr.toString().length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                expireText.text = spannableString
                vipTipText.visibility = View.VISIBLE
            }
        } else {
            settingIcon.background = requireContext().getDrawable(R.drawable.setting_bg_basic_avatar)
            expireText.visibility = View.VISIBLE
            vipDiamondIcon.visibility = View.GONE
            val word = getString(R.string.MubuNative_Profile_ProDescription)
            val stringResult = RosettaHelper.mustacheFormat(context, R.string.MubuNative_Profile_NormalDescription,
                    "proText", word)
            val spannableString = SpannableString(stringResult)
            val start = stringResult.indexOf(word)
            // The clickable VipUpgradeSpan covers only the pro wording inside the description.
            // LinkMovementMethod below is what lets the TextView deliver taps to that span.
            if (start > 0) {
                spannableString.setSpan(VipUpgradeSpan(this), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            expireText.text = spannableString
            expireText.movementMethod = LinkMovementMethod.getInstance()
            vipTipText.visibility = View.GONE
        }
        // An empty photo loads the default avatar directly; otherwise the same drawable serves as
        // the placeholder while the remote photo loads.
        if (TextUtils.isEmpty(this.account.photo)) {
            Glide.with(context!!)
                    .asBitmap()
                    .load(R.drawable.setting_ic_default_avatar)
                    .into(settingIcon)
        } else {
            Glide.with(context!!).asBitmap()
                    .load(CustomGlideUrl(this.account.photo))
                    .placeholder(R.drawable.setting_ic_default_avatar)
                    .into(settingIcon)
        }
    }

    /**
     * Displays usage and total capacity joined by a slash, exactly as the strings arrive.
     */
    override fun showStorageSpace(storageSpace: UserStorageSpace) {
        storageUsageText.text = storageSpace.usage + "/" + storageSpace.totalCapacity
    }

    /**
     * Called by the base fragment to create the presenter behind every refresh and load call
     * above.
     */
    override fun createPresenter(): ProfilePresenter {
        return ProfilePresenter()
    }
}
