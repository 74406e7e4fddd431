package com.evtedor.app.list.more;

import com.evtedor.app.facade.net.NetBooleanResponse;

import functional.Consumer2;
import operation.OperationResult;

public final class MoreMenuResultConsumer implements Consumer2 {
	public final int                kind;
	public final MoreMenuController controller;

	// 更多菜单各类操作结果回调
	@Override
	public void accept(Object result) {
		switch(kind) {
		case 0:
			MoreMenuController.onEncryptResult(controller, (Boolean) result);
			break;
		case 1:
			MoreMenuController.onCopyResult(controller, (Throwable) result);
			break;
		case 2:
			MoreMenuController.onMoveResult(controller, (Throwable) result);
			break;
		case 3:
			MoreMenuController.onCopyFailed(controller, (NetBooleanResponse) result);
			break;
		case 4:
			MoreMenuController.onRestoreResult(controller, (Throwable) result);
			break;
		case 5:
			MoreMenuController.onSyncServerResult(controller, (Boolean) result);
			break;
		case 6:
			MoreMenuController.onRestoreFailed(controller, (Throwable) result);
			break;
		case 7:
			MoreMenuController.onUnexpectedError(controller, (Throwable) result);
			break;
		case 8:
			MoreMenuController.onEncryptError(controller, (Boolean) result);
			break;
		case 9:
			MoreMenuController.onMoveError(controller, (Throwable) result);
			break;
		case 10:
			MoreMenuController.onCopyError(controller, (Boolean) result);
			break;
		case 11:
			MoreMenuController.onDeleteError(controller, (Throwable) result);
			break;
		case 12:
			MoreMenuController.onExtractResult(controller, (Boolean) result);
			break;
		case 13:
			MoreMenuController.onShareFailedSilently(controller, (Throwable) result);
			break;
        case 14:
            MoreMenuController.onShareSuccess(controller,(OperationResult) result);
            break;
		default:
			MoreMenuController.onShareResponse(controller, (Throwable) result);
		}
	}

	public MoreMenuResultConsumer(MoreMenuController controller, int kind) {
		this.kind = kind;
		switch(kind) {
		default:
			this.controller = controller;
			break;
		}
	}
}
