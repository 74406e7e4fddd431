/*
 * Singleton dialog action. On each onClick2 it looks up H5PageJumpService through ServiceLocator
 * and asks it to open page 4.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import com.evtedor.app.contract.H5PageJumpService;

import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog;

public final class ImageInsertJumpListener implements CommonAlertDialog.ActionListener {

    public static final ImageInsertJumpListener instance = new ImageInsertJumpListener();

    private ImageInsertJumpListener() {
    }

    @Override
    public final void onClick2() {
        ServiceLocator.get(H5PageJumpService.class).openH5Page(4);
    }
}
