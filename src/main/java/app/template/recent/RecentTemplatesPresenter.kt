/*
 * Loads templates through the view's TemplateService, sorts them with TemplateUseTimeComparator
 * and converts each one to a TemplateItemEntity for the view. loadRecentTemplates shows loading
 * first, then calls either showTemplates or showError. Its subscription goes to addDisposable so
 * BasePresenter can release it. showTemplates runs the same conversion on a list supplied by the
 * caller.
 */
package app.template.recent

import android.util.Log
import com.evtedor.app.contract.template.bean.Template
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import mvp.BasePresenter
import app.template.TemplateView
import template.util.TemplateItemConverter
import template.util.TemplateUseTimeComparator
import template2.TemplateService

class RecentTemplatesPresenter : BasePresenter<TemplateView>() {
    companion object {
        private const val TAG = "RecentTemplatesPresenter"
    }

    fun loadRecentTemplates() {
        view.showLoading()
        // No scheduler is chosen here, so the callbacks run wherever the returned stream delivers
        // them.
        view.getService(TemplateService::class.java)
            .getTemplates()
            .subscribe({ resultList ->
                view.showTemplates(toTemplateItems(resultList))
            }, { e ->
                Log.e(TAG, "e: ", e)
                view.showError()
            })
            .apply(::addDisposable)
    }

    fun showTemplates(resultList: MutableList<Template>) {
        val tailoredItemList = toTemplateItems(resultList)
        view.showTemplates(tailoredItemList)
    }

    private fun toTemplateItems(resultList: MutableList<Template>): List<TemplateItemEntity> {
        // Sorts the caller's list in place, so the caller sees the new order too. An empty list
        // gives an empty result.
        resultList.sortWith(TemplateUseTimeComparator)

        val tailoredItemList = ArrayList<TemplateItemEntity>()
        // One entity per template, in sorted order and with no filtering, so the output size
        // equals the input size.
        for (i in resultList.indices) {
            tailoredItemList.add(TemplateItemConverter.toItemEntity(resultList[i]))
        }
        return tailoredItemList
    }
}
