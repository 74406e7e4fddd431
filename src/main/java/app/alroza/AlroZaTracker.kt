/*
 * Keeps per-day mask state in app preferences, with dates compared as default-locale "yyyy-MM-dd"
 * strings. incrementDailyCount and canShowMask share the stored reset date and count: whichever
 * runs first on a new day zeroes the count. For logged-in users, counting is skipped and the mask
 * is always allowed. markFirstClickToday separately reports a scene event once per calendar day,
 * using its own date key.
 */
package app.alroza

import app.analytics2.TraceReporter
import app.locator.ServiceLocator
import app.settings.AppPreferences
import com.evtedor.app.contract.AccountService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AlroZaTracker {
    /**
     * The day boundary is local midnight in the default time zone, because only the formatted date
     * string is compared.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private fun getTodayDate(): String {
        return dateFormat.format(Date())
    }

    @JvmStatic
    fun markFirstClickToday() {
        val settings = AppPreferences.settings()
        val lastDate = settings.get("key_mask_click_date", "")
        val today = getTodayDate()
        // On first run the stored date is empty, so it differs from today and the event fires.
        if (lastDate.isNullOrEmpty() || lastDate != today) {
            // 今日第一次点击所有填空
            TraceReporter.reportScene("cloze_deletion_click_first")
            settings.put("key_mask_click_date", today)
        }
    }

    @JvmStatic
    fun incrementDailyCount(): Int {
        // Members are not counted. Returning 0 means callers cannot tell this apart from a
        // count that has just been reset.
        val isLogin = ServiceLocator.get(AccountService::class.java).isLogin()
        if (isLogin) return 0
        val today = getTodayDate()
        val settings = AppPreferences.settings()
        val savedDate = settings.get("key_mask_daily_reset_date", "")
        
        // The reset runs before the count is read, so the count never carries over from a previous
        // day.
        if (savedDate != today) {
            // 新的一天，重置计数和日期
            resetDailyCount(today)
        }
        
        val currentCount = settings.get("key_mask_daily_count", 0)
        // After a reset the stored count is 0 and this returns 1; on the same day a stored 7
        // becomes 8.
        val newCount = (currentCount ?: 0) + 1
        settings.put("key_mask_daily_count", newCount)
        return newCount
    }

    private fun resetDailyCount(today: String) {
        val settings = AppPreferences.settings()
        settings.put("key_mask_daily_count", 0)
        settings.put("key_mask_daily_reset_date", today)
    }

    @JvmStatic
    fun canShowMask(): Boolean {
        val isLogin = ServiceLocator.get(AccountService::class.java).isLogin()
        if (isLogin) return true
        
        // 如果日期变了，需要重置计数，然后允许显示
        val today = getTodayDate()
        val settings = AppPreferences.settings()
        val savedDate = settings.get("key_mask_daily_reset_date", "")
        // On a new day the count is zeroed and true is returned without reading it.
        if (savedDate != today) {
            resetDailyCount(today)
            return true
        }

        val currentCount = settings.get("key_mask_daily_count", 0)
        // Only counts below 50 allow the mask: 49 gives true, 50 gives false. This method never
        // increments the count.
        return (currentCount ?: 0) < 50
    }
}
