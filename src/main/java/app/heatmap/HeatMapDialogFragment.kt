/*
 * Shows a heat map dialog with two screens. The first lists usage status in a RecyclerView next to
 * today's status text; the second shows a share card holding a snapshot of the heat view, the
 * user's profile, counts and share buttons. onViewCreated reads the arguments stored under the
 * companion's keys, binds the views, fills them from the profile, and wires clicks and slide
 * gestures back to this fragment. Each action either dismisses, switches screens through
 * AnimateHelper, or hands the share card view to HeatMapPresenter, which reports results through
 * showSaveSucceeded and showSaveFailed.
 */
package app.heatmap

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.glide.CustomGlideUrl
import app.locator.ServiceLocator
import app.widgets.CustomToast
import com.bumptech.glide.Glide
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.facade.dialogfragment.MvpDialogFragment
import com.evtedor.app.util.FastClickChecker
import com.evtedor.setting.R
import com.evtedor.setting.account.model.UserUseStatusResponse
import com.evtedor.setting.heat.AnimateHelper
import com.evtedor.setting.heat.HeatSlideListener
import com.evtedor.setting.heat.VerticalDragLinearLayout
import com.evtedor.setting.report.SettingAnalysis
import mvp.Presenter
import com.evtedor.app.base.resource.RosettaHelper

/**
 * The fragment is its own click listener, adapter item listener and HeatMapView, so views, list
 * rows and the presenter all call back into the methods below.
 */
class HeatMapDialogFragment :
        MvpDialogFragment<HeatMapView, Presenter<HeatMapView>>(),
        View.OnClickListener, HeatMapAdapter.OnItemClickListener,
        HeatMapView {

    private lateinit var ivScreenOneClose: ImageView
    private lateinit var ivScreenTwoClose: ImageView
    private lateinit var ivDownload: ImageView
    private lateinit var ivWeChat: ImageView
    private lateinit var ivWeChatMoments: ImageView
    private lateinit var ivQq: ImageView
    private lateinit var ivMore: ImageView
    /**
     * First screen container. Tapping it or its dismiss gesture closes the dialog, and its
     * slide-up gesture moves to the share screen.
     */
    private lateinit var screenOne: VerticalDragLinearLayout
    private lateinit var screenOneContext: View
    private lateinit var screenTwoCl: View
    private lateinit var animateHelper: AnimateHelper
    /**
     * Second screen container. Tapping it or its slide-down gesture returns to the first screen.
     */
    private lateinit var screenTwoVdll: VerticalDragLinearLayout
    /**
     * Share card view. onClick passes this view to the presenter for every save and share action.
     */
    private lateinit var screenTwoCard: View
    private lateinit var screenOneRv: RecyclerView
    private lateinit var oneHotFootAdapter: HeatMapAdapter
    private lateinit var screenOneTime: TextView
    private lateinit var screenOneStatusEmoji: TextView
    private lateinit var screenOneStatus: TextView
    /** 热力图*/
    private lateinit var screenOneHeat: View
    /**
     * Receives the bitmap copied from screenOneHeat in slideUp, so the card shows the heat map as
     * it looked when screen two opened.
     */
    private lateinit var screenTwoIm: ImageView

    private lateinit var ivAvatar: ImageView
    private lateinit var ivVipDiamond: ImageView
    private lateinit var tvUsername: TextView
    private lateinit var tvAccountId: TextView
    private lateinit var tvUseDay: TextView
    private lateinit var tvDocNum: TextView
    private lateinit var tvEditWordNum: TextView
    private lateinit var tvDragUp: TextView
    /**
     * Stays null when the profile argument is absent. In that case the status texts, counts and
     * adapter data keep whatever the layout sets.
     */
    private var profile: UserUseStatusResponse?= null
    private var isVip: Boolean = false
    /**
     * Shown after the account id label. It is 0 when the argument is missing.
     */
    private var accountId: Long = 0
    private var userPhotoUrl: String = ""
    private var userName: String = ""
    /**
     * Created in onViewCreated before any listener is attached, so every click and gesture handler
     * can report through it.
     */
    private lateinit var settingAnalytics: SettingAnalysis

    /**
     * Shared by the close icon, a tap on screen one and the dismiss gesture, so all three report
     * "close" as a heat map click before dismissing.
     */
    private fun dismissWithAnalytics() {
        settingAnalytics.reportClickHeatMap("close")
        dismiss()
    }

    /**
     * Called by the presenter when saving the share card fails.
     */
    override fun showSaveFailed() {
        CustomToast.showFailed(
                context!!,
                getString(R.string.MubuNative_Common_SaveFailed))
    }

    /**
     * Unlike the failure toast, the success toast passes an explicit 3000 to CustomToast.
     */
    override fun showSaveSucceeded() {
        CustomToast.showSuccess(
                context!!,
                getString(R.string.MubuNative_Common_SaveSuccess),
                3000)
    }

    /**
     * Screen one's close paths report through reportClickHeatMap. Screen two's close and share
     * buttons report through reportClickShareHeatMap, with one label per target, before acting.
     */
    override fun onClick(view: View?) {
        if (!FastClickChecker.isThrottled()) {
            return
        }
        // A null view gives a null id and falls through to the empty else branch.
        when (view?.id) {
            R.id.iv_screen_one_close -> {
                dismissWithAnalytics()
            }
            R.id.screen_one -> {
                dismissWithAnalytics()
            }
            // Both the close icon and a tap on the screen two container report "close" and slide
            // back to screen one without dismissing the dialog.
            R.id.iv_screen_two_close -> {
                settingAnalytics.reportClickShareHeatMap("close")
                slideDown()
            }
            R.id.screen_two_vdll -> {
                settingAnalytics.reportClickShareHeatMap("close")
                slideDown()
            }
            // The drag-up text reaches screen two through the same slideUp that the gesture uses.
            R.id.tv_drag_up -> {
                slideUp()
            }
            // This cast holds because createPresenter returns a HeatMapPresenter. Changing that
            // return type breaks every save and share branch.
            R.id.iv_download -> {
                Log.d(TAG, "下载")
                settingAnalytics.reportClickShareHeatMap("save")
                (presenter as HeatMapPresenter).saveHeatMap(screenTwoCard)
            }
            // WeChat, Moments and QQ each pass their companion code with the card to
            // saveHeatMapAs, while "more" calls shareHeatMap without a code.
            R.id.iv_we_chat -> {
                Log.d(TAG, "微信")
                settingAnalytics.reportClickShareHeatMap("weixin")
                (presenter as HeatMapPresenter).saveHeatMapAs(WECHAT, screenTwoCard)
            }
            R.id.iv_we_chat_moments -> {
                Log.d(TAG, "朋友圈")
                settingAnalytics.reportClickShareHeatMap("moment")
                (presenter as HeatMapPresenter).saveHeatMapAs(WECHAT_MOMENTS, screenTwoCard)
            }
            R.id.iv_qq -> {
                Log.d(TAG, "QQ")
                settingAnalytics.reportClickShareHeatMap("qq")
                (presenter as HeatMapPresenter).saveHeatMapAs(QQ, screenTwoCard)
            }
            R.id.iv_more -> {
                Log.d(TAG, "更多")
                settingAnalytics.reportClickShareHeatMap("more")
                (presenter as HeatMapPresenter).shareHeatMap(screenTwoCard)
            }
            else -> {
            }
        }
    }

    /**
     * 弹窗view
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns the custom HeatMapDialog instead of a default Dialog, so a context must already
        // be attached.
        return HeatMapDialog(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return inflater.inflate(R.layout.setting_activity_heat_map, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the adapter's current holder after the base class has finished destroying the
        // fragment.
        oneHotFootAdapter.resetCurrentHolder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied together with the view hierarchy, so no cached entry outlives the view it
        // belonged to.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key falls back to false, empty strings or 0. If arguments is null, the fields
        // keep their initial values, which are the same defaults.
        arguments?.let {
            profile = it.getParcelable(PROFILE)

            isVip = it.getBoolean(KEY_PROFILE_VIP, false)
            userPhotoUrl = it.getString(KEY_PROFILE_USER_PHOTO, "")
            userName = it.getString(KEY_PROFILE_USER_NAME, "")
            accountId = it.getLong(KEY_PROFILE_ACCOUNT_ID, 0)
        }
        val statisticsService = ServiceLocator.get(StatisticsService::class.java)
        settingAnalytics = SettingAnalysis(statisticsService)

        screenOne = view.findViewById(R.id.screen_one)
        screenOneContext = view.findViewById(R.id.screen_one_context)
        screenTwoVdll = view.findViewById(R.id.screen_two_vdll)
        screenTwoCl = view.findViewById(R.id.screen_two_cl)
        screenTwoCard = view.findViewById(R.id.ll_screen_two_card)
        screenOneRv = view.findViewById(R.id.screen_one_rv)
        ivScreenOneClose = view.findViewById(R.id.iv_screen_one_close)

        ivScreenTwoClose = view.findViewById(R.id.iv_screen_two_close)

        screenOneTime = view.findViewById(R.id.screen_one_time)
        screenOneStatusEmoji = view.findViewById(R.id.screen_one_user_today_status_emoji)
        screenOneStatus = view.findViewById(R.id.screen_one_user_today_status)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        ivVipDiamond = view.findViewById(R.id.iv_vip_diamond)
        tvUsername = view.findViewById(R.id.tv_username)
        tvAccountId = view.findViewById(R.id.tv_account_id)
        tvUseDay = view.findViewById(R.id.tv_use_day)
        tvDocNum = view.findViewById(R.id.tv_doc_num)
        tvEditWordNum = view.findViewById(R.id.tv_edit_word_num)
        tvDragUp = view.findViewById(R.id.tv_drag_up)

        screenTwoIm = view.findViewById(R.id.screen_two_im)

        screenOneHeat = view.findViewById(R.id.screen_one_heat)
        ivDownload = view.findViewById(R.id.iv_download)
        ivWeChat = view.findViewById(R.id.iv_we_chat)
        ivWeChatMoments = view.findViewById(R.id.iv_we_chat_moments)
        ivQq = view.findViewById(R.id.iv_qq)
        ivMore = view.findViewById(R.id.iv_more)

        // Row clicks come back to onItemClick through itemOnClickListener.
        oneHotFootAdapter = HeatMapAdapter()
        oneHotFootAdapter.attachRecyclerView(0, screenOneRv, 2)
        oneHotFootAdapter.itemOnClickListener = this
        profile?.run{
            oneHotFootAdapter.setUseStatus(this)
            val todayStatusEmoji = this.getTodayStatusEmoji()
            // The default status description from resources is passed to getTodayStatus. It is
            // null if the fragment has no context.
            val todayStatus = this.getTodayStatus( context?.resources?.getString(R.string.MubuNative_Setting_Default_Status_Des))
            Log.d(TAG, "todayStatusEmoji = $todayStatusEmoji  todayStatus= $todayStatus")
            screenOneStatusEmoji.text = todayStatusEmoji
            screenOneStatus.text = todayStatus
            tvDocNum.text = docCount.toString()
            tvEditWordNum.text = wordCount
            tvUseDay.text = registerDays.toString()
        }

        tvUsername.text = userName
        // The label and the id are joined with no separator. For example, with no account id
        // argument the text is the label followed by "0".
        val accountid = String.format("%s%s", context?.getString(R.string.MubuNative_Setting_AccountId), accountId)
        tvAccountId.text = accountid

        // With an empty photo URL, the default avatar drawable itself is loaded. Otherwise the
        // remote image loads through CustomGlideUrl, and the same drawable shows as a placeholder
        // until the image arrives.
        if (TextUtils.isEmpty(userPhotoUrl)) {
            @DrawableRes    val placeHolder = R.drawable.setting_ic_default_avatar
            Glide.with(context!!)
                    .asBitmap()
                    .load(placeHolder)
                    .into(ivAvatar)
        } else {
            val placeHolder: Int = R.drawable.setting_ic_default_avatar
            Glide.with(context!!)
                    .asBitmap()
                    .load(CustomGlideUrl(userPhotoUrl))
                    .placeholder(placeHolder)
                    .into(ivAvatar)
        }
        // VIP users get the VIP avatar background and a visible diamond. Others get the basic
        // background, and the diamond is GONE so it takes no layout space.
        if (isVip) {
            ivAvatar.background = context!!.getDrawable(R.drawable.setting_bg_vip_avatar)
            ivVipDiamond.visibility = View.VISIBLE
        } else {
            ivAvatar.background = context!!.getDrawable(R.drawable.setting_bg_basic_avatar)
            ivVipDiamond.visibility = View.GONE
        }
        // These four views are looked up only to pass to AnimateHelper, which uses them with the
        // screen containers to run the transition between screens.
        val bgDivider = view.findViewById<View>(R.id.bg_divider)
        val llScreenTwoCardChild = view.findViewById<View>(R.id.ll_screen_two_card_child)
        val screenTwoShareRl = view.findViewById<View>(R.id.screen_two_share_rl)
        val screenOneContextChild = view.findViewById<View>(R.id.screen_one_context_child)
        animateHelper = AnimateHelper(screenOneContext, screenTwoCard, screenOne,
                screenTwoCl, bgDivider, llScreenTwoCardChild, screenTwoShareRl, screenOneContextChild)
        ivScreenOneClose.setOnClickListener(this)
        ivScreenTwoClose.setOnClickListener(this)
        tvDragUp.setOnClickListener(this)
        ivDownload.setOnClickListener(this)
        ivWeChat.setOnClickListener(this)
        ivWeChatMoments.setOnClickListener(this)
        ivQq.setOnClickListener(this)
        ivMore.setOnClickListener(this)
        screenOne.setOnClickListener(this)
        screenTwoVdll.setOnClickListener(this)
        // Each slide listener gets this fragment and a distinct code: 0 for slide up, 1 for
        // dismiss, 2 for slide down.
        screenOne.setSlideUpEventListener(HeatSlideListener(this, 0))
        screenOne.setSlideDismissEventListener(HeatSlideListener(this, 1))
        screenTwoVdll.setSlideDownEventListener(HeatSlideListener(this, 2))
    }

    /**
     * Enabled rows title the status area with the today-status string. Other rows pass the key
     * "time" and the item's name to RosettaHelper.mustacheFormat with the User_Status string.
     * Emoji and status text come from the item's icon and waitingText.
     */
    override fun onItemClick(item: ResultCode?) {
        settingAnalytics.reportClickHeatMap("check_heat_map")
        // A null item still reports the click but leaves all three texts unchanged.
        item?.run {
            val text: String?
            text = if (this.enabled) {
                this@HeatMapDialogFragment.context?.getString(R.string.MubuNative_Setting_Today_Status)
            } else {
                RosettaHelper.mustacheFormat(this@HeatMapDialogFragment.context,
                        R.string.MubuNative_Setting_User_Status, "time", name)
            }
            screenOneTime.text = text
            screenOneStatusEmoji.text = icon
            screenOneStatus.text = waitingText
        }
    }

    private fun slideUp() {
        settingAnalytics.reportClickHeatMap("slide_up")
        // Renders the heat view into its drawing cache, copies that into a new bitmap, then turns
        // caching off again before the copy is shown on screen two.
        screenOneHeat.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(screenOneHeat.drawingCache)
        screenOneHeat.isDrawingCacheEnabled = false
        screenTwoIm.setImageBitmap(bitmap)
        // Runs only after the image is set, so screen two appears already holding the current heat
        // map.
        animateHelper.show()
    }

    /**
     * The slide-down gesture reaches this directly and reports nothing, while the close-button
     * paths in onClick report before calling it.
     */
    private fun slideDown() {
        animateHelper.hide()
    }

    /**
     * Public map that onDestroyView empties.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun createPresenter(): Presenter<HeatMapView> {
        // Passes the host activity. The casts in onClick rely on this being a HeatMapPresenter.
        return HeatMapPresenter(activity)
    }

    companion object {
        internal const val TAG = "HeatMapFragment"

        /**
         * These static wrappers let callers slide up, dismiss with analytics, or slide down a
         * given fragment without reaching its private methods.
         */
        @JvmStatic
        fun onSlideUpEvent(fragment: HeatMapDialogFragment) = fragment.slideUp()

        @JvmStatic
        fun onSlideDismissEvent(fragment: HeatMapDialogFragment) = fragment.dismissWithAnalytics()

        @JvmStatic
        fun onSlideDownEvent(fragment: HeatMapDialogFragment) = fragment.slideDown()
        /**
         * Argument keys read in onViewCreated. Only the profile key's constant is private to this
         * class.
         */
        private const val PROFILE = "KEY_PROFILE_HEAT_MAP"
        internal const val KEY_PROFILE_VIP = "KEY_PROFILE_VIP"
        internal const val KEY_PROFILE_USER_PHOTO = "KEY_PROFILE_USER_PHOTO"
        internal const val KEY_PROFILE_USER_NAME = "KEY_PROFILE_USER_NAME"
        internal const val KEY_PROFILE_ACCOUNT_ID = "KEY_PROFILE_ACCOUNT_ID"
        /**
         * Share target codes that onClick passes to saveHeatMapAs.
         */
        const val WECHAT = "WX"
        const val QQ = "QQ"
        const val WECHAT_MOMENTS = "WX_TIMELINE"
    }
}
