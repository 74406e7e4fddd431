/*
 * Runs batch actions on the items selected in a list: delete, opening the folder selector, and
 * folder cover changes. hasSelectedItems snapshots the LiveData value into selectedItems, and the
 * later steps read that snapshot, so it must run first. For encrypted selections, a password
 * prompt's confirm fetches the account and passes it with the typed text to PasswordCheckConsumer.
 * verifyPassword then shows the held dialog or opens the selector. Every Rx subscription goes into
 * disposables, and cancel or error paths clear it.
 */
package com.evtedor.app.list.more;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.list.R;
import com.evtedor.app.list.beans.DocumentBean;
import com.evtedor.app.list.beans.FolderBean;
import com.evtedor.app.util.LogUtil;

import com.evtedor.app.contract.docmeta.MetaOpResult;
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo;
import com.evtedor.app.list.foldercover.FolderCoverFragment;
import app.list4.FolderSelectorIntent;
import app.locator.ServiceLocator;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.widgets.CommonAlertDialog;
import app.widgets.CustomToast;
import app.widgets.EnterNameDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多选菜单控制器
 * 
 * 负责处理多选列表的批量操作，包括：
 * - 批量删除、文件夹选择、封面设置
 * - 操作结果处理
 * - 密码验证
 */
class MultiSelectMenuController {
	/**
	 * Used for strings, toasts, dialogs and launching the folder selector; consumers in this
	 * package read it directly.
	 */
	FragmentActivity                   activity;
	private MultiSelectMenu                   menu;
	/**
	 * Holds the current selection and is read only in hasSelectedItems.
	 */
	private androidx.lifecycle.MutableLiveData<List<BaseListItemBean>> listLiveData;
	private ListService listService;
	private AccountService accountService;
	private InfoProvideService       infoProvideService;
	StatisticsService loader;
	private DocMetaService           docMetaService;
	/**
	 * Every subscription made here is added, so clear() cancels all pending account fetches and
	 * deletions at once.
	 */
	io.reactivex.disposables.CompositeDisposable disposables;
	/**
	 * Snapshot set by hasSelectedItems and null before that call; deleteSelectedItems,
	 * showFolderCover, hasEncryptedItem and openFolderPicker all iterate it.
	 */
	List<BaseListItemBean> selectedItems;

	MultiSelectMenuController(
			FragmentActivity activity,
			androidx.lifecycle.MutableLiveData<List<BaseListItemBean>> listLiveData,
			MultiSelectMenu menu
	                         ) {
		this.activity = activity;
		this.listLiveData = listLiveData;
		this.menu = menu;
		listService = ServiceLocator.get(ListService.class);
		accountService = ServiceLocator.get(AccountService.class);
		infoProvideService = ServiceLocator.get(InfoProvideService.class);
		loader = ServiceLocator.get(StatisticsService.class);
		docMetaService = ServiceLocator.get(DocMetaService.class);
		disposables = new io.reactivex.disposables.CompositeDisposable();
		menu.setListener(new MultiSelectMenuCallback(this));
	}

	// 获取账号后校验密码
	public static void verifyPasswordThenRun(
			MultiSelectMenuController controller, int mode, CommonAlertDialog dlg, String password
	) {
		// observeOn the main thread so that the success and error consumers can show dialogs and
		// toasts.
		Single<AccountService.Account> single = controller.accountService.fetchAccount().observeOn(AndroidSchedulers.mainThread());
		// Success passes the account to PasswordCheckConsumer with the typed password, mode and
		// held dialog; failure goes to MultiSelectResultConsumer kind 0, which logs and clears.
		io.reactivex.disposables.Disposable subscribe = single.subscribe(new PasswordCheckConsumer(controller, password, mode, dlg)::accept,
		                                                  new MultiSelectResultConsumer(
				                                                  controller, 0)::accept);
		controller.disposables.add(subscribe);
	}

	// 删除成功
	public static void onDeleteSuccess(MultiSelectMenuController controller, MetaOpResult b2) {
		// Type 2 is the deletion case in onMetaOpResult, which shows the undo toast with this
		// result.
		controller.onMetaOpResult(2, true, b2);
	}

	// 取消密码输入，释放请求
	public static void disposeRequests(MultiSelectMenuController controller, String text) {
		// The typed text is ignored; cancelling the password prompt just drops every pending
		// subscription.
		controller.disposables.clear();
	}

	// 获取账号失败处理
	public static void onDeleteError(MultiSelectMenuController controller, Throwable throwable) {
		Throwable throwable1 = throwable;
		int code = LogUtil.noErrorCode;
		Log.e("", "MultiSelectMenuController", throwable1);
		// Clearing here stops any other pending requests once the account fetch has failed.
		controller.disposables.clear();
	}

	// 密码校验
	public static void verifyPassword(
			MultiSelectMenuController controller, String password, int mode, CommonAlertDialog dialog,
			AccountService.Account account
	) {
		String encryptPassword = account.encryptPassword;
		// On a match, mode 2 shows the held confirmation and mode 1 opens the folder selector,
		// while other modes do nothing. A mismatch only shows a failure toast and leaves the held
		// dialog unshown.
		if(TextUtils.equals(encryptPassword, password)) {
			if(mode == 2) dialog.show();
			else if(mode == 1) controller.openFolderPicker();
		} else CustomToast.showFailed(controller.activity, controller.activity.getString(R.string.MubuNative_List_PwdIncorrect));
	}

	// 删除失败处理
	public static void onResolveDeleteError(MultiSelectMenuController controller, Throwable error) {
		Throwable throwable = error;
		int code = LogUtil.noErrorCode;
		Log.e("MultiSelectMenuController", "resolveDelete error", throwable);
		// No result exists on failure, and the failure branch of onMetaOpResult never reads it.
		controller.onMetaOpResult(2, false, null);
	}

	// 校验是否有选中条目
	static boolean hasSelectedItems(MultiSelectMenuController controller) {
		androidx.lifecycle.MutableLiveData<List<BaseListItemBean>> liveData = controller.listLiveData;
		// Reading the value here means later selection changes are seen only when this runs again.
		controller.selectedItems = liveData.getValue();
		boolean b;
		// A null or empty selection returns false after a toast asking the user to select files.
		if(controller.selectedItems == null || controller.selectedItems.size() == 0) {
			b = false;
			CustomToast.showPlain(controller.activity, controller.activity.getString(R.string.MubuNative_List_PleaseSelectFiles));
		} else b = true;
		return b;
	}

	// 执行批量删除
	static void deleteSelectedItems(MultiSelectMenuController controller) {
			List<DeleteOrRestoreOpInfo> items = new ArrayList<>();
		for(BaseListItemBean item: controller.selectedItems) {
			String id = item.getId();
			// Anything that is not a FolderBean is sent as a document; openFolderPicker instead
			// tests for DocumentBean.
			String type = (item instanceof FolderBean) ? "folder" : "document";
			items.add(new DeleteOrRestoreOpInfo(type, id));
		}
		// One request carries every selected item; success maps to kind 1 (onDeleteSuccess) and
		// failure to kind 2 (onResolveDeleteError).
		io.reactivex.disposables.Disposable subscribe = controller.docMetaService.deleteDoc(items)
				.subscribe(new MultiSelectResultConsumer(controller, 1)::accept,
				   new MultiSelectResultConsumer(
						   controller, 2)::accept);
		controller.disposables.add(subscribe);
	}

	// 获取账号信息
	static Single<AccountService.Account> fetchAccount(MultiSelectMenuController controller) {return controller.accountService.fetchAccount().observeOn(AndroidSchedulers.mainThread()); }

	// 显示封面选择fragment
	static void showFolderCover(MultiSelectMenuController controller) {
			HashMap<String, String> folders = new HashMap<>();
		for(BaseListItemBean item: controller.selectedItems) {
			// Every selected item is cast to FolderBean, so the selection must hold only folders;
			// for example, id "f1" with background id 3 maps to "3".
			folders.put(item.getId(),String.valueOf(((FolderBean) item).getBgImgId()));
		}
		FolderCoverFragment coverFragment = FolderCoverFragment.Companion.newInstance(folders, true);
		coverFragment.show(controller.activity.getSupportFragmentManager(), "FolderCoverFragment");
	}

	// 检查是否有加密项
	static boolean hasEncryptedItem(MultiSelectMenuController controller) {
		// Stops at the first encrypted item; an empty selection returns false.
		for(BaseListItemBean item: controller.selectedItems) {
			if(item.getEncryptedBoolean()) return true;
		}
		return false;
	}

	// 显示批量操作时的密码输入框（取消/确认）
	static void showPasswordDialog(
			MultiSelectMenuController controller, int mode, CommonAlertDialog dialog
	) {
			EnterNameDialog.Builder dialogBuilder = new EnterNameDialog.Builder(controller.activity);
		dialogBuilder.setTitle(controller.activity.getString(R.string.MubuNative_List_PleaseCheckPwd));
		dialogBuilder.setHint(controller.activity.getString(R.string.MubuNative_List_PleaseEnterPwd));
		dialogBuilder.setPasswordMode();
		// Cancel goes to PasswordInputCallback kind 2, which clears pending subscriptions.
		dialogBuilder.setCancelButton(controller.activity.getString(R.string.MubuNative_List_Cancel),
		                              new PasswordInputCallback(controller));
		// Confirm carries the mode and held dialog to verifyPasswordThenRun together with the
		// typed text.
		dialogBuilder.setConfirmButton(controller.activity.getString(R.string.MubuNative_List_Confirm),
		                               new PasswordConfirmCallback(controller, mode, dialog));
		dialogBuilder.setGravity(Gravity.CENTER);
		// Touches outside do not dismiss the prompt, so only its two buttons end it.
		dialogBuilder.setCanceledOnTouchOutside(false);
		dialogBuilder.create();
	}

	// 批量操作结果回调（删除成功后更新，失败提示）
	private void onMetaOpResult(int type, final boolean isSuccess, MetaOpResult policyBase) {
		StringBuilder sb = new StringBuilder();
		sb.append("doMetaOpResult isSuccess = ");
		sb.append(isSuccess);
		int code = LogUtil.noErrorCode;
		Log.i("MultiSelectMenuController", sb.toString());
		// Success with a type other than 2 is only logged; any failure shows the generic
		// unknown-error toast.
		if(isSuccess) {
			if(type == 2) listService.showUndoOperationToast(policyBase, activity.getString(R.string.MubuNative_List_DeleteSuccessfully));
        } else CustomToast.showFailed(activity, activity.getText(R.string.MubuNative_Exception_UnknownError));
    }

	// 打开文件夹选择器
    final void openFolderPicker() {
		HashMap<String, String> selected = new HashMap<String, String>();
        // Maps each id to "document" for a DocumentBean and to "folder" for anything else.
        for (BaseListItemBean item: selectedItems) selected.put(item.getId(), (item instanceof DocumentBean) ? "document" : "folder");
        Intent intent = FolderSelectorIntent.createIntent(activity, selected, "0", "",
                                                          true);
        // The selector's answer comes back under request code 4369.
        activity.startActivityForResult(intent, 4369);
    }

}
