/*
 * Menu listener that holds the MoreMenuController and launches the system picker for any openable
 * file from the controller's activity.
 */
package com.evtedor.app.list.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.util.LogUtil;

class ImportFileMenuCallback implements MoreMenu.MoreListener {
	final MoreMenuController controller;

	ImportFileMenuCallback(MoreMenuController controller) {this.controller = controller; }

	// 文件选择器入口（ACTION_GET_CONTENT）
	public void pickImportFile() {
		FragmentActivity activity = controller.activity;
		// Position 14 gives request code 259 and any other position gives 257, so the two cases
		// return under different codes.
		int reqCode = controller.position == 14 ? 259 : 257;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		PackageManager packageManager = activity.getPackageManager();
		// If no activity handles the intent, nothing happens; a launch that still fails is
		// reported rather than thrown.
		if(intent.resolveActivity(packageManager) != null) try {
			activity.startActivityForResult(intent, reqCode);
		} catch(ActivityNotFoundException e) {
			LogUtil.reportException("pickImportFile ACTION_GET_CONTENT startActivityForResult", e, "");
		}
	}
}
