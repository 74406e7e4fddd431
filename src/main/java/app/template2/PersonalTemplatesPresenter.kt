/*
 * Loads templates from TemplateService, orders them by the saved template sort setting, and passes
 * converted item entities to TemplateView. loadTemplates shows loading and subscribes to the
 * service's recommendTemplates Single. Loaded lists go through toItemEntities, which sorts in
 * place and converts each template with TemplateItemConverter. onLoadError logs the throwable and
 * shows the error view.
 */
package app.template2

import app.analytics2.CollatorUtils
import android.text.TextUtils
import android.util.Log
import com.evtedor.app.contract.template.bean.Template
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import app.bralevia.SortComparator
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.ArrayList
import mvp.BasePresenter
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.template.TemplateView
import template2.TemplateService
import template.util.TemplateCreateTimeComparator
import template.util.TemplateItemConverter

open class PersonalTemplatesPresenter : BasePresenter<TemplateView>() {

    private val settings = AppSettingsManager()

    open fun loadTemplates() {
        view.showLoading()
        val templates = view.getService(TemplateService::class.java)
                .recommendTemplates
        // ConsumerSingleObserver takes the success consumer first and the error consumer second.
        // It is registered through addDisposable so the presenter keeps track of the subscription.
        val observer = ConsumerSingleObserver<ArrayList<Template>>(TemplateListConsumer(this, 0), TemplateListConsumer(this, 1))
        templates.subscribe(observer)
        addDisposable(observer)
    }

    open fun showTemplates(templates: List<Template>) {
        val templateEntities = toItemEntities(templates)
        view.showTemplates(templateEntities)
    }

    private fun toItemEntities(templates: List<Template>): List<TemplateItemEntity> {
        val key = "templateSort"
        val defaultValue = "createTime"
        // The value "createTime" sorts with TemplateCreateTimeComparator; any other stored value,
        // null included, sorts with SortComparator and a Chinese collator. Sorting happens in
        // place, so the caller's list is reordered.
        val sortKey = settings.get(key, defaultValue) as String?
        if (TextUtils.equals(sortKey, "createTime")) {
            (templates as MutableList<Template>).sortWith(TemplateCreateTimeComparator)
        } else {
            (templates as MutableList<Template>).sortWith(SortComparator(
                    CollatorUtils.getChineseComparator(true)))
        }
        val templateEntities = ArrayList<TemplateItemEntity>()
        for (index in templates.indices) {
            templateEntities.add(TemplateItemConverter.toItemEntity(templates[index]))
        }
        return templateEntities
    }

    /**
     * Takes the same path as showTemplates: sort, convert, then display.
     */
    fun onTemplatesLoaded(templates: ArrayList<Template>) {
        view.showTemplates(toItemEntities(templates))
    }

    fun onLoadError(throwable: Throwable) {
        Log.e("PersonalTemplatesPresenter", "e: ", throwable)
        view.showError()
    }

}
