/*
 * Loads three template lists for a BrimeNoView and keeps them in fields that the view is redrawn
 * from. attachView gets a TemplateService through the view and registers this presenter as its
 * listener, and detachView unregisters it, so loadTemplates must run between the two.
 * loadTemplates subscribes to the recent, personal and recommend sources in turn. Each result is
 * reduced into usedTemplates, myTemplates or recommendTemplates, and the view is shown the current
 * three fields after each one. onTemplatesUpdated later rebuilds the first two fields from pushed
 * data and keeps the last recommend result.
 */
package app.brimeno

import android.text.TextUtils
import android.util.Log
import app.analytics2.CollatorUtils
import app.bralevia.SortComparator
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.contract.template.bean.CateGory
import com.evtedor.app.contract.template.bean.Template
import com.evtedor.app.contract.template.bean.TemplateCategories
import com.evtedor.app.contract.template.bean.TemplateGroup
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.contract.template.bean.TemplatecateGory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import mvp.BasePresenter
import mvp.MvpView
import template.util.TemplateCreateTimeComparator
import template.util.TemplateItemConverter
import template.util.TemplateUseTimeComparator
import template2.TemplateService

class BrimeNoPresenter : BasePresenter(), TemplateService.TemplateListener {

    /**
     * Set in attachView; loadTemplates dereferences it with !!, so a view must be attached first.
     */
    private var templateService: TemplateService? = null
    private val settingsManager = AppSettingsManager()
    /**
     * These fields hold the last built lists and are passed to showTemplates as they are; null
     * means the source had no items or nothing has been stored yet.
     */
    private var myTemplates: ArrayList<TemplateItemEntity>? = null
    private var usedTemplates: ArrayList<TemplateItemEntity>? = null
    private var recommendTemplates: ArrayList<TemplateGroup>? = null

    override fun attachView(view: MvpView) {
        val brimeNoView = view as BrimeNoView
        super.attachView(brimeNoView)
        templateService = brimeNoView.getService(TemplateService::class.java)
        templateService?.addListener(this)
    }


    override fun detachView() {
        super.detachView()
        templateService?.removeListener(this)
    }

    fun loadTemplates() {
        getView<BrimeNoView>().showLoading()
        Log.d(TAG, "getRecentTemplates")
        // Each map stores its result in a field and emits true, so the lists reach the view only
        // through those fields.
        val recentObservable = templateService!!
            .recentTemplates
            .map { storeUsedTemplates(it) }

        Log.d(TAG, "getPersonalTemplates")
        val personalObservable = templateService!!
            .personalTemplates
            .map { storeMyTemplates(it) }

        Log.d(TAG, "getRecommendTemplates")
        val recommendObservable = templateService!!
            .recommendTemplates
            .map { storeRecommendTemplates(it) }

        // Single.concat subscribes to the next source only after the previous one succeeds. The
        // view is therefore shown up to three times, in the order recent, personal, recommend,
        // each time with the fields filled so far. An error ends the chain: later sources are not
        // subscribed, the view switches to its empty state, and fields set earlier keep their
        // values.
        addDisposable(
            Single.concat(recentObservable, personalObservable, recommendObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onGetTemplateListSuccess(it) },
                    { onGetTemplateListError(it) }
                )
        )
    }

    /**
     * Called by TemplateService after registration. recommendTemplates is not rebuilt here and
     * keeps what the last load stored. The view is reached with a safe call, as in
     * onGetTemplateListSuccess, unlike showLoading and showEmpty.
     */
    override fun onTemplatesUpdated(
        recentList: ArrayList<Template>, personalList: ArrayList<Template> ) {
        Log.i(
            TAG, "onPersonalDataChange recentList size : "
                + recentList.size + " personalList size : " + personalList.size
        )
        usedTemplates = buildUsedTemplateItems(recentList)
        myTemplates = buildMyTemplateItems(personalList)
        getView<BrimeNoView>()?.showTemplates(
            myTemplates, usedTemplates, recommendTemplates
        )
    }

    /**
     * The flag receives the true that each store method returns and is not read.
     */
    fun onGetTemplateListSuccess(isRequestFromNet: Boolean) {

        Log.i(
            TAG, ("getTemplateList suc"
                + "  myTemplates size:" + (if (myTemplates == null) 0 else myTemplates!!.size)
                + "usedTemplates size:" + (if (usedTemplates == null) 0 else usedTemplates!!.size)
                + "recommendTemplates size:" + if (recommendTemplates == null) 0 else recommendTemplates!!.size)
        )
        getView<BrimeNoView>()?.showTemplates(myTemplates, usedTemplates, recommendTemplates)
    }

    fun onGetTemplateListError(throwable: Throwable) {
        Log.e(TAG, "getTemplateList err", throwable)
        getView<BrimeNoView>().showEmpty()
    }

    fun storeMyTemplates(data: ArrayList<Template>): Boolean {
        myTemplates = buildMyTemplateItems(data)
        return true
    }

    fun storeUsedTemplates(data: ArrayList<Template>): Boolean {
        usedTemplates = buildUsedTemplateItems(data)
        return true
    }

    fun storeRecommendTemplates(data: TemplateCategories): Boolean {
        val categorys: ArrayList<CateGory> = data.categoryList
        val templateCategories: ArrayList<TemplatecateGory> = data.recommend
        recommendTemplates = RecommendCategoryBuilder.buildRecommendCategories(
            categorys, templateCategories
        )
        return true
    }

    object RecommendCategoryBuilder {
        /**
         * Sorts categorys in place by their natural order. For each category flagged isShowNew, it
         * takes the first recommend entry whose categoryId matches, converts that entry's items,
         * sorts them with TemplateEntityComparator and keeps at most six. A matching entry yields
         * a group even with no items, and categories without a match are skipped. Example: A
         * (isShowNew, 10 items), B (not flagged) and C (isShowNew, no entry) give one group for A
         * with six items. Returns null instead of an empty list.
         */
        fun buildRecommendCategories(categorys: ArrayList<CateGory>, templateCategories: ArrayList<TemplatecateGory>)
            : ArrayList<TemplateGroup>? {
            val data = java.util.ArrayList<TemplateGroup>()
            if (categorys.size > 0) {
                if (categorys.size > 1) {
                    java.util.Collections.sort(categorys)
                }
                for (category in categorys) {
                    if (category.isShowNew) {
                        for (templateCategory in templateCategories) {
                            if (templateCategory.categoryId != category.id) {
                                continue
                            }
                            var templateItemEntityList: java.util.ArrayList<TemplateItemEntity> = java.util.ArrayList<TemplateItemEntity>()
                            for (templateEntity in templateCategory.items) {
                                templateItemEntityList.add(
                                    TemplateItemConverter.convert(templateEntity))
                            }
                            if (templateItemEntityList.size > 0) {
                                templateItemEntityList.sortWith(TemplateEntityComparator)
                                if (templateItemEntityList.size > 6) {
                                    templateItemEntityList = java.util.ArrayList<TemplateItemEntity>(templateItemEntityList.subList(0, 6))
                                }
                            }
                            data.add(
                                TemplateGroup(category.id.toString(),
                                    category.name, templateItemEntityList)
                            )
                            // Stops at the first match, so a duplicate categoryId in recommend
                            // adds no second group for the same category.
                            break
                        }
                    }
                }
            }
            return if (data.size == 0) {
                null
            } else {
                data
            }
        }

    }

    /**
     * Sorts the caller's list in place, then converts only the first six; empty input gives null.
     * The order comes from the templateSort setting, read with createTime as its default.
     * createTime uses the creation-time comparator; any other value uses
     * CollatorUtils.getChineseComparator(true) wrapped in SortComparator. Example: nine templates
     * sorted by creation time give six items.
     */
    private fun buildMyTemplateItems(data: ArrayList<Template>): ArrayList<TemplateItemEntity>? {
        if (data.size > 0) {
            val templateItemEntityList: ArrayList<TemplateItemEntity> = ArrayList()
            val sortBy = settingsManager["templateSort", "createTime"] as String?
            if (TextUtils.equals(sortBy, "createTime")) {
                data.sortWith(TemplateCreateTimeComparator.INSTANCE)
            } else {
                data.sortWith(
                    SortComparator(CollatorUtils.getChineseComparator(true))
                )
            }
            val size = if (data.size > 6)  6 else data.size
            for (i in 0 until size) {
                templateItemEntityList.add(TemplateItemConverter.convert(data[i]))
            }
            return templateItemEntityList
        }
        return null
    }

    /**
     * Works like buildMyTemplateItems but always orders by TemplateUseTimeComparator: it sorts the
     * input in place, keeps at most six items and returns null when the input is empty.
     */
    private fun buildUsedTemplateItems(data: ArrayList<Template>): ArrayList<TemplateItemEntity>? {
        if (data.size > 0) {
            val templateItemEntityList: ArrayList<TemplateItemEntity> = ArrayList<TemplateItemEntity>()
            data.sortWith(TemplateUseTimeComparator.INSTANCE)
            val size = if (data.size > 6) 6 else data.size
            for (i in 0 until size) {
                templateItemEntityList.add(TemplateItemConverter.convert(data[i]))
            }
            return templateItemEntityList
        }
        return null
    }

    companion object {
        private const val TAG = "BrimeNoPresenter"
    }
}
