/*
 * Handles a web action that clears the stored account through AccountService. It ignores its
 * argument and returns null instead of a result body.
 */
package com.evtedor.app.facade.web.handler;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.webview.NativeBridge;

public class AccountHandler extends NativeBridge.SyncBridgeHandler<Object> {
    private final AccountService accountService;

    public AccountHandler(AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    @Nullable
    public JsonElement buildResult(Object message) {
        accountService.clearAccount();
        return null;
    }
}
