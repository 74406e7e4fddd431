/*
 * Maps an account to a per-user key by prefixing its id, so an account with id 42 yields
 * CLICK_MIND_MAP_42. The single INSTANCE is stateless.
 */
package com.evtedor.app.editor.plugin.titlebar;

import io.reactivex.functions.Function;
import com.evtedor.app.contract.AccountService;

public final class MindMapClickKeyFunction implements Function<AccountService.Account, String> {

    public static final MindMapClickKeyFunction INSTANCE = new MindMapClickKeyFunction();

    private MindMapClickKeyFunction() {
    }

    @Override
    public final String apply(AccountService.Account userInfo) {
        return "CLICK_MIND_MAP_" + userInfo.id;
    }
}
