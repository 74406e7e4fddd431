/*
 * Text callback that dispatches by kind: 0 calls onCancelled and 1 calls updateTitle on a
 * MoreMenuController. The multi-select constructor sets kind 2, which disposes that controller's
 * requests. Kind and target type must match, or the cast fails.
 */
package com.evtedor.app.list.more;

import app.widgets.EnterNameDialog;

public final class PasswordInputCallback implements EnterNameDialog.NameCallback {
	public final Object target;
	public final int    kind;

	public PasswordInputCallback(MoreMenuController target, int kind) {this.kind = kind; this.target = target; }

	public PasswordInputCallback(MultiSelectMenuController target) {
		kind = 2;
		this.target = target;
	}

	// 按类型分发输入框回调
	@Override
	public void onConfirm(String text) {
		switch(kind) {
		case 0: MoreMenuController.Companion.onCancelled((MoreMenuController) target, text); break;
		case 1: MoreMenuController.Companion.updateTitle((MoreMenuController) target, text); break;
		default: MultiSelectMenuController.disposeRequests((MultiSelectMenuController) target, text);
		}
	}
}
