package app.heatmap

import android.content.Context
import com.evtedor.setting.account.model.UserUseStatusResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Lays out the usage heat map as a list of cells for a horizontal grid, one column a week from
 * Monday to Sunday, oldest week first. The week count follows the days since registration, kept
 * between minWeeks and maxWeeks. Days after today are empty placeholders (ResultCode.UNKNOWN).
 */
object HeatMapHelper {

    private val WEEK_LABELS = arrayOf("一", "二", "三", "四", "五", "六", "日")

    /**
     * Midnight of today in local time, in milliseconds: the key of today's entry in the heat map.
     */
    @JvmStatic
    fun todayTimestamp(): Long {
        return startOfDay(Calendar.getInstance()).timeInMillis
    }

    /** Day cells only, seven a column. */
    @JvmStatic
    fun buildHeatMap(context: Context?, bean: UserUseStatusResponse, minWeeks: Int, maxWeeks: Int): MutableList<ResultCode> {
        return build(bean, minWeeks, maxWeeks, weekLabels = false, monthLabels = false)
    }

    /** A first column of weekday labels, then each week with its month label on top. */
    @JvmStatic
    fun buildHeatMapWithLabels(context: Context?, bean: UserUseStatusResponse, minWeeks: Int, maxWeeks: Int): MutableList<ResultCode> {
        return build(bean, minWeeks, maxWeeks, weekLabels = true, monthLabels = true)
    }

    /** Each week with its month label on top, no weekday column. */
    @JvmStatic
    fun buildHeatMapWithMonthLabels(context: Context?, bean: UserUseStatusResponse, minWeeks: Int, maxWeeks: Int): MutableList<ResultCode> {
        return build(bean, minWeeks, maxWeeks, weekLabels = false, monthLabels = true)
    }

    private fun build(bean: UserUseStatusResponse, minWeeks: Int, maxWeeks: Int,
                      weekLabels: Boolean, monthLabels: Boolean): MutableList<ResultCode> {
        val items = mutableListOf<ResultCode>()
        val today = todayTimestamp()
        // E.g. 20 registration days give 20 / 7 + 1 = 3 weeks, then clamped. If minWeeks exceeds
        // maxWeeks, minWeeks wins.
        val weeks = Math.max(minWeeks, Math.min(maxWeeks, bean.registerDays / 7 + 1))

        val levels = HashMap<Long, UserUseStatusResponse.MAUBean>()
        // Entries match a day only when stamped at local midnight. A duplicate timestamp
        // overwrites the earlier entry.
        bean.heatMap?.forEach { levels[it.timeStamp] = it }

        if (weekLabels) {
            // An empty corner cell above the weekday labels, so the label column lines up with the
            // month row.
            items.add(ResultCode("", 1))
            WEEK_LABELS.forEach { items.add(ResultCode(it, 1)) }
        }

        // Monday of the oldest week shown.
        val day = startOfDay(Calendar.getInstance())
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). (d + 5) % 7 is the days since Monday,
        // e.g. Wednesday 4 gives 2, Sunday 1 gives 6.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        // Goes back weeks - 1 whole weeks, so the last column is the current week.
        day.add(Calendar.WEEK_OF_YEAR, -(weeks - 1))

        val dateFormat = SimpleDateFormat("M月d日", Locale.getDefault())
        var lastMonth = -1
        for (week in 0 until weeks) {
            if (monthLabels) {
                val month = day.get(Calendar.MONTH)
                // A label appears only where the month differs from the previous column. The first
                // column always gets one because lastMonth starts at -1.
                items.add(ResultCode(if (month != lastMonth) "${month + 1}月" else "", 2))
                lastMonth = month
            }
            for (weekday in 0 until 7) {
                val time = day.timeInMillis
                // The later days of the current week become placeholders, keeping every column at
                // seven cells.
                if (time > today) {
                    items.add(ResultCode.UNKNOWN)
                } else {
                    // time == today holds because both are local midnights. Adding calendar days,
                    // not millis, keeps midnight across daylight-saving changes.
                    val point = ResultCode(dateFormat.format(day.time), 0, 0, 0, time == today)
                    val entry = levels[time]
                    if (entry != null) {
                        point.hits = entry.level
                        val statusList = bean.statusList
                        val emojiList = bean.emojiList
                        // status indexes both lists. A missing list or an out-of-range status
                        // leaves the text or icon unset.
                        if (statusList != null && entry.status in statusList.indices) {
                            point.waitingText = statusList[entry.status]
                        }
                        if (emojiList != null && entry.status in emojiList.indices) {
                            point.icon = emojiList[entry.status]
                        }
                    }
                    items.add(point)
                }
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        return items
    }

    /**
     * Changes the given calendar in place and returns that same object.
     */
    private fun startOfDay(calendar: Calendar): Calendar {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
}
