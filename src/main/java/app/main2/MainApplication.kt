/*
 * Sets the engineering work mode before the base context is attached. On creation it starts the
 * session manager only in the main process. It also starts analytics and third-party SDKs whenever
 * the switch is enabled.
 */
package app.main2

import android.content.Context
import android.text.TextUtils
import app.BaseApplication
import app.analytics2.AnalyticsSwitch
import app.analytics2.SessionManager
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.facade.AppFacade
import com.evtedor.app.util.ProcessUtil

open class MainApplication : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        // The two literals never match, so this always selects work mode 0.
        if (TextUtils.equals("production", "internal")) {
            EnginneringModeService.WorkModeHolder.setWorkMode(1)
        } else {
            EnginneringModeService.WorkModeHolder.setWorkMode(0)
        }

        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        if (ProcessUtil.isMainProcess()) {
            SessionManager.INSTANCE.init(this)
        }

        // This check runs in every process, unlike the session setup above.
        if(AnalyticsSwitch.isEnabled()) {
            //启动埋点
            AnalyticsSwitch.start(this.wrappedApplication)
            AppFacade.getInstance().initThirdPartySdks()
        }
    }
}
