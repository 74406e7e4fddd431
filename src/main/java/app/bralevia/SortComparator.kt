/*
 * Compares objects in one of two modes, chosen by the constructor that ran. A placeholder string
 * sets up comparison of DocumentData2 titles, and a string comparator sets up comparison of
 * Template names. Only the field for the chosen mode is set. compare casts its arguments, so
 * objects of the other type throw ClassCastException.
 */
package app.bralevia

import android.text.TextUtils
import app.analytics2.CollatorUtils
import com.evtedor.app.contract.template.bean.Template
import document.DocumentData2

/**
 * 自定义 [Comparator]
 */
class SortComparator : Comparator<Any> {
    constructor(namePlaceHolder: String) {
        this.targetNameComparator = namePlaceHolder
        this.mCompareType = COMPARE_TYPE_DOC_FOLDER
    }

    constructor(comparator: Comparator<String>) {
        this.templateComparator = comparator
        this.mCompareType = COMPARE_TYPE_TEMPLATE
    }

    /** 未命名文档/文件夹的名称占位符 */
    private var targetNameComparator: String? = null

    /** 模板名称比较器 */
    private var templateComparator: Comparator<String>? = null

    private var mCompareType: Int = 0

    override fun compare(o1: Any, o2: Any): Int {
        return if (mCompareType == COMPARE_TYPE_DOC_FOLDER) {
            val namePlaceHolder = targetNameComparator
            // The non-null assertion holds because this mode is set only by the constructor that
            // stores the placeholder.
            compareDocInfo(o1 as DocumentData2, o2 as DocumentData2, namePlaceHolder!!)
        } else {
            val comparator = templateComparator!!
            compareTemplate(o1 as Template, o2 as Template, comparator)
        }
    }

    private fun compareDocInfo(d1: DocumentData2, d2: DocumentData2, namePlaceHolder: String): Int {
        val o1 = d1.title ?: ""
        val o2 = d2.title ?: ""
        // A null or empty title is replaced by the placeholder, so "" against "Zed" compares the
        // placeholder with "Zed". All untitled rows therefore compare equal to each other.
        val name1 = if (TextUtils.isEmpty(o1)) namePlaceHolder else o1
        val name2 = if (TextUtils.isEmpty(o2)) namePlaceHolder else o2
        // The comparator is fetched from CollatorUtils again on every comparison.
        return CollatorUtils.getChineseComparator(false).compare(name1, name2)
    }

    private fun compareTemplate(t1: Template, t2: Template, comparator: Comparator<String>): Int {
        return comparator.compare(t1.name, t2.name)
    }

    companion object {
        private const val COMPARE_TYPE_DOC_FOLDER = 0
        private const val COMPARE_TYPE_TEMPLATE = 1
    }
}
