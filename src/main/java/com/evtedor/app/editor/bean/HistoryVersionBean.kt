/*
 * Describes one history snapshot, nests minor versions of the same type, and derives display text
 * from its ops and members lists.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HistoryVersionBean(
    val snapshotId: Int,
    val beginTime: Long,
    val endTime: Long,
    val createTime: Long,
    val ops: MutableList<String>,
    val members: MutableList<String>,
    val minorVersions: MutableList<HistoryVersionBean>
) : Serializable {

    val opString: String
        get() = if (ops.isEmpty()) {
            ""
        } else {
            // Ops without an opsMap entry are dropped and repeats collapse, so
            // ["update","update","foo"] yields one entry.
            val opList = ops.mapNotNull { opsMap[it] }.distinct()
            if (opList.isEmpty()) {
                ""
            } else {
                // A single label is returned as is, while several are joined without a separator
                // after a fixed prefix.
                if (opList.size == 1) {
                    when (val op = opList[0]) {
                        "" -> ""
                        else -> "$op"
                    }
                } else {
                    "\u6709${opList.joinToString("")}"
                }
            }
        }

    val users: String
        get() = if (members.isEmpty()) "" else {
            // Names are concatenated with no separator between them.
            members.joinToString("")
        }

    companion object {
        private val opsMap = mapOf(
            Pair("create", ""),
            Pair("update", ""),
            Pair("delete", ""),
            Pair("structureChanged", ""),
            Pair("settingChanged", ""),
            Pair("recover", "")
        )
    }
}
