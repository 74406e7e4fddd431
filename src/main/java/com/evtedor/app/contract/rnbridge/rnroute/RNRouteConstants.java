/*
 * Route path strings, split between paths served by JS pages and paths served natively. JS paths
 * form a nested tree, such as /setting, /setting/account and /setting/account/encrypt_setting,
 * while native paths are single flat segments.
 */
package com.evtedor.app.contract.rnbridge.rnroute;

/**
 * Description: 路由常量
 */
public interface RNRouteConstants {

    /**
     * 跳转的路由常量
     */
    interface Location {
        // JS路由
        String JS_LOGIN_PAGE                = "/login";                     // 登录页路由
        String JS_SETTING_PAGE              = "/setting";                   // 设置页路由
        String JS_SHARE_PAGE                = "/document/share";            // 分享页路由
        String JS_UPGRADE_PAGE              = "/setting/upgrade";           // 升级会员路由
        String JS_ACCOUNT_SETTING_PAGE      = "/setting/account";           // 帐号安全路由
        String JS_ENCRYPT_SETTING_PAGE      = "/setting/account/encrypt_setting";   // 加密设置路由
        String JS_GUIDE                     = "/guide";                     // 新手引导
        String JS_OVERSEA_GUIDE             = "/overseas/guide";            // 海外地区的新手引导
        String JS_COMMON_BROWSER            = "/common/browser";            // 内置浏览器页

        // 纯Native路由
        String NATIVE_MAIN_PAGE           = "/mainPage";              // 进入app主页面路由
        /**
         * Distinct from JS_LOGIN_PAGE: the native route is /loginPage and the JS one is /login, so
         * the two strings cannot be swapped.
         */
        String NATIVE_LOGIN_PAGE          = "/loginPage";             // 进入app登录页面路由
        String NATIVE_TUTORIAL_PAGE       = "/tutorialPage";          // 进入app新手引导页面路由
        String NATIVE_DEBUG_PAGE          = "/debugPage";             // 进入app debug页面路由
        String NATIVE_TERMS_OF_SERVICE_PAGE = "/termsOfServicePage";  // 用户服务协议
        String NATIVE_TERMS_OF_PRIVACY_PAGE = "/termsOfPrivacyPage";  // 用户隐私协议
        String NATIVE_PURCHASE_AGREEMENT = "/purchaseAgreement";      // 购买订阅协议
    }
}
