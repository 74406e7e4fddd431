/*
 * Intercept callback for tag taps that adds or removes the free-text input entry in the group's
 * list and then forwards the tapped tag to the adapter's own intercept listener.
 */
package com.evtedor.app.editor.adapter

import com.evtedor.app.editor.bean.UserTagGroup
import com.evtedor.app.editor.bean.UserTagVal

/**
 * 功能描述:标签选中拦截处理
 */
internal class UserTagSelectLambda(private val group: UserTagGroup, private val adapter: UserTagAdapter) : (UserTagVal) -> Unit {

    override fun invoke(select: UserTagVal) {
        if (select.tag != "user_input") {
            // 选中其他选项，需要显示标签输入框
            if (select.tagName == "其他") {
                val inputVal = UserTagVal()
                inputVal.tag = "user_input"
                // Shown code only appends the input entry at the end of the list, so the removal
                // below checks only the last element.
                group.tagList.add(inputVal)
            } else {
                // 取消展开状态
                val last = group.tagList.last()
                if (last.tag == "user_input") {
                    group.tagList.remove(last)
                }
            }
        }
        // Runs for every tapped tag, input entries included, after the list has been adjusted.
        adapter.selectInterceptListener?.invoke(select)
    }
}
