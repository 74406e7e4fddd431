/*
 * Base for settings-page fragments that gives each subclass shared helpers as protected mutable
 * fields: an analytics reporter built on the analytic service, the skin service, a settings
 * manager and the cloud-config service.
 */
package com.evtedor.setting.settingpage

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpFragment
import com.evtedor.app.facade.mvp.MvpPresenter
import com.evtedor.app.facade.mvp.MvpView
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.setting.report.SettingAnalysis

/**
 * @Description : 设置页的基础类
 */
abstract class AbsBaseSettingFragment<V : MvpView, P : MvpPresenter<V>> :
    BaseFragmentationMvpFragment<V, P>() {
    /**
     * These are field initializers that call getService, so the lookups run when the fragment
     * object is constructed, before any view exists.
     */
    protected var mSettingAnalysis: SettingAnalysis = SettingAnalysis(getService(AnalyticService::class.java))
    protected var mAppSkinService: AppSkinService = getService(AppSkinService::class.java)
    protected var mAppSettingsManager: AppSettingsManager = AppSettingsManager()
    protected var mAppCloudConfigService: AppCloudConfigService = getService(AppCloudConfigService::class.java)

}
