/*
 * RxJava Consumer that logs a failed encryption check at error level, with its stack trace, under
 * the MoreMenuController tag; INSTANCE is its only instance.
 */
package com.evtedor.app.list.more;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class EncryptedCheckErrorConsumer implements Consumer<Object> {
	public static final    EncryptedCheckErrorConsumer INSTANCE = new EncryptedCheckErrorConsumer();

	// 加密检查失败处理
	@Override
	public void accept(Object encryptedCheckError) {
		// Values that are not Throwable throw ClassCastException here.
		Throwable error = (Throwable) encryptedCheckError;
		int code = LogUtil.noErrorCode;
		Log.e("MoreMenuController", "encryptedCheck error: ", error);
	}

	private EncryptedCheckErrorConsumer() {
	}
}
