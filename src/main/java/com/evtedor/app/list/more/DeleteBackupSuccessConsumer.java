/*
 * Logs at info level that a backup deletion succeeded and ignores the value it receives; the
 * private constructor keeps INSTANCE as the only instance.
 */
package com.evtedor.app.list.more;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class DeleteBackupSuccessConsumer implements Consumer2 {
	public static final    DeleteBackupSuccessConsumer INSTANCE = new DeleteBackupSuccessConsumer();

	// 备份删除成功回调
	@Override
	public void accept(Object deleteSuccess) {
		int code = LogUtil.noErrorCode;
		Log.i("MoreMenuController", "deleteDocumentBackup success");
	}

	private DeleteBackupSuccessConsumer() {
	}
}
