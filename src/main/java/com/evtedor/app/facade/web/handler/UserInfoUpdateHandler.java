/*
 * Bridge handler that, on any message from the web page, asks the injected account service to sync
 * the user's info and returns no JSON reply.
 */
package com.evtedor.app.facade.web.handler;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.webview.INativeBridge;

/**
 *  更新用户信息接口
 */
public class UserInfoUpdateHandler extends INativeBridge.AbsWebJSMessageHandler<Object> {

    private final AccountService mAccountService;

    public UserInfoUpdateHandler(AccountService accountService) {
        mAccountService = accountService;
    }

    @Override
    public JsonObject handleMessage(Object pO) {
        // The payload is ignored, so every call triggers the same sync whatever the page sends.
        mAccountService.syncUserInfo();
        return null;
    }

}
