/*
 * Confirm handler for a password prompt that relays the typed text with the stored mode and held
 * dialog. The constructor used fixes kind: 0 for a MoreMenuController, which goes to
 * checkPasswordThenRun, and 1 for a MultiSelectMenuController, which goes to
 * verifyPasswordThenRun.
 */
package com.evtedor.app.list.more;

import app.widgets.CommonAlertDialog;
import app.widgets.EnterNameDialog;

public final class PasswordConfirmCallback implements EnterNameDialog.NameCallback {
	/**
	 * An Object, so that one field can hold either controller; kind records which cast is valid.
	 */
	public final Object            target;
	public final int               kind;
	public final int               mode;
	public final CommonAlertDialog dialog;

	public PasswordConfirmCallback(MoreMenuController target, int mode, CommonAlertDialog dialog) {this.kind = 0; this.target = target; this.mode = mode; this.dialog = dialog; }

	public PasswordConfirmCallback(MultiSelectMenuController target, int mode, CommonAlertDialog dialog) {
		kind = 1;
		this.target = target;
		this.mode = mode;
		this.dialog = dialog;
	}

	// 密码确认回调
	@Override
	public void onConfirm(String text) {
		switch(kind) {
		case 0: MoreMenuController.Companion.checkPasswordThenRun((MoreMenuController) target, mode, dialog, text); break;
		default:
			MultiSelectMenuController.verifyPasswordThenRun((MultiSelectMenuController) target, mode, dialog, text);
		}
	}
}
