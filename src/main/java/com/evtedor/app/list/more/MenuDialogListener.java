/*
 * Dialog button listener whose fixed kind picks the action on the wrapped MoreMenuController: 0
 * fetches trash state, 1 clears pending subscriptions, 2 deletes the item, and any other value
 * calls openModifyPassword.
 */
package com.evtedor.app.list.more;

import app.widgets.CommonAlertDialog;

public final class MenuDialogListener implements CommonAlertDialog.ActionListener {
	public final ImportFileMenuCallback controller;
	public final int                    kind;

	// 对话框按钮点击回调
	@Override
	public void onClick2() {
		switch(kind) {
		case 0: MoreMenuController.Companion.fetchTrashState(controller.controller); break;
		case 1: controller.controller.disposables.clear(); break;
		case 2: MoreMenuController.Companion.deleteItem(controller.controller); break;
		default: MoreMenuController.Companion.openModifyPassword(controller.controller);
		}
	}

	public MenuDialogListener(ImportFileMenuCallback controller, int kind) {this.kind = kind; this.controller = controller; }
}
