/*
 * Handles clicks on the VIP banner. Mode 0 is the close action: it hides the banner and schedules
 * when the banner may show again. Any other mode delegates to BannerVip.onBannerClick. The close
 * action keeps a close counter and a last-close time in settings and resets the counter when more
 * than 1.5 days have passed since the last close.
 */
package app.listbanner

import android.view.View
import app.analytics2.TraceReporter
import app.settings.AppPreferences
import com.evtedor.app.list.BannerVip

class BannerVipClickListener(
    val bannerVip: BannerVip,
    val searchAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (searchAction) {
            0 -> {
                bannerVip.visibility = View.GONE
                val now: Long = System.currentTimeMillis()
                var count: Int =
                    AppPreferences.getSettingsManager().get("key_close_banner_vip_count", 0)
                        ?: 0
                // 累加之前，判断距上次关闭是否大于1.5天。若已经大于1.5天，则重置为0
                val lastTime: Long =
                    AppPreferences.getSettingsManager().get(" key_close_banner_vip_last_time", 0L)
                        ?: 0L
                // 129600000 ms is 1.5 days (36 hours). The last-close key is read and written with
                // the same spelling, leading space included, so the get and put agree.
                if (now - lastTime > 129600000L) {
                    count = 0
                    AppPreferences.getSettingsManager()
                        .put("key_close_banner_vip_count", count)
                }
                // The last-close time is written after the comparison, so each close is measured
                // against the previous close.
                count++
                AppPreferences.getSettingsManager()
                    .put(" key_close_banner_vip_last_time", now)
                AppPreferences.getSettingsManager()
                    .put("key_close_banner_vip_count", count)
                // 累加后，看次数是否达到2次，达到则7天后展示，否则1天后展示
                if (count >= 2) {
                    AppPreferences.getSettingsManager()
                        .put("key_banner_vip_next_display_time", now + 7 * 24 * 3600 * 1000L)
                } else {
                    AppPreferences.getSettingsManager()
                        .put("key_banner_vip_next_display_time", now + 24 * 3600 * 1000L)
                }
                // Both analytics scenes are reported on every close.
                TraceReporter.reportScene("vipbanner_close")
                TraceReporter.reportScene("cm_vipbanner_quitpay_close")
            }

            else -> BannerVip.onBannerClick(bannerVip, v)
        }
    }
}
