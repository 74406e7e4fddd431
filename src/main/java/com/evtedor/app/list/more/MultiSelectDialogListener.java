/*
 * Button listener for the batch delete confirmation: kind 0 cancels all pending subscriptions on
 * the controller, and any other kind deletes the selected items.
 */
package com.evtedor.app.list.more;

import app.widgets.CommonAlertDialog;

public final class MultiSelectDialogListener implements CommonAlertDialog.ActionListener {
	public final MultiSelectMenuCallback controller;
	public final int                     kind;

	// 二次确认对话框点击
	@Override
	public void onClick2() {
		if(kind == 0) controller.controller.disposables.clear();
		else MultiSelectMenuController.deleteSelectedItems(controller.controller);
	}

	public MultiSelectDialogListener(MultiSelectMenuCallback controller, int kind) {this.kind = kind; this.controller = controller; }
}
