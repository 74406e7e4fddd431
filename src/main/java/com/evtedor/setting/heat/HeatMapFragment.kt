/*
 * Shows a user's usage heat map in a dialog, with a second screen that turns a snapshot of the
 * heat area into a card the user can save or share. newInstance packs the profile data into
 * arguments. onViewCreated reads them back through getExtra before initView binds them to views,
 * and only then wires the listeners. Clicks and slide gestures switch between the two screens
 * through AnimateHelper or close the dialog, and each path logs an analytics event. Save, share
 * and "more" pass the card view to HeatMapPresenter, which reports back through onSaveSucceed or
 * onSaveFailed.
 */
package com.evtedor.setting.heat

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtedor.app.base.resource.RosettaHelper
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.facade.dialogfragment.BaseMvpDialogFragment
import com.evtedor.app.util.FastClickChecker
import com.evtedor.app.util.Log
import com.evtedor.app.util.glide.CommonGlideUrl
import com.evtedor.app.widgets.Toast
import com.evtedor.setting.R
import com.evtedor.setting.account.model.UserUseStatusResponse
import com.evtedor.setting.report.SettingAnalysis

/**
 * Serves as the presenter's view, the click handler for every clickable view, and the item
 * listener for the heat map adapter, so all user input arrives at this one class.
 */
class HeatMapFragment : BaseMvpDialogFragment<IHeatMapMvpView, HeatMapPresenter>(), View.OnClickListener,
        HeatMapAdapter.ItemOnClickListener, IHeatMapMvpView {

    private lateinit var mScreenOne: VerticalDragLinearLayout
    private lateinit var mScreenOneContext: View
    private lateinit var mScreenTwoVDLL: VerticalDragLinearLayout
    private lateinit var mScreenTwoCL: View
    private lateinit var mScreenTwoCard: View
    private lateinit var mScreenOneTime: TextView
    private lateinit var mIvVipDiamond: ImageView
    private lateinit var mIvAvatar: ImageView
    private lateinit var mTvUsername: TextView
    private lateinit var mTvAccountId: TextView
    private lateinit var mTvUseDay: TextView
    private lateinit var mTvDocNum: TextView
    private lateinit var mTvEditWordNum: TextView
    private lateinit var mTvDragUp: TextView
    private lateinit var mScreenTwoIm: ImageView
    private lateinit var mScreenOneHeat: View
    private lateinit var mIvDownload: ImageView
    private lateinit var mIvWeChat: ImageView
    private lateinit var mIvWeChatMoments: ImageView
    private lateinit var mIvQq: ImageView
    private lateinit var mIvMore: ImageView
    private lateinit var mAnimateHelper: AnimateHelper
    private lateinit var mScreenOneStatusEmoji: TextView
    private lateinit var mScreenOneStatus: TextView
    private lateinit var mScreenOneRv: RecyclerView
    private lateinit var mScreenOneClose: ImageView
    private lateinit var mScreenTwoClose: ImageView
    private lateinit var mOneHotFootAdapter: HeatMapAdapter
    private lateinit var mSettingAnalysis: SettingAnalysis
    /**
     * Stays null when there are no arguments or the parcelable key is missing; initView then skips
     * the heat map and usage stats.
     */
    private var mUserUseStatusResponse: UserUseStatusResponse? = null
    /**
     * These four fields keep their defaults (false, empty string, 0) when no arguments were
     * supplied.
     */
    private var mVip = false
    private var mPhoto = ""
    private var mUserName = ""
    private var mAccountId = 0L


    /**
     * Called by the presenter after a save; context!! throws if the fragment is no longer attached
     * when the callback arrives.
     */
    override fun onSaveSucceed() {
        Toast.showSuccessText(context!!, this.getString(R.string.MubuNative_Common_SaveSuccess))
    }

    override fun onSaveFailed() {
        Toast.showFailureText(context!!, this.getString(R.string.MubuNative_Common_SaveFailed))
    }

    override fun createPresenter(): HeatMapPresenter {
        return HeatMapPresenter(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default dialog with HeatMapDialog, so that class controls the window the
        // layout below is shown in.
        return HeatMapDialog(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.setting_activity_heat_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getExtra must run before initView, because initView reads the fields it fills; analytics
        // is created before initListener because the gesture and click handlers report through it.
        getExtra()
        mSettingAnalysis = SettingAnalysis(getService(AnalyticService::class.java))
        initView(view)
        initListener()
    }

    private fun getExtra() {
        val arguments = arguments
        arguments?.let {
            // getParcelable returns null for a missing key, which leaves mUserUseStatusResponse
            // null.
            mUserUseStatusResponse = arguments.getParcelable<UserUseStatusResponse>(KEY_PROFILE_HEAT_MAP)
            mVip = arguments.getBoolean(KEY_PROFILE_VIP, false)
            mPhoto = arguments.getString(KEY_PROFILE_USER_PHOTO, "")
            mUserName = arguments.getString(KEY_PROFILE_USER_NAME, "")
            mAccountId = arguments.getLong(KEY_PROFILE_ACCOUNT_ID, 0L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is assigned in initView, so this call relies on the view having been
        // created.
        mOneHotFootAdapter.onDestroy()
    }

    private fun initView(view: View) {
        mScreenOne = view.findViewById(R.id.screen_one)
        mScreenOneContext = view.findViewById(R.id.screen_one_context)
        mScreenTwoVDLL = view.findViewById(R.id.screen_two_vdll)
        mScreenTwoCL = view.findViewById(R.id.screen_two_cl)
        mScreenTwoCard = view.findViewById(R.id.ll_screen_two_card)
        mScreenOneRv = view.findViewById(R.id.screen_one_rv)
        mScreenOneClose = view.findViewById(R.id.iv_screen_one_close)
        mScreenTwoClose = view.findViewById(R.id.iv_screen_two_close)
        mScreenOneTime = view.findViewById(R.id.screen_one_time)
        mScreenOneStatusEmoji = view.findViewById(R.id.screen_one_user_today_status_emoji)
        mScreenOneStatus = view.findViewById(R.id.screen_one_user_today_status)
        mIvAvatar = view.findViewById(R.id.iv_avatar)
        mIvVipDiamond = view.findViewById(R.id.iv_vip_diamond)
        mTvUsername = view.findViewById(R.id.tv_username)
        mTvAccountId = view.findViewById(R.id.tv_account_id)
        mTvUseDay = view.findViewById(R.id.tv_use_day)
        mTvDocNum = view.findViewById(R.id.tv_doc_num)
        mTvEditWordNum = view.findViewById(R.id.tv_edit_word_num)
        mTvDragUp = view.findViewById(R.id.tv_drag_up)
        mScreenTwoIm = view.findViewById(R.id.screen_two_im)
        mScreenOneHeat = view.findViewById(R.id.screen_one_heat)
        mIvDownload = view.findViewById(R.id.iv_download)
        mIvWeChat = view.findViewById(R.id.iv_we_chat)
        mIvWeChatMoments = view.findViewById(R.id.iv_we_chat_moments)
        mIvQq = view.findViewById(R.id.iv_qq)
        mIvMore = view.findViewById(R.id.iv_more)
        mOneHotFootAdapter = HeatMapAdapter()
        mOneHotFootAdapter.attachRv(mScreenOneRv, 2)
        mOneHotFootAdapter.setItemOnClickListener(this)
        // Fills the heat map and today's status only when response data is present; otherwise
        // those views keep their layout defaults.
        mUserUseStatusResponse?.let {
            mOneHotFootAdapter.updateHeatMap(it)
            val todayStatusEmoji = it.todayStatusEmoji
            // Passes the localized default status description to getTodayStatus; if the context is
            // already gone, null is passed instead.
            val todayStatus = it.getTodayStatus(context?.resources?.getString(R.string.MubuNative_Setting_Default_Status_Des))
            Log.d(TAG, "todayStatusEmoji = $todayStatusEmoji  todayStatus= $todayStatus")
            mScreenOneStatusEmoji.text = todayStatusEmoji
            mScreenOneStatus.text = todayStatus
            mTvDocNum.text = it.docCount.toString()
            // wordCount is assigned without conversion, unlike the numeric counts on the lines
            // around it.
            mTvEditWordNum.text = it.wordCount
            mTvUseDay.text = it.registerDays.toString()
        }
        mTvUsername.text = mUserName
        // Joins the localized prefix and the id with no separator: id 1024 gives the prefix
        // followed by "1024". If context is null, the prefix prints as "null".
        mTvAccountId.text = String.format("%s%s", context?.getString(R.string.MubuNative_Setting_AccountId), mAccountId)
        setAvatar()
        val bgDivider = view.findViewById<View>(R.id.bg_divider)
        val card = view.findViewById<View>(R.id.ll_screen_two_card_child)
        val shareRl = view.findViewById<View>(R.id.screen_two_share_rl)
        val contextChild = view.findViewById<View>(R.id.screen_one_context_child)
        // Built last so every view from both screens has already been found; hide and show animate
        // between the first screen and the share card.
        mAnimateHelper =
                AnimateHelper(mScreenOneContext, mScreenTwoCard, mScreenOne, mScreenTwoCL, bgDivider, card, shareRl, contextChild)
    }

    private fun initListener() {
        mScreenOneClose.setOnClickListener(this)
        mScreenTwoClose.setOnClickListener(this)
        mTvDragUp.setOnClickListener(this)
        mIvDownload.setOnClickListener(this)
        mIvWeChat.setOnClickListener(this)
        mIvWeChatMoments.setOnClickListener(this)
        mIvQq.setOnClickListener(this)
        mIvMore.setOnClickListener(this)
        mScreenOne.setOnClickListener(this)
        mScreenTwoVDLL.setOnClickListener(this)
        // Sliding up on screen one opens the share screen, a dismiss slide closes the dialog, and
        // sliding down on screen two returns to the heat map.
        mScreenOne.setSlideUpEventListener { showShare() }
        mScreenOne.setSlideDismissEventListener { dismissImpl() }
        mScreenTwoVDLL.setSlideDownEventListener { hideShare() }
    }


    private fun setAvatar() {
        val defaultAvatar = R.drawable.setting_ic_default_avatar
        // An empty or missing photo loads the default avatar directly; a non-empty URL loads
        // remotely and shows the default until the image arrives.
        if (TextUtils.isEmpty(mPhoto)) {
            Glide.with(context!!).asBitmap()
                    .load(defaultAvatar)
                    .into(mIvAvatar)
        } else {
            Glide.with(context!!).asBitmap()
                    .load(CommonGlideUrl(mPhoto))
                    .placeholder(defaultAvatar)
                    .into(mIvAvatar)
        }
        // VIP users get a different avatar background and a visible diamond badge; other users
        // have the badge removed from layout with GONE.
        if (mVip) {
            mIvAvatar.background = ContextCompat.getDrawable(context!!, R.drawable.setting_bg_vip_avatar)
            mIvVipDiamond.visibility = View.VISIBLE
        } else {
            mIvAvatar.background = ContextCompat.getDrawable(context!!, R.drawable.setting_bg_basic_avatar)
            mIvVipDiamond.visibility = View.GONE
        }
    }

    private fun hideShare() {
        mAnimateHelper.hide()
    }

    private fun showShare() {
        mSettingAnalysis.reportClickHeatMap("slide_up")
        // The drawing cache is switched on only long enough to copy it; createBitmap takes the
        // copy before the cache is turned off again.
        mScreenOneHeat.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(mScreenOneHeat.drawingCache)
        mScreenOneHeat.isDrawingCacheEnabled = false
        // The snapshot is taken on each open, so the card shows whichever day was last selected in
        // the heat map.
        mScreenTwoIm.setImageBitmap(bitmap)
        mAnimateHelper.show()
    }

    private fun dismissImpl() {
        // Every way of closing the first screen ends here: the close icon, a tap on screen_one,
        // and the slide-dismiss gesture.
        mSettingAnalysis.reportClickHeatMap("close")
        dismiss()
    }


    override fun onClick(v: View?) {
        // The whole dispatch runs only when FastClickChecker.isThrottled() returns true; otherwise
        // the click is dropped with no analytics.
        if (FastClickChecker.isThrottled()) {
            when (v?.id) {
                R.id.iv_screen_one_close -> {
                    dismissImpl()
                }
                R.id.screen_one -> {
                    dismissImpl()
                }
                // The close icon and a tap on the screen-two container both log a share "close"
                // event before returning to the first screen.
                R.id.iv_screen_two_close -> {
                    mSettingAnalysis.reportClickShareHeatMap("close")
                    hideShare()
                }
                R.id.screen_two_vdll -> {
                    mSettingAnalysis.reportClickShareHeatMap("close")
                    hideShare()
                }
                R.id.tv_drag_up -> {
                    showShare()
                }
                R.id.iv_download -> {
                    Log.d(TAG, "下载")
                    mSettingAnalysis.reportClickShareHeatMap("save")
                    // The share card view, not the raw snapshot, is passed on, so what is saved or
                    // shared is the whole card layout.
                    presenter.save(mScreenTwoCard)
                }
                R.id.iv_we_chat -> {
                    Log.d(TAG, "微信")
                    mSettingAnalysis.reportClickShareHeatMap("weixin")
                    // The presenter receives the channel as a string: "WX", "WX_TIMELINE" or "QQ"
                    // in the three branches here.
                    presenter.share("WX", mScreenTwoCard)
                }
                R.id.iv_we_chat_moments -> {
                    Log.d(TAG, "朋友圈")
                    mSettingAnalysis.reportClickShareHeatMap("moment")
                    presenter.share("WX_TIMELINE", mScreenTwoCard)
                }
                R.id.iv_qq -> {
                    Log.d(TAG, "QQ")
                    mSettingAnalysis.reportClickShareHeatMap("qq")
                    presenter.share("QQ", mScreenTwoCard)
                }
                R.id.iv_more -> {
                    Log.d(TAG, "更多")
                    mSettingAnalysis.reportClickShareHeatMap("more")
                    presenter.more(mScreenTwoCard)
                }
            }
        }
    }


    /**
     * Logs the click even when bean is null; in that case the header text stays as it was.
     */
    override fun onItemClick(bean: HeatPoint?) {
        mSettingAnalysis.reportClickHeatMap("check_heat_map")
        if (bean != null) {
            // Today's cell shows a fixed localized title; any other day formats the status
            // template with bean.date filled into the TIME placeholder.
            val s: String? = if (bean.isToDay) {
                context?.getString(R.string.MubuNative_Setting_Today_Status)
            } else {
                RosettaHelper.formatByKey(context, R.string.MubuNative_Setting_User_Status, TIME, bean.date)
            }
            mScreenOneTime.text = s
            mScreenOneStatusEmoji.text = bean.statusEmoji
            mScreenOneStatus.text = bean.statusStr
        }
    }

    companion object {
        const val TAG = "HeatMapFragment"
        private const val KEY_PROFILE_HEAT_MAP = "KEY_PROFILE_HEAT_MAP"
        private const val KEY_PROFILE_VIP = "KEY_PROFILE_VIP"
        private const val KEY_PROFILE_USER_PHOTO = "KEY_PROFILE_USER_PHOTO"
        private const val KEY_PROFILE_USER_NAME = "KEY_PROFILE_USER_NAME"
        private const val KEY_PROFILE_ACCOUNT_ID = "KEY_PROFILE_ACCOUNT_ID"
        /**
         * Name of the placeholder that RosettaHelper.formatByKey fills with the selected date in
         * onItemClick.
         */
        private const val TIME = "time"

        /**
         * Values go into fragment arguments rather than fields, so they are available again when
         * the system recreates the fragment and getExtra reads them back.
         */
        @JvmStatic
        fun newInstance(userUseStatusResponse: UserUseStatusResponse, vip: Boolean, photo: String, name: String, accountId: Long): HeatMapFragment {
            val args = Bundle()
            args.putString(KEY_PROFILE_USER_PHOTO, photo)
            args.putString(KEY_PROFILE_USER_NAME, name)
            args.putLong(KEY_PROFILE_ACCOUNT_ID, accountId)
            args.putBoolean(KEY_PROFILE_VIP, vip)
            args.putParcelable(KEY_PROFILE_HEAT_MAP, userUseStatusResponse)
            val f = HeatMapFragment()
            f.arguments = args
            return f
        }
    }
}
