/*
 * Builds the three template sections of a screen: recently used, the user's own templates and
 * recommended templates by category. Each is fetched from TemplateService, converted into UI
 * entities and capped at six items. fetchTemplateList chains the three service calls. Each call
 * stores its converted list in a field as a side effect, and the view is handed all three fields.
 * attachView must run first, because it supplies the service that every fetch dereferences. Later
 * changes pushed through the personal-data listener rebuild only the recent and personal sections
 * and reuse the stored recommendations.
 */
package com.evtedor.app.list.template.create

import android.text.TextUtils

import com.evtedor.app.contract.template.TemplateService
import com.evtedor.app.contract.template.bean.CateGory
import com.evtedor.app.contract.template.bean.Template
import com.evtedor.app.contract.template.bean.TemplateCategoryItemEntity
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.contract.template.bean.TemplatecateGory
import com.evtedor.app.facade.mvp.BaseMvpPresenter
import com.evtedor.app.list.template.util.TemplateSortUtils
import com.evtedor.app.list.template.util.TemplateTransformUtil
import com.evtedor.app.util.Log
import com.evtedor.app.util.appconfig.AppSettingsManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class BrimeNoPresenter : BaseMvpPresenter<IBrimeNoView>(), TemplateService.PersonalDataChangedListener {

    private var templateService : TemplateService? = null
    /**
     * Last converted lists, shared by the fetch path and the change listener; null means the
     * section has no entries.
     */
    private var usedTemplates : ArrayList<TemplateItemEntity>? = null
    private var myTemplates : ArrayList<TemplateItemEntity>? = null
    private var recommendTemplates: ArrayList<TemplateCategoryItemEntity>? = null
    private val appSettingsManager: AppSettingsManager = AppSettingsManager()

    @SuppressWarnings("checkResult")
    fun fetchTemplateList() {
        view!!.showLoading()
        // Single.concat subscribes to the three sources one after another and emits each one's
        // true, so the first lambda below runs once per source.
        add(Single.concat(getRecentTemplates(), getPersonalTemplates(), getRecommendTemplates())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.i(TAG, "getTemplateList suc  myTemplates size:" + (myTemplates?.size ?: 0) + "usedTemplates size:" + (usedTemplates?.size
                    ?: 0) + "recommendTemplates size:" + (recommendTemplates?.size ?: 0))
                // Runs after each source completes, so the view is refreshed up to three times,
                // and sections not yet loaded still hold their previous value.
                view?.refreshUi(myTemplates, usedTemplates, recommendTemplates)
            }, {
                Log.e(TAG, "getTemplateList err", it)
                view!!.onFetchDataError()
            }))
    }

    private fun getRecentTemplates(): Single<Boolean> {
        Log.d(TAG, "getRecentTemplates")
        // The mapped value only signals completion; the real result is the field assignment.
        return templateService!!.getRecentList().map {
            usedTemplates = transformRecentTemplates(it)
            true
        }
    }

    private fun getPersonalTemplates(): Single<Boolean> {
        Log.d(TAG, "getPersonalTemplates")
        return templateService!!.getPersonalList().map {
            myTemplates = transformPersonalTemplates(it)
            true
        }
    }

    private fun getRecommendTemplates(): Single<Boolean> {
        Log.d(TAG, "getRecommendTemplates")
        return templateService!!.getRecommendTemplatesList().map {
            val categoryList = it.categoryList
            val recommend = it.recommend
            recommendTemplates = transformRecommendTemplates(categoryList, recommend);
            true
        }
    }

    fun transformRecommendTemplates(categoryList: ArrayList<CateGory>,
                                            recommendList: ArrayList<TemplatecateGory>): ArrayList<TemplateCategoryItemEntity>? {

        val list = arrayListOf<TemplateCategoryItemEntity>()
        if (categoryList.size > 0) {
            // Sorts the caller's list in place using CateGory's own ordering, which fixes the
            // order of the sections.
            categoryList.sort()
            for (category in categoryList) {
                if (category.isShowNew) {
                    for (template in recommendList) {
                        // The category id is converted to Long to compare with the group's
                        // categoryId, and the break below keeps only the first matching group.
                        if (template.categoryId == category.id.toLong()) {
                            var templateEntityList = arrayListOf<TemplateItemEntity>()
                            for (item in template.items) {
                                templateEntityList.add(TemplateTransformUtil.transformTemplateEntity(item))
                            }
                            if (templateEntityList.size > 0) {
                                //sort：priority 4/3/2/1
                                templateEntityList.sortWith(Comparator { o1, o2 -> (if (o1.priority > o2.priority) -1 else if (o1.priority < o2.priority) 1 else 0) })
                                //max size 6
                                if (templateEntityList.size > RECOMMEND_MAX) {
                                    templateEntityList = ArrayList(templateEntityList.subList(0, RECOMMEND_MAX))
                                }
                            }
                            // A matching category is added even when its group had no items,
                            // giving a section with an empty list.
                            list.add(TemplateCategoryItemEntity(category.id.toString(), category.name, templateEntityList))
                            break
                        }
                    }
                }
            }
        }
        // An empty result becomes null, matching the empty-is-null rule of the other sections.
        return if (list.size == 0) {
            null
        } else list
    }

    private fun transformRecentTemplates(recentList: ArrayList<Template>): ArrayList<TemplateItemEntity>? {
        return if (recentList.size > 0) {
            val list = arrayListOf<TemplateItemEntity>()
            // Reorders the input list itself before the first items are taken.
            TemplateSortUtils.sortByUseTime(recentList)
            // Takes at most RECENT_MAX entries: with ten recent templates, indices 0 to 5 are
            // converted.
            for (i in 0 until if (recentList.size > RECENT_MAX) RECENT_MAX else recentList.size) {
                list.add(TemplateTransformUtil.transformTemplateEntity(recentList[i]))
            }
            list
        } else null
    }

    private fun transformPersonalTemplates(personalTemplates: ArrayList<Template>): ArrayList<TemplateItemEntity>? {
        if (personalTemplates.size > 0) {
            val list = arrayListOf<TemplateItemEntity>()
            // The sort mode is read on every conversion; only "createTime", which is also the
            // default, sorts by creation time, and any other stored value sorts by title.
            if (TextUtils.equals(appSettingsManager.get("templateSort", "createTime") as String, "createTime")) {
                TemplateSortUtils.sortByCreateTime(personalTemplates)
            } else {
                TemplateSortUtils.sortByTitle(personalTemplates)
            }
            for (i in 0 until if (personalTemplates.size > PERSONAL_MAX) PERSONAL_MAX else personalTemplates.size) {
                list.add(TemplateTransformUtil.transformTemplateEntity(personalTemplates[i]))
            }
            return list
        }
        return null
    }


    override fun attachView(view: IBrimeNoView) {
        super.attachView(view)
        // The service comes from the attached view and is stored here, so fetching before
        // attachView fails on the non-null assertion.
        templateService = view.getService(TemplateService::class.java)
        templateService?.registerPersonalDataChangedListener(this)
    }

    override fun detachView() {
        super.detachView()
        templateService?.unregisterPersonalDataChangedListener(this)
    }

    private companion object {
        const val TAG = "BrimeNoPresenter"
        const val RECOMMEND_MAX = 6
        const val RECENT_MAX = 6
        const val PERSONAL_MAX = 6

    }

    /**
     * Rebuilds the recent and personal sections from the pushed lists, and refreshes with the
     * stored recommendations unchanged.
     */
    override fun onPersonalDataChange(
        recentList: ArrayList<Template>,
        personalList: ArrayList<Template>
    ) {
        Log.i(
            TAG, "onPersonalDataChange recentList size : " + recentList.size
                + " personalList size : " + personalList.size
        )
        usedTemplates = transformRecentTemplates(recentList)
        myTemplates = transformPersonalTemplates(personalList)
        view?.refreshUi(myTemplates, usedTemplates, recommendTemplates)
    }

}
