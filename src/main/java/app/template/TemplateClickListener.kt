/*
 * Routes clicks on template items shown by a BaseTemplateFragment. A click reports template-center
 * and open analytics, then navigates to the template preview route. The route carries the item's
 * title as the template id, its category, and the folder and delete-doc context from the owner's
 * view model. A long click opens TemplateOperationFragment in the owner's child fragment manager,
 * but only for items whose updateTime equals 3.
 */
package app.template

import android.os.Bundle
import app.click.ClickCallbackBase
import app.list.analytics.FileOpenAnalytics
import app.locator.ServiceLocator
import template.operation.TemplateOperationFragment
import app.report.getTemplateCategory
import app.report.reportTemplateClick
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.template.bean.TemplateItemEntity

class TemplateClickListener : ClickCallbackBase {

    val owner: BaseTemplateFragment

    constructor(owner: BaseTemplateFragment) : super(1) {
        this.owner = owner
    }

    override fun onItemLongClick(templateItemEntity: TemplateItemEntity) {
        // Items with any other updateTime value ignore the long click.
        if (templateItemEntity.updateTime == 3L) {
            val name: String? = templateItemEntity.description
            val id = templateItemEntity.title

            val templateOperationFragment = TemplateOperationFragment()
            val args = Bundle()

            // The operation fragment gets the item's description as its name and the item's title
            // as its id. The title is the same value the click path sends as KEY_TEMPLATE_ID.
            args.putString("template_name", name)
            args.putString("template_id", id)
            templateOperationFragment.setArguments(args)

            val transaction = owner.childFragmentManager.a()
            transaction.d(
                templateOperationFragment,
                TemplateOperationFragment::class.java.name
            )
            transaction.l()
        }
    }

    override fun onItemClick(templateItemEntity: TemplateItemEntity) {
        // The statistics service is looked up on each click and shared by both reports below.
        val statisticsService = ServiceLocator.get(StatisticsService::class.java)

        reportTemplateClick(statisticsService, "template_center", templateItemEntity, null)

        FileOpenAnalytics(statisticsService).reportTemplateOpen(
            templateItemEntity.title,
            owner.viewModel.folderLevel
        )

        val card = ServiceLocator.get(RouteService::class.java)
            .build("/list/template/preview/activity")
        card.withString("KEY_TEMPLATE_ID", templateItemEntity.title)
        card.withString("folder_id", owner.viewModel.folderId)
        card.withInt("folder_level", owner.viewModel.folderLevel)
        card.addFlags(256)
        card.withString("status", "template_center")
        card.withString("key_category_id", templateItemEntity.categoryId)
        // The category extra is derived from the item by getTemplateCategory, separately from the
        // raw categoryId above.
        card.withString("key_template_category", getTemplateCategory(templateItemEntity))
        card.withString("key_delete_doc_id", owner.viewModel.deleteDocId)
        card.navigation()
    }

}
