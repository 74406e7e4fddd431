package com.evtedor.app.editor.plugin.titlebar;

import com.evtedor.app.contract.AccountService;

/**
 * Builds a per-user key, so an account with id 42 maps to "CLICK_MIND_MAP_42".
 */
public final class MindMapClickKeyFunction implements dj.g_2 {

    public static final MindMapClickKeyFunction INSTANCE = new MindMapClickKeyFunction();

    private MindMapClickKeyFunction() {
    }

    @Override
    public final Object apply(Object value) {
        AccountService.Account userInfo = (AccountService.Account) value;
        return "CLICK_MIND_MAP_" + userInfo.id;
    }
}
