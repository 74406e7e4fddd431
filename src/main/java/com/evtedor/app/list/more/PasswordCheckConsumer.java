/*
 * Turns a password check into a one-argument consumer: the chosen constructor records which
 * controller type it holds, and accept passes the delivered account, with the stored password,
 * mode and dialog, to that type's verifyPassword.
 */
package com.evtedor.app.list.more;

import com.evtedor.app.contract.AccountService;

import functional.Consumer2;
import app.widgets.CommonAlertDialog;

// 获取账号后校验密码
public final class PasswordCheckConsumer implements Consumer2 {
	/**
	 * Set to 0 by the MoreMenuController constructor and 1 by the MultiSelectMenuController one;
	 * accept casts controller according to it.
	 */
	public final int               kind;
	public final Object            controller;
	public final String            password;
	public final int               mode;
	public final CommonAlertDialog dialog;

	public PasswordCheckConsumer(MoreMenuController controller, String password, int mode, CommonAlertDialog dialog) {this.kind = 0; this.controller = controller; this.password = password; this.mode = mode; this.dialog = dialog; }

	public PasswordCheckConsumer(MultiSelectMenuController controller, String password, int mode, CommonAlertDialog dialog) {this.kind = 1; this.controller = controller; this.password = password; this.mode = mode; this.dialog = dialog; }

	@Override
	public void accept(Object account) {
		switch(kind) {
		// The account is cast unchecked, so a value that is not an AccountService.Account throws
		// ClassCastException.
		case 0: MoreMenuController.Companion.verifyPassword((MoreMenuController) controller, password, mode, dialog, (AccountService.Account) account); break;
		default: MultiSelectMenuController.verifyPassword((MultiSelectMenuController) controller, password, mode, dialog, (AccountService.Account) account);
		}
	}
}
