/*
 * Validates account input: email and phone numbers through Android's Patterns regexes, and
 * passwords through PwdValidateResult codes. Password checks run in a fixed order: emptiness
 * first, then the 6 to 32 character length range, and for two entries, equality last.
 */
package com.evtedor.app.util

import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * Both bounds are inclusive: 6 and 32 characters pass, 5 and 33 do not.
 */
private const val MIN_LEN: Int = 6
private const val MAX_LEN: Int = 32

object ValidateUtil {

    fun isEmail(input: String): Boolean {
        return if (TextUtils.isEmpty(input)) {
            false
        } else Patterns.EMAIL_ADDRESS.matcher(input).matches()

    }

    fun isNotEmail(input: String): Boolean {
        return !isEmail(input)
    }

    fun isPhone(input: String): Boolean {
        // The length must be exactly 11 before the pattern runs, so "1234567890" with 10
        // characters is rejected without matching.
        if (TextUtils.isEmpty(input) || input.length != 11) {
            return false
        }
        return Patterns.PHONE.matcher(input).matches()
    }

    fun isNotPhone(input: String): Boolean {
        return !isPhone(input)
    }

    @PwdValidateResult
    fun checkPwdFormat(input: String): Int {
        val len = input.length
        if (TextUtils.isEmpty(input)) {
            return PwdValidateResult.EMPTY
        }
        // For example, "abcde" has length 5 and gives LENGTH_ERROR, while "abcdef" gives SUCCESS.
        return if (len > MAX_LEN || len < MIN_LEN) {
            PwdValidateResult.LENGTH_ERROR
        } else {
            PwdValidateResult.SUCCESS
        }
    }

    @PwdValidateResult
    fun checkTwoPwdFormat(pwd: String, pwd2: String): Int {
        val len = pwd.length
        val len2 = pwd2.length
        // Because of this order, two passwords that differ and are also too short report
        // LENGTH_ERROR, not INCONSISTENT. If either password is empty, EMPTY is returned first.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
            return PwdValidateResult.EMPTY
        }
        return if (len < MIN_LEN || len2 < MIN_LEN || len > MAX_LEN || len2 > MAX_LEN) {
            PwdValidateResult.LENGTH_ERROR
        } else {
            if (!TextUtils.equals(pwd, pwd2)) PwdValidateResult.INCONSISTENT else PwdValidateResult.SUCCESS
        }
    }

    /**
     * IntDef lets lint limit annotated return values to these four codes.
     */
    @IntDef(
        PwdValidateResult.SUCCESS,
        PwdValidateResult.EMPTY,
        PwdValidateResult.LENGTH_ERROR,
        PwdValidateResult.INCONSISTENT
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PwdValidateResult {
        companion object {
            const val SUCCESS = 0 //验证通过
            const val EMPTY = 1 //空
            const val LENGTH_ERROR = 2 //长度错误
            const val INCONSISTENT = 3 //两次输入不一致
        }
    }
}
