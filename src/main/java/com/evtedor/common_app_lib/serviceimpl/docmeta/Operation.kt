/*
 * Declares an operation interface that exposes a state stream and a success stream. It also
 * defines source-only annotations whose companion constants give Long codes for delete, star and
 * encrypt states.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta

import io.reactivex.Observable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

interface Operation {
    fun observeState(): Observable<out Any>
    fun observeSuccess(): Observable<Boolean>

    /**
     * Source retention drops these marker annotations after compilation, so only their constants
     * exist at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE_PARAMETER)
    annotation class DeleteType {

        companion object {
            const val NORMAL = 0L// 未删除
            const val TRASH = 1L// 在回收站
            const val TRASH_ROOT = 2L// 在回收站
            const val FOREVER = 4L// 被永久删除的文件
        }
    }


    companion object

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE_PARAMETER)
    annotation class StarType {

        companion object {
            /**
             * Starred is 1 and unstarred is 0, both Long like the delete and encrypt codes.
             */
            const val NO_STAR = 0L
            const val DO_STAR = 1L

        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE_PARAMETER)
    annotation class EncryptType {

        companion object {
            const val NO_ENCRYPT = 0L
            const val ENCRYPT = 1L

        }
    }


}
