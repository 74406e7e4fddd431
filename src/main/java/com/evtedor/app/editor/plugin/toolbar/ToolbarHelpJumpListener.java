/*
 * Dialog action, held as one shared instance, that opens H5 page 4 through the H5PageJumpService
 * found by ServiceLocator.
 */
package com.evtedor.app.editor.plugin.toolbar;

import com.evtedor.app.contract.H5PageJumpService;

import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog.ActionListener;

public final class ToolbarHelpJumpListener implements ActionListener {

    public final static ToolbarHelpJumpListener INSTANCE = new ToolbarHelpJumpListener();

    private ToolbarHelpJumpListener() {
    }

    @Override
    public final void onClick2() {
        ServiceLocator.get(H5PageJumpService.class).openH5Page(4);
    }
}
