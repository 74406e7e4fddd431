/*
 * Holds recent search strings, newest first and capped at 20, in one in-memory list mirrored as
 * JSON in app preferences. loadHistory fills the list from storage. recordSearch and clearHistory
 * change it and write it back.
 */
package app.search

import app.settings.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 最近 20 条搜索历史记录
 * */
internal object SearchHistory {
    private val history = arrayListOf<String>()

    @JvmStatic
    fun loadHistory(): List<String> {
        history.clear()
        val json = AppPreferences.settings().get("key_search_history", "")
        if (!json.isNullOrEmpty()) {
            history.clear()
            history.addAll(Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type))
        }
        // Returns the live list itself, so later records show up in it.
        return history
    }

    @JvmStatic
    fun recordSearch(content: String) {
        // A repeated search is moved to the front rather than duplicated.
        if (history.contains(content)) {
            history.remove(content)
        }
        // At exactly 20 entries, the oldest (last) is dropped before inserting, keeping the size
        // at 20.
        if (history.size == 20) {
            history.removeAt(history.size - 1)
        }
        history.add(0, content)
        AppPreferences.settings().put("key_search_history", Gson().toJson(history))
    }

    @JvmStatic
    fun clearHistory() {
        history.clear()
        AppPreferences.settings().put("key_search_history", "")
    }
}
