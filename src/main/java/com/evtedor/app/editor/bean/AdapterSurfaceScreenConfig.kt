/*
 * Kept configuration bean for adapting to curved screen edges on listed phone models. It has an
 * on/off flag (on by default) and an array of model entries, each with a reserved right padding
 * width. By default the array holds one model that uses the default width.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

/**
 * 功能描述:某些特定机型周围曲面屏适配
 */
@Keep
class AdapterSurfaceScreenConfig {
    //是否开启周围曲面屏适配
    var enableAdapterSurfaceScreen = true
        get() = field
    //需要适配的手机型号
    var adapterSystemModels: Array<AdapterSystemModel> = arrayOf(
        AdapterSystemModel("HUAWEI Mate 30 Pro")
    )

    /**
     * Entries built without a width get rightPaddingReservedWidth 14.
     */
    @Keep
    class AdapterSystemModel(
        var systemModel: String?,
        var rightPaddingReservedWidth: Int = 14
    ) {
        override fun toString(): String {
            return "AdapterSystemModel(systemModel='$systemModel', rightPaddingReservedWidth=$rightPaddingReservedWidth)"
        }
    }

    override fun toString(): String {
        // contentToString prints each model entry instead of the array's identity.
        return "AdapterSurfaceScreenConfig(enableAdapterSurfaceScreen=$enableAdapterSurfaceScreen, adapterSystemModels=${adapterSystemModels.contentToString()})"
    }

}
