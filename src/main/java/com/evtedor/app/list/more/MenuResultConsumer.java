/*
 * Consumer whose fixed kind decides how a more-menu result is handled. Accounts drive the delete
 * confirmation (kind 0) or the encryption toggle (kind 3), and a Boolean decides opening in a new
 * tab (kind 2). Errors (kind 1 and any other value) are logged and cancel the controller's pending
 * subscriptions. It reaches the MoreMenuController through the wrapped ImportFileMenuCallback.
 */
package com.evtedor.app.list.more;

import android.text.TextUtils;
import android.util.Log;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.list.R;
import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;
import app.widgets.CommonAlertDialog;

public final class MenuResultConsumer implements Consumer<Object> {
	public final ImportFileMenuCallback controller;
	public final int                    kind;

	// 更多菜单中账号信息及操作结果的回调
	@Override
	public void accept(Object result) {
		// Each kind expects its own result type, and a mismatched value throws ClassCastException
		// at the cast.
		switch(kind) {
		case 0:
			accountRecived((AccountService.Account) result);
			break;
		case 1:
			Throwable throwable0 = (Throwable) result;
			int code = LogUtil.noErrorCode;
			Log.e("", "MoreMenuController", throwable0);
			// Clearing disposables cancels every subscription still pending on the controller,
			// which ends the flow.
			controller.controller.disposables.clear();
			break;
		case 2:
			openItemIfTrue((Boolean) result);
			break;
		case 3:
			accountReceivedEncryption((AccountService.Account) result);
			break;
		default:
			throwable0 = (Throwable) result;
			code = LogUtil.noErrorCode;
			Log.e("", "MoreMenuController", throwable0);
			controller.controller.disposables.clear();
		}
	}

	public MenuResultConsumer(ImportFileMenuCallback controller, int kind) {this.kind = kind; this.controller = controller; }

	/**
	 * Builds the delete confirmation for the controller's item: the title depends on isFolder and
	 * the message depends on the account level.
	 */
	private void accountRecived(AccountService.Account account) {
		StringBuilder builder = new StringBuilder();
		builder.append("account level :");
		builder.append(account.level);
		int code = LogUtil.noErrorCode;
		Log.i("MoreMenuController", builder.toString());
		CommonAlertDialog.Builder builder1 = new CommonAlertDialog.Builder(controller.controller.activity);
		builder1.setTitle(controller.controller.isFolder ? controller.controller.activity.getString(R.string.MubuNative_List_ConfirmDeleteThisFolder) :
		                  controller.controller.activity.getString(R.string.MubuNative_List_ConfirmDeleteThisDoc));
		// A level above 0 gets the recycle-bin string; a level of 0 or below gets the Within7Day
		// string and the upgrade string, joined by a newline.
		String content = account.level > 0 ?
		                 controller.controller.activity.getString(R.string.MubuNative_List_CanRestoreFromRecycleBinAfterDelete) :
		                 controller.controller.activity.getString(R.string.MubuNative_List_CanRestoreFromBinWithin7Day) + "\n" + controller.controller.activity
				                 .getString(R.string.MubuNative_List_UpgradeToAdvanceVersionToKeepRecycleBin);
		builder1.setMessage(content);
		builder1.setLeftText(controller.controller.activity.getString(R.string.MubuNative_List_Cancel));
		builder1.setRightText(controller.controller.activity.getString(R.string.MubuNative_List_Confirm));
		builder1.setMessageGravity(17);
		// Cancel (kind 1) clears pending subscriptions, and Confirm (kind 2) deletes the item.
		builder1.setLeftListener(new MenuDialogListener(controller, 1));
		builder1.setRightListener(new MenuDialogListener(controller, 2));
		builder1.setCancelable(true);
		CommonAlertDialog dlg = builder1.create();
		// An encrypted item gets the password dialog with mode 7 and the built dialog, instead of
		// the dialog being shown directly.
		if(controller.controller.itemBean.getEncryptedBoolean()) controller.controller.showPasswordDialog(7, dlg);
		else dlg.show();
	}

	/**
	 * Unboxing means a null result throws NullPointerException; false does nothing.
	 */
	private void openItemIfTrue(Boolean aBoolean) {if(aBoolean) MoreMenuController.Companion.openInNewTab(controller.controller, controller.controller.itemBean); }

	private void accountReceivedEncryption(AccountService.Account account) {
		// A null or empty encryptPassword shows a prompt whose right button (kind 3) calls
		// openModifyPassword; otherwise encryption is turned on.
		if(TextUtils.isEmpty(account.encryptPassword)) {
			CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(controller.controller.activity);
			builder.setTitle(controller.controller.activity.getString(R.string.MubuNative_List_PleaseSetPwdFirst));
			builder.setMessage(controller.controller.activity.getString(R.string.MubuNative_List_EncryptedFileFeature));
			builder.setLeftText(controller.controller.activity.getString(R.string.MubuNative_List_Cancel));
			builder.setRightText(controller.controller.activity.getString(R.string.MubuNative_List_SettingNow));
			builder.setRightListener(new MenuDialogListener(controller, 3));
			builder.create().show();
		} else controller.controller.updateEncryption(true);
	}
}
