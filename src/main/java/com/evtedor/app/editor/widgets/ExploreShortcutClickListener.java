/*
 * Shared stateless click listener that builds a client-redirect URL on the H5 host, carrying the
 * current account token and a next path of /explore. It hands that URL to
 * H5PageJumpService.setPageUrl, then reports an enter_explore_center action.
 */
package com.evtedor.app.editor.widgets;

import android.view.View;


import app.analytics2.TraceReporter;
import app.locator.ServiceLocator;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.H5PageJumpService;

public final class ExploreShortcutClickListener implements View.OnClickListener {

    public static final ExploreShortcutClickListener INSTANCE = new ExploreShortcutClickListener();

    private ExploreShortcutClickListener() {
    }

    @Override
    public final void onClick(View view) {
        AccountService.Account account = ServiceLocator.get(AccountService.class).getAccount();
        H5PageJumpService h5PageJumpService = ServiceLocator.get(H5PageJumpService.class);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(h5PageJumpService.getH5Host()).append("/client_redirect/new?token=");
        // With no account, the null is appended as the text null, so the URL is still built and
        // carries token=null.
        stringBuilder.append(account != null ? account.token : null);
        stringBuilder.append("&next=/explore");
        h5PageJumpService.setPageUrl(stringBuilder.toString());
        TraceReporter.instance.reportAction("doc_create_shortcut_action", "enter_explore_center");
    }
}
