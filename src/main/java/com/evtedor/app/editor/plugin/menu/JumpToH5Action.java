/*
 * Stateless dialog action that, on onClick2, looks up the H5 page jump service at click time and
 * opens page code 4.
 */
package com.evtedor.app.editor.plugin.menu;

import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog;

import com.evtedor.app.contract.H5PageJumpService;

public final class JumpToH5Action implements CommonAlertDialog.ActionListener {
    public static final JumpToH5Action INSTANCE = new JumpToH5Action();

    private JumpToH5Action() {
    }

    @Override
    public final void onClick2() {
        ServiceLocator.get(H5PageJumpService.class).openH5Page(4);
    }
}
