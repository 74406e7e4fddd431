/*
 * Hosts two template tabs, with Recent templates at index 0 and Personal templates at index 1.
 * Their fragments sit in a SparseArray keyed by tab index. onAttachFragment records children the
 * child manager attaches itself, so onActivityCreated reuses them and does not create duplicates.
 * onActivityCreated then picks the initial tab from restored visibility or the "mine" category.
 * The companion's selectTab swaps tabs by hiding the current fragment and adding or showing the
 * chosen one. applySortOrder passes a sort key to the activity-scoped TemplateViewModel. The
 * filter button is shown only while tab 1 is current.
 */
package app.template

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.indicator.TabIndicatorHelper
import app.template.recent.RecentTemplatesFragment
import app.locator.ServiceLocator
import app.navigator.TabNavigator
import app.template2.PersonalTemplatesFragment
import app.viewmodel.TemplateViewModel
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.facade.common.BaseFragment
import com.evtedor.app.list.R
import com.evtedor.app.util.PopupWindowUtil
import net.lucode.hackware.magicindicator.MagicIndicator

open class TemplateCenterFragment : BaseFragment, View.OnClickListener {

    private lateinit var viewModel: TemplateViewModel
    private var category: String? = null
    private lateinit var filterButton: ImageView

    private var currentFragment: Fragment? = null

    private lateinit var indicatorHelper: TabIndicatorHelper

    /**
     * Holds exactly the two tab fragments: index 0 is RecentTemplatesFragment and index 1 is
     * PersonalTemplatesFragment.
     */
    private val fragments: SparseArray<Fragment>

    constructor() : super() {
        fragments = SparseArray<Fragment>(2)
    }

    /**
     * Runs before onActivityCreated when the child manager re-attaches fragments. Storing them
     * here makes the null checks below skip creating new instances.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is RecentTemplatesFragment) {
            fragments.put(0, childFragment)
        } else if (childFragment is PersonalTemplatesFragment) {
            fragments.put(1, childFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val view = requireView()
        // The ViewModel is scoped to the host activity, so it is shared with other fragments of
        // that activity. The `!!` throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity!!).get(TemplateViewModel::class.java)

        val itemList: MutableList<String> = ArrayList<String>(2)
        itemList.add(getString(R.string.MubuNative_List_RecentTemplate))
        itemList.add(getString(R.string.MubuNative_List_MyTemplate))

        val indicator: MagicIndicator = view.findViewById(R.id.groupIndicator)
        indicatorHelper = TabIndicatorHelper(indicator)
        val commonNavigator = TabNavigator(
            context
        )

        val adapter: TemplateTabAdapter = TemplateTabAdapter(itemList, view.getContext())
        // Tab clicks use TemplateCallbacks with mode 0, and the sort popup in onClick uses mode 1.
        adapter.setListener(TemplateCallbacks(this, 0))
        commonNavigator.setAdapter(adapter)
        indicator.setNavigator(commonNavigator)

        filterButton = view.findViewById<ImageView>(R.id.templates_filter)
        filterButton.setOnClickListener(this)

        val arguments = getArguments()
        if (arguments != null) {
            category = arguments.getString("key_template_category")
        }

        // Create and save the fragments
        if (fragments.get(0) == null) {
            fragments.put(
                0, Fragment.instantiate(
                    requireContext(), RecentTemplatesFragment::class.java.name
                )
            )
        }

        if (fragments.get(1) == null) {
            fragments.put(
                1, Fragment.instantiate(
                    requireContext(), PersonalTemplatesFragment::class.java.name
                )
            )
        }
        // If both fragments are added and visible, tab 1 wins. -1 means neither is showing, as on
        // a first launch.
        val restoredTab = when {
            fragments.get(1).isAdded() && !fragments.get(1).isHidden() -> 1
            fragments.get(0).isAdded() && !fragments.get(0).isHidden() -> 0
            else -> -1
        }
        // Keep a restored tab; otherwise open "My Template" when the category is "mine"
        if (restoredTab == 1 || (restoredTab < 0 && TextUtils.equals(category, "mine"))) {
            indicatorHelper.setCurrentItem(1, false) // Set the indicator to "My Template" tab
            currentFragment = fragments.get(1)
            filterButton.setVisibility(View.VISIBLE)
        } else {
            indicatorHelper.setCurrentItem(0, false) // Set the indicator to "Recent Templates" tab
            currentFragment = fragments.get(0)
            filterButton.setVisibility(View.GONE)
        }

        // Only a fragment that is not yet added goes into the container transaction. A restored
        // fragment is already in place.
        if (currentFragment?.isAdded() != true) {
            val transaction = getChildFragmentManager().a()
            transaction.b(R.id.templates_fragment, currentFragment)
            transaction.l()
        }
    }

    override fun onClick(view: View) {
        if (view.getId() == R.id.templates_filter) {
            // The popup receives TemplateCallbacks with mode 1.
            val window = SortPopupWindow(context, TemplateCallbacks(this, 1))
            PopupWindowUtil.showAlignTopRight(
                window, filterButton,
                com.evtedor.app.list.R.id.ll_real_container
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_my_template_fragment, container, false)
    }

    companion object {

        @JvmStatic
        fun selectTab(centerFragment: TemplateCenterFragment, i: Int) {
            if (i == 0) {
                centerFragment.filterButton.setVisibility(View.GONE)
            } else {
                centerFragment.filterButton.setVisibility(View.VISIBLE)
            }
            val fragment = centerFragment.fragments.get(i)
            val current = centerFragment.currentFragment
            if (current != null && current != fragment) {
                if (!fragment.isAdded()) {
                    val transaction = centerFragment.getChildFragmentManager().a()
                    transaction.o(current)
                    transaction.b(R.id.templates_fragment, fragment)
                    transaction.l()
                } else {
                    val transaction = centerFragment.getChildFragmentManager().a()
                    transaction.o(current)
                    transaction.v(fragment)
                    transaction.l()
                }

                centerFragment.indicatorHelper.setCurrentItem(i, true)
                centerFragment.currentFragment = fragment
            }

            val statisticsService = ServiceLocator.get(StatisticsService::class.java)
            if (i == 0) {
                val params: MutableMap<String, String?> =
                    LinkedHashMap<String, String?>()
                params.put("target_name", "Rencently_used")
                params.put("category_id", "")
                statisticsService.trackPage("client_click_template_second_category", params)
            } else {
                if (i == 1) {
                    val params: MutableMap<String, String?> =
                        LinkedHashMap<String, String?>()
                    params.put("target_name", "Created_by_me")
                    params.put("category_id", "")
                    statisticsService.trackPage(
                        "client_click_template_second_category", params
                    )
                }
            }
        }

        @JvmStatic
        fun applySortOrder(centerFragment: TemplateCenterFragment, i: Int) {
            // Index 0 sorts by "createTime", and every other index sorts by "title".
            val sortMode: String = if (i == 0) "createTime" else "title"
            centerFragment.viewModel.sortBy(sortMode)
        }
    }
}
