/*
 * Holds the allowed int values of two metadata fields as source-only IntDef annotations, which
 * lint checks and which leave nothing at runtime. The companion values give those ints names for
 * callers.
 */
package com.evtedor.app.contract.docmeta

import androidx.annotation.IntDef

/**
 * 元数据字段的取值
 */
interface MetaFieldDefine {

    /**
     * 文档的创建方式
     */
    @IntDef(-1, 0, 1)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DocCreateType {
        companion object {
            const val UNKNOWN = -1
            const val CREATE_BY_SELF = 0
            val CREATE_BY_TEMPLATE = 1
        }
    }

    /**
     * 文件夹类型，0 普通文件夹
     */
    @IntDef(0, 1)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FolderType {
        companion object {
            val DEFAULT = 0
        }
    }
}
