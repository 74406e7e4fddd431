/*
 * Singleton dialog action. When onClick2 fires, it looks up H5PageJumpService through
 * ServiceLocator and asks it to open a fixed help document page.
 */
package com.evtedor.app.editor.webview.handler;

import com.evtedor.app.contract.H5PageJumpService;

import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog;

public final class OpenHelpDocAction implements CommonAlertDialog.ActionListener {
    public static final OpenHelpDocAction INSTANCE = new OpenHelpDocAction();

    @Override
    public final void onClick2() {
        ServiceLocator.get(H5PageJumpService.class).setPageUrl("https://docs.example/docx/help-document");
    }

    private OpenHelpDocAction() {}
}
