/*
 * Builds analytics payloads for template and category clicks and sends them through the given
 * AnalyticService. File-open events are the exception and go through EventTrackReport instead.
 * Payloads are LinkedHashMaps, so keys are sent in insertion order. getTemplateCategory classifies
 * a template by origin, and reportClickTemplate uses that one value for both the source and
 * template_category keys.
 */
package com.evtedor.app.list.template.util

import android.text.TextUtils

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.facade.trackreport.EventTrackReport

import java.util.LinkedHashMap

/**
 * 模板相关埋点上报工具类
 */
object AnalyticUtils {



    fun reportClickTemplate(analyticService: AnalyticService,
                            status: String, item: TemplateItemEntity, index: Int?) {
        val map = LinkedHashMap<String, Any>()
        map["status"] = status
        val templateCategory = getTemplateCategory(item)
        // category_id is added only when the template has one, and template_position only when an
        // index is passed. Absent values are omitted rather than sent as null.
        item.templateCategoryId?.let {
            map.put("category_id",
                it
            )
        }
        map["source"] = templateCategory
        map["template_category"] = templateCategory
        map["template_id"] = item.uuid
        index?.let {
            map.put("template_position",
                it
            )
        }

        analyticService.trackEventExt("client_click_template", map)
    }

    fun reportClickFileOpen(analyticService: AnalyticService, templateId: String, level: Int) {
        // Each call builds a new EventTrackReport around the given service.
        val eventTrackReport = EventTrackReport(analyticService)
        eventTrackReport.clientOpenTemplateFile(templateId, level)
    }

    fun getTemplateCategory(item: TemplateItemEntity): String {
        // A source of 3 gives "Created_by_me". Otherwise, a null or empty category id gives
        // "Rencently_used", and any other id gives "mubu_recommand".
        return if (item.source == 3L) {
            "Created_by_me"
        } else {
            if (TextUtils.isEmpty(item.templateCategoryId)) "Rencently_used" else "mubu_recommand"
        }
    }

    fun reportClickTemplateFirstCategory(
        analyticService: AnalyticService,
        target_name: String
    ) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["target_name"] = target_name
        analyticService.trackEventExt("client_click_template_first_category", map)
    }

    fun reportClickTemplateSecondCategory(
        analyticService: AnalyticService,
        targetName: String,
        categoryId: String
    ) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["target_name"] = targetName
        map["category_id"] = categoryId
        analyticService.trackEventExt("client_click_template_second_category", map)
    }

}
