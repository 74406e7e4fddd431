/*
 * One questionnaire question: its tag, description, options and multi-choice flag.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * 用户问卷详情
 */
@Keep
class UserTag {
    var tag: String = ""
    var tagValList: ArrayList<UserTagVal>? = null
    var desc: String = ""
    var mulChoice = false
}
