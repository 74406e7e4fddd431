package com.evtedor.app.editor.widgets

import app.brimeno.BrimeNoPresenter
import com.evtedor.app.contract.template.bean.TemplateCategories
import com.evtedor.app.contract.template.bean.TemplateGroup

/**
 * Turns the loaded categories into the group list shown by TemplateEntryView, combining the
 * category list with the recommended entries.
 */
object TemplateMapper : io.reactivex.functions.Function<TemplateCategories, ArrayList<TemplateGroup>> {
    override fun apply(categories: TemplateCategories): ArrayList<TemplateGroup> {
        // No matching category gives an empty list, which the view shows as no section.
        return BrimeNoPresenter.RecommendCategoryBuilder.buildRecommendCategories(
            categories.categories, categories.templateCategories
        ) ?: ArrayList()
    }
}
