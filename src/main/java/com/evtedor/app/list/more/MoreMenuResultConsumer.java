/*
 * Consumer that routes each operation result to one MoreMenuController.Companion handler, chosen
 * by the kind fixed at construction. The handlers cover move, copy, share, restore, encrypt and
 * delete results and errors. Cases 0 to 14 each name a handler, and any other kind goes to
 * onRestoreError.
 */
package com.evtedor.app.list.more;

import com.evtedor.app.facade.net.NetBooleanResponse;

import functional.Consumer2;
import com.evtedor.app.contract.docmeta.MetaOpResult;

public final class MoreMenuResultConsumer implements Consumer2 {
	public final int                kind;
	public final MoreMenuController controller;

	// 更多菜单各类操作结果回调
	@Override
	public void accept(Object result) {
		// Kinds 0, 5, 8, 10 and 12 expect a Boolean, 3 a NetBooleanResponse, 14 a MetaOpResult,
		// and all others a Throwable; a mismatch throws ClassCastException.
		switch(kind) {
		case 0:
			MoreMenuController.Companion.onMoveResult(controller, (Boolean) result);
			break;
		case 1:
			MoreMenuController.Companion.onCopyFailed(controller, (Throwable) result);
			break;
		case 2:
			MoreMenuController.Companion.onShareFailedSilently(controller, (Throwable) result);
			break;
		case 3:
			MoreMenuController.Companion.onShareResponse(controller, (NetBooleanResponse) result);
			break;
		case 4:
			MoreMenuController.Companion.onShareFailed(controller, (Throwable) result);
			break;
		case 5:
			MoreMenuController.Companion.onRestoreResult(controller, (Boolean) result);
			break;
		case 6:
			MoreMenuController.Companion.onRestoreFailed(controller, (Throwable) result);
			break;
		case 7:
			MoreMenuController.Companion.onUnexpectedError(controller, (Throwable) result);
			break;
		case 8:
			MoreMenuController.Companion.onEncryptResult(controller, (Boolean) result);
			break;
		case 9:
			MoreMenuController.Companion.onMoveError(controller, (Throwable) result);
			break;
		case 10:
			MoreMenuController.Companion.onCopyResult(controller, (Boolean) result);
			break;
		case 11:
			MoreMenuController.Companion.onCopyError(controller, (Throwable) result);
			break;
		case 12:
			MoreMenuController.Companion.onDeleteResult(controller, (Boolean) result);
			break;
		case 13:
			MoreMenuController.Companion.onDeleteError(controller, (Throwable) result);
			break;
		case 14:
			MoreMenuController.Companion.onShareSuccess(controller, (MetaOpResult) result);
			break;
		default:
			// Negative kinds and kinds above 14 land here as well.
			MoreMenuController.Companion.onRestoreError(controller, (Throwable) result);
		}
	}

	public MoreMenuResultConsumer(MoreMenuController controller, int kind) {
		this.kind = kind;
		// The switch has only a default branch, so controller is assigned for every kind.
		switch(kind) {
		default:
			this.controller = controller;
			break;
		}
	}
}
