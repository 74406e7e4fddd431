/*
 * Exposes a key-value store to React Native JavaScript, backed by one AppSettingsManager named
 * app_rn_config. Each typed getter reads a key with a caller default and hands the result back
 * through a Promise, while each setter writes straight through and returns nothing. The store
 * lives in the companion, so all module instances share it, and clear acts on that shared store.
 * The String calls differ: null or empty input becomes an empty string before the store is
 * touched.
 */
package com.evtedor.rn.common_business.plugins

import android.util.Log
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * desc: 基于 KV 的键值对存储功能支持
 */
class RnKVStorageModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "RnKVStorageModule"
        private const val APP_RN_CONFIG = "app_rn_config"
        /**
         * Public and mutable, so other code can swap the backing store; every method reads this
         * field at call time.
         */
        var appSettingsManager =
            AppSettingsManager(APP_RN_CONFIG)
    }

    override fun getName(): String {
        // JavaScript looks the module up by this name, not by the class name.
        return "KVStorage"
    }

    @ReactMethod
    fun clear() {
        Log.d(TAG, "clear")
        appSettingsManager.clear()
    }

    @ReactMethod
    fun getDouble(key: String, defaultValue: Double, promise: Promise) {
        Log.d(TAG, "getDouble key : $key defaultValue :$defaultValue")
        // The default's type picks the typed get overload, and the stored value or the default
        // resolves the promise; no path rejects it.
        promise.resolve(appSettingsManager.get(key, defaultValue))
    }

    @ReactMethod
    fun putDouble(key: String, value: Double) {
        Log.d(TAG, "putDouble key : $key value :$value")
        // Setters take no Promise, so JavaScript cannot wait for the write or learn its outcome.
        appSettingsManager.put(key, value)
    }

    @ReactMethod
    fun getFloat(key: String, defaultValue: Float, promise: Promise) {
        Log.d(TAG, "getFloat key : $key defaultValue :$defaultValue")
        promise.resolve(appSettingsManager.get(key, defaultValue))
    }

    @ReactMethod
    fun putFloat(key: String, value: Float) {
        Log.d(TAG, "putFloat key : $key value :$value")
        appSettingsManager.put(key, value)
    }

    @ReactMethod
    fun getInt(key: String, defaultValue: Int, promise: Promise) {
        Log.d(TAG, "getInt key : $key defaultValue :$defaultValue")
        promise.resolve(appSettingsManager.get(key, defaultValue))
    }

    @ReactMethod
    fun putInt(key: String, value: Int) {
        Log.d(TAG, "putInt key : $key value :$value")
        appSettingsManager.put(key, value)
    }

    @ReactMethod
    fun getLong(key: String, defaultValue: Long, promise: Promise) {
        Log.d(TAG, "getLong key : $key defaultValue :$defaultValue")
        promise.resolve(appSettingsManager.get(key, defaultValue))
    }

    @ReactMethod
    fun putLong(key: String, value: Long) {
        Log.d(TAG, "putLong key : $key value :$value")
        appSettingsManager.put(key, value)
    }

    @ReactMethod
    fun getString(key: String, defaultValue: String?, promise: Promise) {
        Log.d(TAG, "getString key : $key defaultValue :$defaultValue")
        // A null or empty default reads the store with an empty string as the fallback, so a
        // missing key resolves to an empty string.
        if (null == defaultValue || defaultValue.isEmpty()) {
            promise.resolve(appSettingsManager.get(key, ""))
        } else {
            promise.resolve(appSettingsManager.get(key, defaultValue))
        }
    }

    @ReactMethod
    fun putString(key: String, value: String?) {
        Log.d(TAG, "putString key : $key value :$value")
        // A null or empty value is written as an empty string rather than skipped, so put is still
        // called for the key.
        if (null == value || value.isEmpty()) {
            appSettingsManager.put(key, "")
        } else {
            appSettingsManager.put(key, value)
        }
    }

    @ReactMethod
    fun getBoolean(key: String, defaultValue: Boolean, promise: Promise) {
        Log.d(TAG, "getBoolean key : $key defaultValue :$defaultValue")
        promise.resolve(appSettingsManager.get(key, defaultValue))
    }

    @ReactMethod
    fun putBoolean(key: String, value: Boolean) {
        Log.d(TAG, "putBoolean key : $key value :$value")
        appSettingsManager.put(key, value)
    }
}
