/*
 * Routes multi-select results by kind to MultiSelectMenuController: 0 to onDeleteError, 1 to
 * onDeleteSuccess and 2 to onResolveDeleteError. The callback constructor sets kind 3, whose
 * branch logs the error and clears the callback controller's subscriptions. controller is an
 * Object because it holds either type.
 */
package com.evtedor.app.list.more;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;
import com.evtedor.app.contract.docmeta.MetaOpResult;

public final class MultiSelectResultConsumer implements Consumer2 {
	public final Object controller;
	public final int    kind;

	// 批量操作结果回调
	@Override
	public void accept(Object result) {
		switch(kind) {
		case 0:
			MultiSelectMenuController.onDeleteError((MultiSelectMenuController) controller, (Throwable) result);
			break;
		case 1: MultiSelectMenuController.onDeleteSuccess((MultiSelectMenuController) controller, (MetaOpResult) result);
			break;
		case 2:
			MultiSelectMenuController.onResolveDeleteError((MultiSelectMenuController) controller, (Throwable) result);
			break;
		default:
			// This branch expects the MultiSelectMenuCallback stored by the second constructor.
			MultiSelectMenuCallback multiSelectMenuCallback = (MultiSelectMenuCallback) controller;
			Throwable throwable0 = (Throwable) result;
			int code = LogUtil.noErrorCode;
			Log.e("", "MultiSelectMenuController", throwable0);
			multiSelectMenuCallback.controller.disposables.clear();

		}
	}

	public MultiSelectResultConsumer(
			MultiSelectMenuController controller, int kind
	) {this.kind = kind;
		this.controller = controller;
	}

	public MultiSelectResultConsumer(MultiSelectMenuCallback controller) {
		kind = 3;
		this.controller = controller;
	}

}
