/*
 * Hosts the main screen's tab area: it builds child fragments from the tab items of a
 * SubscribeAction provider, fills a bottom bar with matching tabs, and sets up a top bar and a
 * floating add button. The bottom bar's tab selection pushes a page mode into an activity-scoped
 * TopBarViewModel. Its selectedIndex, topBarConfig and visible streams then drive the add button
 * animation, the title bar and the bottom bar slide. For a signed-in account without a phone
 * number, the app config is fetched to decide whether the bind-phone tip can be closed; otherwise
 * the bind-phone banner is hidden.
 */
package app.main

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.bridge.CallbackDispatcher
import app.calroren.RedDotTabView
import app.editor.bottombar.DispatchObserver
import app.locator.ServiceLocator
import app.setting.api.AccountApi
import com.evtedor.app.contract.mainpage.TopBarConfig
import app.topbar.TopBarViewModel
import com.google.gson.Gson
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.NewUserInvitedManager
import com.evtedor.app.contract.ProviderLocator
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.setting.AppConfig
import com.evtedor.app.contract.setting.AppConfigResponse
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils
import com.evtedor.app.main.R
import com.evtedor.app.main.widgets.BottomBar
import com.evtedor.app.main.widgets.TopBar
import com.evtedor.fragmentation.ISupportFragment
import com.evtedor.fragmentation.SupportHelper
import com.evtedor.setting.account.bindphone.BindPhoneActivity
import main.BaseTabFragment

/**
 * 首页的TabFragment
 **/
class MainTabFragment : BaseTabFragment() {

    /**
     * The lateinit fields are assigned in onViewCreated, so methods touching them before that
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private lateinit var topBar: TopBar
    private var bottomBar: BottomBar? = null
    private lateinit var addContainer: View
    private lateinit var addIcon: ImageView
    private lateinit var mainViewModel: TopBarViewModel
    /**
     * There is one slot per tab item, in item order. A slot stays null if restore does not find
     * that fragment or creation stops early.
     */
    private lateinit var fragments: Array<ISupportFragment?>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.main_activity_main_tab, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subscribe: SubscribeAction = ServiceLocator.get(ProviderLocator::class.java).getProvider(SubscribeAction::class.java)
        val items = subscribe.getTabItems(ServiceLocator.get(NewUserInvitedManager::class.java))

        // Find previews fragments
        val findFragment = SupportHelper.findFragment(childFragmentManager, items[0].fragmentClass)
        // Initialize child fragments.
        val fragmentSize: Int = items.size
        fragments = arrayOfNulls(fragmentSize)

        // Only the first item's fragment is looked up. If it exists, every fragment is assumed to
        // be restored and none is created.
        if (findFragment != null) {
            // Restoring from saved state
            for (i in 0 until fragmentSize) {
                fragments[i] = SupportHelper.findFragment(childFragmentManager, items[i].fragmentClass)
            }
        } else {
            // Create and add to FragmentManger
            try {
                for (i in 0 until fragmentSize) {
                    // Needs a no-argument constructor. If an exception is caught here, later slots
                    // stay null and replaceChildFragments is not called.
                    fragments[i] = items[i].fragmentClass.newInstance() as ISupportFragment
                }
                replaceChildFragments(R.id.fl_container, 0, fragments);
            } catch (e: IllegalAccessException) {
                Log.e(TAG, "onDoCreate: Fragment initialize error ", e)
            } catch (e: InstantiationException) {
                Log.e(TAG, "onDoCreate: Fragment initialize error ", e)
            }
        }

        bottomBar = rootView.findViewById(R.id.bottomBar)
        items.forEach { item ->
            val label: String = getString(item.labelRes)
            // Tabs are added in item order, each with its own position and a label resolved from
            // labelRes.
            bottomBar!!.addItem(RedDotTabView(context, item.icon, label, item.position))
        }

        // Only the mode reaches the view model; newPage is ignored by dispatchPageChange.
        bottomBar!!.setOnTabSelectedListener { newPage, mode -> dispatchPageChange(this, newPage, mode) }

        topBar = rootView.findViewById(R.id.mTopBar)
        topBar.setLeftClickListener { onTopBarLeftClick(it) }
        topBar.setupTitleBar(activity)
        ServiceLocator.get(ConnectionService::class.java).networkStateLiveData.observe(
            this, DispatchObserver(topBar)
        )
        // The same listener class serves the title double-click, the add icon and the title
        // action, told apart only by the second argument.
        topBar.setOnTitleDoubleClickListener(
            RightsClickListener(
                this,
                0x00
            )
        )
        topBar.setOnSizeChangeListener(CallbackDispatcher(this))

        addContainer = rootView.findViewById(R.id.mAddContainer)
        addIcon = rootView.findViewById(R.id.iv_add)
        addIcon.setOnClickListener(RightsClickListener(this, 0x01))

        // Scoped to the activity, so the view model is shared with other fragments there. The !!
        // throws if the fragment is not attached.
        mainViewModel = ViewModelProvider(activity!!).get(TopBarViewModel::class.java)
        mainViewModel.selectedIndex.observe(this) { onAddButtonVisibilityChanged(it) }
        mainViewModel.topBarConfig.observe(this) { onTopBarConfigChanged(it) }
        val account = ServiceLocator.get(AccountService::class.java).account

        // With no account, neither the config request nor the banner hide runs.
        if (account != null) {
            Log.e(TAG, "observeTopBarConfig: $account")
            // Both an empty phone and the literal text "null" count as having no phone.
            if (TextUtils.isEmpty(account.phone) || "null" == account.phone) {
                RequestUtils.createSingleRequest(
                    ServiceLocator.get(EnvironmentProvider::class.java)
                        .createService(AccountApi::class.java)
                        .getAppConfig()
                )
                    .observeOn(cj.a_2.a())
                    .subscribe(
                        { onAppConfigLoaded(it) },
                        ConfigErrorConsumer(
                            this
                        )
                    )
            } else {
                topBar.hideBindPhoneBanner()
            }
        }
        // Registered after the account block, so it is observed whether or not an account exists.
        mainViewModel.visible.observe(this) { onBottomBarVisibilityChanged(it) }
    }

    fun getCurrentTabPosition(): Int {
        // Returns -1 before onViewCreated has assigned the bottom bar.
        return bottomBar?.currentPosition ?: -1
    }

    fun refreshBottomBar() {
        // Throws if called before onViewCreated.
        bottomBar!!.refresh()
    }

    fun selectTab(position: Int) {
        bottomBar?.setCurrentItem(position)
    }

    fun onAccountChanged(account: AccountService.Account) {
        // The banner is shown exactly when this check reports the account as anonymous.
        val show =  AccountService.Account.isMubuAnonymUser(
            ServiceLocator.get<InfoProvideService>(InfoProvideService::class.java),
            account
        )
        topBar.setAnonymousBannerVisible(
            show,
            ServiceLocator.get(RouteService::class.java)
        )
    }


    private fun onTopBarLeftClick(button: View) {
        topBar.hideBindPhoneBanner()
    }

    private fun onAddButtonVisibilityChanged(visible: Int) {
        // Any value other than VISIBLE, such as INVISIBLE or GONE, shrinks the button to scale 0
        // and alpha 0.
        if (visible == View.VISIBLE) {
            animateAddButton(1f, 0.9f)
            // Clicks follow visibility, so the shrunken button cannot be tapped.
            addIcon.isClickable = true
        } else {
            animateAddButton(0f, 0f)
            addIcon.isClickable = false
        }

    }

    private fun onTopBarConfigChanged(topBarConfig: TopBarConfig) {
        Log.i(TAG, "observeTopBarConfig: $topBarConfig")
        topBar.updateTitleBar(topBarConfig)
        // Runs on every config emission, so listeners are re-set each time the config changes.
        topBar.setTitleAndActionListeners(
            RightsClickListener(
                this,
                0x02
            ),
            { onBindPhoneClicked(it) }
        )
    }

    private fun animateAddButton(scale: Float, alpha: Float) {
        // Cancelling first stops a half-finished animation from fighting the new one when
        // visibility toggles quickly.
        addContainer.animate().cancel()
        addContainer.animate().scaleX(scale).scaleY(scale)
            .alpha(alpha)
            .setDuration(200L).setInterpolator(e0.c_2())
            .start()
    }

    /**
     * Slides the bar and its shadow by the bar height and moves the container's bottom margin to
     * match. For example, with a height of 56px, hiding gives translation 56 and margin 0, while
     * showing gives translation 0 and margin 56.
     */
    private fun onBottomBarVisibilityChanged(visible: Boolean) {
        val fl = rootView.findViewById<View>(R.id.fl_container)
        val bottomShadow = rootView.findViewById<View>(R.id.bottom_bar_shadow)
        val bottomBarOffset = resources.getDimensionPixelOffset(R.dimen.main_bottombar_height)
        val layoutParams = fl.layoutParams

        bottomBar!!.animate().translationY((if (visible) 0 else bottomBarOffset).toFloat())
            .setDuration(200L).start()
        bottomShadow.animate().translationY((if (visible) 0 else bottomBarOffset).toFloat())
            .setDuration(200L).start()
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = if (visible) bottomBarOffset else 0
        }
        // Reassigning the params requests a layout, so the changed margin takes effect.
        fl.layoutParams = layoutParams
    }

    fun onAppConfigLoaded(it: AppConfigResponse) {
        try {
            val configStr = it.appConfig
            // Gson returns null for a null or empty string; that case shows the action.
            val config = Gson().fromJson(configStr, AppConfig::class.java)
            if (config != null) {
                topBar.setActionVisible(config.settings.isBind_phone_tip_closeable)
            } else {
                topBar.setActionVisible(true)
            }
        } catch (e: Exception) {
            // Malformed JSON or missing settings is only printed, leaving the top bar unchanged.
            e.printStackTrace()
        }
    }

    private fun onBindPhoneClicked(button: View) {
        topBar.hideBindPhoneBanner()
        // The banner is hidden before BindPhoneActivity is opened.
        startActivity(BindPhoneActivity.newIntent(activity))
    }

    companion object {
        private const val TAG = "MainTabFragment"

        private fun dispatchPageChange(
            t: MainTabFragment,
            newPage: Int, mode: Int
        ) {
            t.mainViewModel.setPageMode(mode)
        }
    }
}
