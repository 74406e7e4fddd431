/*
 * Logs a failed backup deletion at error level, with its stack trace, under the MoreMenuController
 * tag; INSTANCE is the only instance.
 */
package com.evtedor.app.list.more;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class DeleteBackupErrorConsumer implements Consumer2 {
	public static final    DeleteBackupErrorConsumer INSTANCE = new DeleteBackupErrorConsumer();

	// 备份删除失败处理
	@Override
	public void accept(Object deleteError) {
		// A value that is not a Throwable throws ClassCastException here.
		Throwable error = (Throwable) deleteError;
		int code = LogUtil.noErrorCode;
		Log.e("MoreMenuController", "deleteDocumentBackup err", error);
	}

	private DeleteBackupErrorConsumer() {
	}
}
