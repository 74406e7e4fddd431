/*
 * This is the MVP view contract for the template screen. It covers a loading state, a fetch-error
 * state, and a refresh that takes three nullable lists: own templates, used templates and
 * recommended categories.
 */
package com.evtedor.app.list.template.create

import com.evtedor.app.contract.template.bean.TemplateCategoryItemEntity
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.facade.mvp.MvpView

interface IBrimeNoView : MvpView {
    fun showLoading()

    fun onFetchDataError()

    fun refreshUi(myTemplate: ArrayList<TemplateItemEntity>?, usedTemplate: ArrayList<TemplateItemEntity>?,
                  recommendData: ArrayList<TemplateCategoryItemEntity>?)
}
