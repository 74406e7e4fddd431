/*
 * Wraps one MMKV store as a typed key-value settings object. A constructor picks the store (the
 * default store when the name is empty, otherwise one by ID) and its single- or multi-process
 * mode, and all later reads and writes go through that store. Keys of any type are turned into
 * strings with toString(). Strings, Booleans, Floats, Ints, Longs and string sets are stored by
 * their own type, while other objects are stored as Gson JSON strings. Every write path first
 * checks whether this process may write.
 */
package com.evtedor.app.util.appconfig

import com.google.gson.Gson
import com.evtedor.app.util.Log
import com.evtedor.app.util.ProcessUtil
import com.tencent.mmkv.MMKV

/**
 * description App的配置信息，目前仅支持String、Boolean、Float、Int、Long、Set
 */
class AppSettingsManager {

    companion object {
        private const val TAG = "AppSettingsManager"
    }

    /**
     * Every access uses safe calls, so while this is null, reads give null or false and writes are
     * skipped.
     */
    private var mmkv: MMKV? = null
    /**
     * Set only by createMMKV; decides whether writes are allowed outside the main process.
     */
    private var isSupportMultiProcess = false
    private val mGson: Gson = Gson()

    /**
     * An empty name opens the default store in multi-process mode.
     */
    constructor() {
        //使用默认配置
        createMMKV("", true)
    }

    /**
     * 注意：如果配置的名字相同，多个进程读设置是安全的，
     * 写设置是不安全的，可能导致设置不生效！
     */
    constructor(configName: String) {
        if (configName.isEmpty()) {
            throw IllegalArgumentException("configName is Empty")
        }
        // The field is still false at this point, so this constructor always opens a
        // single-process store.
        createMMKV(configName, isSupportMultiProcess)
    }

    /**
     * 注意：如果配置的名字相同，多个进程读设置是安全的，
     * 写设置是不安全的，可能导致设置不生效！
     */
    constructor(configName: String, isSupportMultiProcess: Boolean = false) {
        if (configName.isEmpty()) {
            throw IllegalArgumentException("configName is Empty")
        }
        createMMKV(configName, isSupportMultiProcess)
    }

    private fun createMMKV(configName: String, isSupportMultiProcess: Boolean) {
        Log.i(TAG, "configName: $configName" + "  isSupportMultiProcess: $isSupportMultiProcess")
        this.isSupportMultiProcess = isSupportMultiProcess
        this.mmkv = if (isSupportMultiProcess) {
            if (configName.isEmpty()) {
                MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
            } else {
                MMKV.mmkvWithID(configName, MMKV.MULTI_PROCESS_MODE)
            }
        } else {
            if (configName.isEmpty()) {
                MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, null)
            } else {
                MMKV.mmkvWithID(configName, MMKV.SINGLE_PROCESS_MODE)
            }
        }
    }

    /**
     * The store method is chosen from the runtime type of value, and a value of any other type is
     * ignored. A Set is cast to Set<String> without checking its elements.
     */
    fun <T : Any> put(key: Any, value: T) {
        writeAccessMultiProcessCheck()
        val keyStr = key.toString()
        when (value) {
            is String -> {
                this.mmkv?.putString(keyStr, value)?.apply()
            }
            is Boolean -> {
                this.mmkv?.putBoolean(keyStr, value)?.apply()
            }
            is Float -> {
                this.mmkv?.putFloat(keyStr, value)?.apply()
            }
            is Int -> {
                this.mmkv?.putInt(keyStr, value)?.apply()
            }
            is Long -> {
                this.mmkv?.putLong(keyStr, value)?.apply()
            }
            is Set<*> -> {
                // 类型擦除的问题在调用方处保证
                @Suppress("UNCHECKED_CAST")
                this.mmkv?.putStringSet(keyStr, value as Set<String>)?.apply()
            }
        }
    }

    /**
     * The default is both the fallback and the selector of the typed read, so get("k", 0) reads an
     * Int and get("k", 0L) reads a Long. A default of any other type returns null without reading
     * the store.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: Any, defValue: T): T? {
        val keyStr = key.toString()
        return when (defValue) {
            is String -> {
                this.mmkv?.getString(keyStr, defValue)
            }
            is Boolean -> {
                this.mmkv?.getBoolean(keyStr, defValue)
            }
            is Float -> {
                this.mmkv?.getFloat(keyStr, defValue)
            }
            is Int -> {
                this.mmkv?.getInt(keyStr, defValue)
            }
            is Long -> {
                this.mmkv?.getLong(keyStr, defValue)
            }
            is Set<*> -> {
                // 类型擦除的问题在调用方处保证
                val defSet = defValue as Set<String>
                this.mmkv?.getStringSet(keyStr, defSet)
            }
            else -> {
                null
            }
        } as T?
    }

    /**
     * T is unused; this only tests whether the key string exists, and it returns false when there
     * is no store.
     */
    operator fun <T> contains(key: Any): Boolean {
        val keyStr = key.toString()
        return this.mmkv?.containsKey(keyStr) ?: false
    }

    /**
     * A missing or empty stored string returns null without calling Gson; otherwise the JSON is
     * parsed into clazz.
     */
    fun <T> getObject(key: Any, clazz: Class<T>): T? {
        val keyStr = key.toString()
        val ret = this.mmkv?.getString(keyStr, null)
        return if (ret?.isNotEmpty() == true) {
            mGson.fromJson(ret, clazz)
        } else {
            null
        }
    }

    /**
     * The key must later be read with getObject and a class that this JSON can be parsed into.
     */
    fun <T> putObject(key: Any, value: T) {
        writeAccessMultiProcessCheck()
        val keyStr = key.toString()
        this.mmkv?.putString(keyStr, mGson.toJson(value))
    }

    fun clear() {
        writeAccessMultiProcessCheck()
        this.mmkv?.clearAll()
    }

    fun remove(key: Any) {
        writeAccessMultiProcessCheck()
        this.mmkv?.removeValueForKey(key.toString())
    }

    /**
     * 多进程写检查
     */
    private fun writeAccessMultiProcessCheck() {
        // A single-process store accepts writes only from the main process; any other process gets
        // an exception before anything changes.
        if (!isSupportMultiProcess && !ProcessUtil.isMainProcess()) {
            throw RuntimeException("only support main process write value")
        }
    }
}
