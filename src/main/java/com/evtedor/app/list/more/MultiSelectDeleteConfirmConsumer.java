/*
 * Takes the fetched Account and shows the batch delete confirmation, titled with the message
 * passed in and worded by the account level. When any selected item is encrypted, the dialog is
 * held behind the password prompt in mode 2. verifyPassword shows it only after the typed password
 * matches.
 */
package com.evtedor.app.list.more;

import android.util.Log;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.list.R;
import com.evtedor.app.util.LogUtil;

import functional.Consumer2;
import app.widgets.CommonAlertDialog;

public final class MultiSelectDeleteConfirmConsumer implements Consumer2 {
	public final MultiSelectMenuCallback controller;
	public final String message;

	// 批量删除二次确认
	@Override
	public void accept(Object result) {
		AccountService.Account account = (AccountService.Account) result;
		StringBuilder builder = new StringBuilder();
		builder.append("account level :");
		builder.append(account.level);
		int code = LogUtil.noErrorCode;
		Log.i("MultiSelectMenuController", builder.toString());
		CommonAlertDialog.Builder builder1 = new CommonAlertDialog.Builder(controller.controller.activity);
		builder1.setTitle(message);
		// For example, level 1 gives just the recycle-bin string, while level 0 gives the
		// Within7Day string, a newline, then the upgrade string.
		String content = account.level > 0 ?
		                 controller.controller.activity.getString(R.string.MubuNative_List_CanRestoreFromRecycleBinAfterDelete) :
		                 controller.controller.activity.getString(R.string.MubuNative_List_CanRestoreFromBinWithin7Day) + "\n" + controller.controller.activity
				                 .getString(R.string.MubuNative_List_UpgradeToAdvanceVersionToKeepRecycleBin);
		builder1.setMessage(content);
		builder1.setLeftText(controller.controller.activity.getString(R.string.MubuNative_List_Cancel));
		builder1.setRightText(controller.controller.activity.getString(R.string.MubuNative_List_Confirm));
		// Cancel (kind 0) clears pending subscriptions, and Confirm (kind 1) runs
		// deleteSelectedItems.
		builder1.setLeftListener(new MultiSelectDialogListener(controller, 0));
		builder1.setRightListener(new MultiSelectDialogListener(controller, 1));
		builder1.setCancelable(true);
		final CommonAlertDialog dlg = builder1.create();
		// hasEncryptedItem iterates selectedItems, so hasSelectedItems must already have filled
		// it.
		if(MultiSelectMenuController.hasEncryptedItem(controller.controller))
			MultiSelectMenuController.showPasswordDialog(controller.controller, 2, dlg);
		else dlg.show();
	}

	public MultiSelectDeleteConfirmConsumer(MultiSelectMenuCallback controller, String message) {
		this.controller = controller;
		this.message = message;
	}
}
