/*
 * Singleton dialog action with the same behaviour as OpenHelpDocAction: onClick2 fetches
 * H5PageJumpService from ServiceLocator and opens the fixed help document page.
 */
package com.evtedor.app.editor.webview.handler;

import com.evtedor.app.contract.H5PageJumpService;

import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog;

public final class OpenHelpDocAltAction implements CommonAlertDialog.ActionListener {
    public static final OpenHelpDocAltAction INSTANCE = new OpenHelpDocAltAction();

    @Override
    public final void onClick2() {
        ServiceLocator.get(H5PageJumpService.class).setPageUrl("https://docs.example/docx/help-document");
    }

    private OpenHelpDocAltAction() {}
}
