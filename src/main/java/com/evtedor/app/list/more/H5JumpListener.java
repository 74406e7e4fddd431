/*
 * Stateless dialog button listener that, on click, gets H5PageJumpService from ServiceLocator and
 * calls openH5Page with 4.
 */
package com.evtedor.app.list.more;

import com.evtedor.app.contract.H5PageJumpService;

import app.locator.ServiceLocator;
import app.widgets.CommonAlertDialog;

public final class H5JumpListener implements CommonAlertDialog.ActionListener {
	public static final    H5JumpListener INSTANCE = new H5JumpListener();

	// 跳转H5页面
	@Override
	public void onClick2() {
		ServiceLocator.get(H5PageJumpService.class)
				.openH5Page(4);
	}

	private H5JumpListener() {
	}
}
