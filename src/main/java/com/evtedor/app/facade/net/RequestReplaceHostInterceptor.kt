/*
 * Rewrites the host of outgoing OkHttp requests according to a cloud-config mapping. On the first
 * intercepted call it reads the "applog_host_replace_config" value from AppCloudConfigService,
 * passing a default HostReplaceConfig as the fallback, and caches the result for every later call.
 * When replacement is enabled, the request host is compared with each entry's originHost in list
 * order. The first match is sent on with its host swapped; if nothing matches, the request
 * proceeds unchanged.
 */
package com.evtedor.app.facade.net

import android.text.TextUtils
import androidx.annotation.Keep
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestReplaceHostInterceptor
constructor(private val appCloudConfigService: AppCloudConfigService) : Interceptor {

    // Filled only while null, on the first intercept, and never reset, so config values that
    // arrive later are not picked up.
    private var hostReplaceConfig: HostReplaceConfig? = null

    companion object {
        private const val TAG = "RequestHostInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (hostReplaceConfig == null) {
            hostReplaceConfig = appCloudConfigService.getConfigValue("applog_host_replace_config", HostReplaceConfig())
        }
        if (hostReplaceConfig?.enableReplaceHost!!) {
            val requestUrl = request.url()
            val requestHost = requestUrl.host()

            for (hostBean in hostReplaceConfig?.hostReplaceList!!) {
                if (TextUtils.equals(requestHost, hostBean.originHost)) {
                    val newUrl = requestUrl.newBuilder().host(hostBean.replaceHost).build()
                    val newReq: Request = request.newBuilder().url(newUrl).build()
                    val response: Response = chain.proceed(newReq)
                    return response
                }
            }
        }
        return chain.proceed(request)
    }

    @Keep
    class HostReplaceConfig {
        companion object {
            private var applogHostReplaceBean: HostReplaceBean = HostReplaceBean("origin-one.example", "target-one.example")
            private var applogTimelyHostReplaceBean: HostReplaceBean = HostReplaceBean("origin-two.example", "target-two.example")
            private var appActiveHostReplaceBean: HostReplaceBean = HostReplaceBean("origin-three.example", "target-one.example")
        }

        var enableReplaceHost: Boolean = true
        /**
         * Default list passed as the fallback to getConfigValue: three origins, two of which map
         * to the same target host.
         */
        var hostReplaceList: List<HostReplaceBean> = arrayOf(applogHostReplaceBean, applogTimelyHostReplaceBean, appActiveHostReplaceBean).asList()

        @Keep
        class HostReplaceBean(
                var originHost: String,
                var replaceHost: String
        )
    }

}
