/*
 * Converts recommendation data into the TemplateGroup list that TemplateEntryView shows. The
 * category matching is done by a new BrimeNoPresenter, and each result's id, name and items are
 * copied into a TemplateGroup.
 */
package com.evtedor.app.editor.widgets

import com.evtedor.app.contract.template.bean.RecommendData
import com.evtedor.app.contract.template.bean.TemplateGroup
import com.evtedor.app.list.template.create.BrimeNoPresenter

object TemplateMapper : io.reactivex.functions.Function<RecommendData, ArrayList<TemplateGroup>> {
    override fun apply(categories: RecommendData): ArrayList<TemplateGroup> {
        // No matching category gives an empty list, which the view shows as no section.
        val groups = BrimeNoPresenter().transformRecommendTemplates(
            categories.categoryList, categories.recommend
        ) ?: return ArrayList()
        return groups.mapTo(ArrayList()) {
            TemplateGroup(it.templateCategoryId, it.templateCategoryName, it.templateItemEntities)
        }
    }
}
