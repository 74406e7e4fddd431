/*
 * Base class for settings fragments that gives subclasses shared services. The cloud config, skin
 * and statistics services are looked up in ServiceLocator when the fragment is constructed, and a
 * settings store is created at the same time.
 */
package generalsetting

import com.evtedor.setting.report.SettingAnalysis
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.skinsupport.AppSkinService
import app.fragment.SupportMvpFragment
import app.locator.ServiceLocator
import mvp.MvpView
import mvp.Presenter
import com.evtedor.app.util.appconfig.AppSettingsManager

abstract class BaseSettingFragment<V : MvpView, P : Presenter<V>> : SupportMvpFragment<V,P>() {

    protected val cloudConfigService: AppCloudConfigService = ServiceLocator.get(AppCloudConfigService::class.java)
    protected val settingStore = AppSettingsManager()
    protected val skinService: AppSkinService = ServiceLocator.get(AppSkinService::class.java)
    /**
     * Wraps the statistics service; subclasses call it to report which settings entries were
     * clicked.
     */
    protected val contractService = SettingAnalysis(ServiceLocator.get(StatisticsService::class.java))
}
