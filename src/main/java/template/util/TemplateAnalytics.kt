package template.util

import android.text.TextUtils
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.template.bean.TemplateItemEntity

/**
 * A source of 3 is checked first, so such an item is reported as created by the user even
 * when its category id is empty.
 */
fun getTemplateCategory(item: TemplateItemEntity): String {
    return when {
        item.source.toInt() == 3 -> "Created_by_me"
        TextUtils.isEmpty(item.templateCategoryId) -> "Rencently_used"
        else -> "mubu_recommand"
    }
}

/**
 * The same category value is sent under both "source" and "template_category"; category_id and
 * template_position are added only when non-null.
 */
fun reportTemplateClick(analyticService: StatisticsService, status: String, item: TemplateItemEntity, num: Int?) {
    val params: MutableMap<String, Any> = LinkedHashMap()
    params.put("status", status)
    val templateCategory = getTemplateCategory(item)
    val description = item.templateCategoryId
    if (description != null) {
        params.put("category_id", description)
    }
    params.put("source", templateCategory)
    params.put("template_category", templateCategory)
    params.put("template_id", item.uuid)
    if (num != null) {
        params.put("template_position", num)
    }
    analyticService.track("client_click_template", params)
}
