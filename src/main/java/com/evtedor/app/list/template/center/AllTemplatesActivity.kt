/*
 * A template center with two tabs: index 0 holds RecommendTemplatesFragment and index 1 holds
 * MyTemplatesFragment, switched through a MagicIndicator navigator that FragmentContainerHelper
 * drives. onCreate reads the intent extras and builds the tab titles. It then reuses fragments
 * that the FragmentManager restored under the tags "0" and "1", or creates new ones. After that it
 * picks and adds the first tab, and hands the folder and delete ids to AllTemplatesViewModel.
 * selectTab then hides the current fragment, adds or shows the chosen one, and reports which tab
 * was opened.
 */
package com.evtedor.app.list.template.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evtedor.app.basewidgets.CommonTitleBar
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.list.R
import com.evtedor.app.util.LogUtil
import com.evtedor.app.list.template.center.my.MyTemplatesFragment
import com.evtedor.app.list.template.center.recommend.RecommendTemplatesFragment
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.analytics2.TraceReporter

@AppSkinService.Skinable
open class AllTemplatesActivity : BaseActivity() {
    /**
     * Assigned in onCreate before the navigator adapter is set, so selectTab is never reached
     * while it is uninitialized.
     */
    private lateinit var indicatorHelper: FragmentContainerHelper
    private var deleteDocId: String? = null
    private var templateCategory: String? = null
    private var categoryId: String? = null

    /**
     * Keyed by tab index; fragments are added with the index as their tag, so
     * findFragmentByTag("0"/"1") finds them again after recreation.
     */
    private val fragments = SparseArray<Fragment>(2)
    /**
     * The fragment currently shown, set in onCreate and replaced by selectTab.
     */
    private var currentFragment: Fragment? = null

    companion object {
        const val DEFAULT_TAB = 0

        @JvmStatic
        fun AllTemplatesActivity.selectTab(position: Int) {
            indicatorHelper.handlePageSelected(position, true)
            LogUtil.i("AllTemplatesActivity", "pos:$position")
            val f = fragments.get(position)
            // Re-selecting the shown tab skips the transaction, but the statistics below are still
            // reported.
            if (currentFragment != null && currentFragment != f) {
                // On the first visit the fragment is added with its index as the tag, and on later
                // visits it is only shown again.
                if (!f.isAdded) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(currentFragment!!)
                    transaction.add(R.id.fragment, f, position.toString())
                    transaction.commit()
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(currentFragment!!)
                    transaction.show(f)
                    transaction.commit()
                }
                currentFragment = f
            }

            val statisticsService = getService(StatisticsService::class.java)
            // Each tab reports the same event name with a different target_name.
            if (position == 1) {
                //打开我的模板
                val params = mutableMapOf<String, String>()
                params["target_name"] = "my_template"
                statisticsService.trackPage("client_click_template_first_category", params)
            } else if (position == 0) {
                //打开模板推荐
                val params = mutableMapOf<String, String>()
                params["target_name"] = "mubu_recommand"
                statisticsService.trackPage("client_click_template_first_category", params)
            }
        }
    }


    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for request code 256 closes this screen as well.
        if (requestCode == 256
            && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit scene is reported both here and from the title bar's back button.
        TraceReporter.reportScene("cm_template_center_exit")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_templates_center_activity)
        // Each extra may be null. The category and id are forwarded only to newly created
        // fragments, and the doc id to the view model.
        deleteDocId = intent.getStringExtra("key_delete_doc_id")
        templateCategory = intent.getStringExtra("key_template_category")
        categoryId = intent.getStringExtra("key_category_id")

        val indicator = findViewById<MagicIndicator>(R.id.tabIndicator)

        val common = findViewById<CommonTitleBar>(R.id.commonTitleBar)
        common.setLeftClickListener {
            finish()
            TraceReporter.reportScene("cm_template_center_exit")
        }
        common.setLeftIconPadding(14, 0, 0, 0)

        val navigator = CommonNavigator(this)
        // The order of the titles must match the fragment keys: 0 is recommended, 1 is my
        // templates.
        val tabs = ArrayList<String>()
        tabs.add(getString(R.string.MubuNative_List_TemplatesRecommend))
        tabs.add(getString(R.string.MubuNative_List_MyTemplates))
        navigator.setAdjustMode(true)
        indicatorHelper = FragmentContainerHelper(indicator)

        val adapter = TemplateTabNavigatorAdapter(tabs, this@AllTemplatesActivity)
        // The navigator adapter reports the tapped tab index, which is passed straight to
        // selectTab.
        adapter.setOnPageChangeListener { selectTab(it) }
        navigator.setAdapter(adapter)
        indicator.setNavigator(navigator)

        // A fragment restored by the FragmentManager keeps its saved arguments, and a new one gets
        // the category from this intent.
        fragments.put(1, supportFragmentManager.findFragmentByTag("1") ?: MyTemplatesFragment().apply {
            arguments = Bundle().apply {
                putString("key_template_category", templateCategory)
            }
        })
        fragments.put(0, supportFragmentManager.findFragmentByTag("0") ?: RecommendTemplatesFragment().apply {
            arguments = Bundle().apply {
                putString("key_category_id", categoryId)
            }
        })

        // A restored tab stays shown. Otherwise only the exact category "recommend" opens the
        // Recommended tab; any other value, including null, opens My Templates.
        val restoredTab = (0..1).firstOrNull { fragments.get(it).isAdded && !fragments.get(it).isHidden }
        if (restoredTab != null) {
            indicatorHelper.handlePageSelected(restoredTab, false)
            currentFragment = fragments.get(restoredTab)
        } else if (TextUtils.equals(templateCategory, "recommend")) {
            indicatorHelper.handlePageSelected(0, false)
            currentFragment = fragments.get(0)
        } else {
            indicatorHelper.handlePageSelected(1, false)
            currentFragment = fragments.get(1)
        }

        // currentFragment was set in every branch above, so it is never null here.
        if (!currentFragment!!.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment, currentFragment!!,
                fragments.keyAt(fragments.indexOfValue(currentFragment)).toString())
            transaction.commit()
        }

        val viewModel = ViewModelProvider(this).get(AllTemplatesViewModel::class.java)
        intent?.apply {
            // folder_level defaults to -1 when the extra is absent.
            viewModel.setFolderId(getStringExtra("folder_id"), getIntExtra("folder_level", -1))
            viewModel.setDeleteDocId(deleteDocId)
        } ?: run {
            LogUtil.e("AllTemplatesActivity", "intent is null")
            finish()
        }
        TraceReporter.reportScene("cm_template_center_view")
    }

}
