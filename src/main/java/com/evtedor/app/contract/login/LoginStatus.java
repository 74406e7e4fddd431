/*
 * Int constants for the user's login path, from UNKNOWN (-1) through SIGN_UP (4); IntDef with
 * SOURCE retention lets lint reject other ints at call sites, while at runtime they are plain
 * ints.
 */
package com.evtedor.app.contract.login;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户登录状态
 */
@IntDef({
        LoginStatus.UNKNOWN,
        LoginStatus.LANDING_ANONYMOUS_LOGIN,
        LoginStatus.LANDING_LOGIN_OR_SIGN_UP,
        LoginStatus.LOGIN_OR_SIGN_UP,
        LoginStatus.LOGIN,
        LoginStatus.SIGN_UP,
})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginStatus {
    // 未知
    int UNKNOWN = -1;
    // landing页匿名登陆
    int LANDING_ANONYMOUS_LOGIN = 0;
    // landing页进行有账号登陆
    int LANDING_LOGIN_OR_SIGN_UP = 1;
    // 召回页进行登录或注册
    int LOGIN_OR_SIGN_UP = 2;
    // 召回页进行登录
    int LOGIN = 3;
    // 召回页进行注册
    int SIGN_UP = 4;
}
